// Stand-in for Google Play services: the part of the earth the map shows, as its bounds.
package com.google.android.gms.maps.model;

public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        // The library's VisibleRegion also holds the four corners (nearLeft, nearRight, farLeft,
        // farRight).
        this.latLngBounds = latLngBounds;
    }
}
