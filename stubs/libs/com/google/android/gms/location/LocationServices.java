// Stand-in for Google Play services' LocationServices: Play services are not on this machine; the
// fused location client hands on to android.location.LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class LocationServices {
    public static final Api API = new Api();

    /** Hands on to the enabled providers of android.location.LocationManager. */
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();

        /** The newest last known location of the enabled providers, or null when none has one. */
        @Override
        public Location getLastLocation(GoogleApiClient client) {
            Location newest = null;
            for (String provider : manager(client).getProviders(true)) {
                Location location = manager(client).getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest;
        }

        /** Each enabled provider's updates reach the listener on the main thread. */
        @Override
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            android.location.LocationListener forward = listeners.get(listener);
            if (forward == null) {
                forward = listener::onLocationChanged;
                listeners.put(listener, forward);
            }
            for (String provider : manager(client).getProviders(true)) {
                manager(client).requestLocationUpdates(provider, request.getInterval(),
                        request.getSmallestDisplacement(), forward, Looper.getMainLooper());
            }
        }

        @Override
        public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener forward = listeners.remove(listener);
            if (forward != null) {
                manager(client).removeUpdates(forward);
            }
        }

        private LocationManager manager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }
    };

    private LocationServices() {
    }
}
