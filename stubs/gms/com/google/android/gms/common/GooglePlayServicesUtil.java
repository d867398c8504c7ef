// Stand-in for Google Play services: the stand-in is always there, so it is always available.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        // The answer is fixed here, while Play services checks the installed services.
        return ConnectionResult.SUCCESS;
    }
}
