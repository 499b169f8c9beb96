// Stand-in for the Map.ir service SDK (ir.map.servicesdk; not served by Maven Central): one place
// of a search result.
package ir.map.servicesdk.model.inner;

import ir.map.servicesdk.enums.SelectOptions;

/**
 * Every field is fixed when the stub's own place list is built, rather than read from a Map.ir
 * server answer; getType gives the lowercase name of the select option, such as "poi".
 */
public class SearchItem {

    private final String title;
    private final String address;
    private final String province;
    private final String city;
    private final String neighborhood;
    private final String fclass;
    private final SelectOptions type;
    private final Geom geom;

    public SearchItem(String title, String address, String province, String city, String neighborhood,
                      String fclass, SelectOptions type, double latitude, double longitude) {
        this.title = title;
        this.address = address;
        this.province = province;
        this.city = city;
        this.neighborhood = neighborhood;
        this.fclass = fclass;
        this.type = type;
        this.geom = new Geom(latitude, longitude);
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    /** The county is named after its chief city for every place in the list. */
    public String getCounty() {
        return city;
    }

    public String getCity() {
        return city;
    }

    /** The place list keeps no municipal districts. */
    public String getDistrict() {
        return "";
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getFclass() {
        return fclass;
    }

    public String getType() {
        return type.name().toLowerCase();
    }

    public SelectOptions getSelectOption() {
        return type;
    }

    public Geom getGeom() {
        return geom;
    }

    public static class Geom {

        private final double latitude;
        private final double longitude;

        Geom(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
