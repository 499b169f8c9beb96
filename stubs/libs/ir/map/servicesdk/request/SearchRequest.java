// Stand-in for the Map.ir service SDK (ir.map.servicesdk; not served by Maven Central): a place
// search by text, kinds of place, province and a point to sort by distance from.
package ir.map.servicesdk.request;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import ir.map.servicesdk.enums.FilterOptions;
import ir.map.servicesdk.enums.SelectOptions;

public class SearchRequest {

    private final String text;
    private final EnumSet<SelectOptions> selects;
    private final Map<FilterOptions, String> filters;
    private final Double latitude;
    private final Double longitude;

    private SearchRequest(Builder builder) {
        text = builder.text;
        selects = builder.selects;
        filters = builder.filters;
        latitude = builder.latitude;
        longitude = builder.longitude;
    }

    public String getText() {
        return text;
    }

    /** Empty when no kind was selected, which lets every kind through. */
    public EnumSet<SelectOptions> getSelects() {
        return selects;
    }

    public Map<FilterOptions, String> getFilters() {
        return filters;
    }

    /** Null when no location was given. */
    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public static class Builder {

        private final String text;
        private final EnumSet<SelectOptions> selects = EnumSet.noneOf(SelectOptions.class);
        private final Map<FilterOptions, String> filters = new HashMap<>();
        private Double latitude;
        private Double longitude;

        public Builder(String text) {
            this.text = text == null ? "" : text;
        }

        public Builder select(SelectOptions option) {
            selects.add(option);
            return this;
        }

        public Builder filter(FilterOptions option, String value) {
            filters.put(option, value);
            return this;
        }

        public Builder location(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(this);
        }
    }
}
