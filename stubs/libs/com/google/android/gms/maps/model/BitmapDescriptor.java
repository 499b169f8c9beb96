// Stand-in for Google Maps' BitmapDescriptor: Google Play services are not on this machine; names
// the drawable a marker would show (nothing is drawn).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
