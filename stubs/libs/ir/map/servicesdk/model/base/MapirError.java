// Stand-in for the Map.ir service SDK (ir.map.servicesdk; not served by Maven Central): the error
// handed to a ResponseListener.
package ir.map.servicesdk.model.base;

public class MapirError {

    private final String message;

    public MapirError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
