/*
 * Gives access to the latest known location and registers listeners for later location changes.
 */
package com.td.quicar.app.ui.misc;

import android.location.Location;

public interface LocationActivityListener {

    Location getLocation();

    void subscribeToLocationUpdate(LocationUpdateListener listener);

}
