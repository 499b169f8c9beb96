// Stand-in for Google Play services' Api: Play services are not on this machine; names an API a
// GoogleApiClient is built with (LocationServices.API).
package com.google.android.gms.common.api;

public final class Api {
}
