/*
 * Receives location changes, plus the location available at connection time.
 */
package com.td.quicar.app.ui.misc;

import android.location.Location;

public interface LocationUpdateListener {

    void onLocationUpdate(Location location);

    void onConnected(Location location);

}
