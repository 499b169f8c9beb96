// Stand-in for the Map.ir service SDK (ir.map.servicesdk; not served by Maven Central): the
// address found for a point.
package ir.map.servicesdk.response;

public class ReverseGeoCodeResponse {

    private final String city;
    private final String address;

    public ReverseGeoCodeResponse(String city, String address) {
        this.city = city;
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
