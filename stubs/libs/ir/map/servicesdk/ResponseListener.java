// Stand-in for the Map.ir service SDK (ir.map.servicesdk; not served by Maven Central): the
// callback of a search or reverse geocoding request.
package ir.map.servicesdk;

import ir.map.servicesdk.model.base.MapirError;

public interface ResponseListener<T> {
    void onSuccess(T response);

    void onError(MapirError error);
}
