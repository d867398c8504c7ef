// Stand-in for Google Play services: makes the camera moves that GoogleMap.moveCamera and
// animateCamera apply.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(new CameraPosition(latLng, zoom), null, 0);
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition, null, 0);
    }

    /**
     * Centres the bounds and takes the highest zoom at which they fit into the map view, less
     * padding pixels on each side.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Before the view is laid out, this stub fits the bounds to the screen size; the Google
        // Maps library throws IllegalStateException instead.
        return new CameraUpdate(null, bounds, padding);
    }
}
