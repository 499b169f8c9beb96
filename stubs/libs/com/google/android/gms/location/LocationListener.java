// Stand-in for Google Play services' location LocationListener: Play services are not on this
// machine; LocationServices.FusedLocationApi calls it with each update.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
