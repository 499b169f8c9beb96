// Stand-in for Google Maps' Marker: Google Play services are not on this machine; a marker kept in
// its map's marker list (nothing is drawn).
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {
    private final LatLng position;
    private final Collection<Marker> markers;

    /** Adds the new marker to the map's markers. */
    public Marker(MarkerOptions options, Collection<Marker> markers) {
        this.position = options.getPosition();
        this.markers = markers;
        markers.add(this);
    }

    public LatLng getPosition() {
        return position;
    }

    /** Takes the marker off its map. */
    public void remove() {
        markers.remove(this);
    }
}
