// Stand-in for Google Play services: names a service that a GoogleApiClient is built for (here
// only LocationServices.API).
package com.google.android.gms.common.api;

public final class Api {
}
