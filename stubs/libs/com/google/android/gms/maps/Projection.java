// Stand-in for Google Maps' Projection: Google Play services are not on this machine, and nothing is
// drawn, so the visible region is worked out from the camera alone.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    /**
     * A square centred on the camera target, about one screen across at the camera's zoom. The
     * half-width is a power of two, so the region's centre is the target exactly.
     */
    public VisibleRegion getVisibleRegion() {
        double half = Math.scalb(1.0, 7 - Math.round(camera.zoom));
        LatLng target = camera.target;
        return new VisibleRegion(new LatLngBounds(
                new LatLng(target.latitude - half, target.longitude - half),
                new LatLng(target.latitude + half, target.longitude + half)));
    }
}
