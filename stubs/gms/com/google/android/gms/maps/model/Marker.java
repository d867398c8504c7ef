// Stand-in for Google Play services: a marker on the stand-in map. It keeps position, icon and
// visibility for a run to read; remove() takes it off the map's list of markers.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> map;
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean visible = true;

    /**
     * Made by GoogleMap.addMarker, which passes its list of markers.
     */
    public Marker(List<Marker> map, MarkerOptions options) {
        this.map = map;
        // A null position is kept here; the library's addMarker throws IllegalArgumentException
        // when the options have no position.
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        map.remove(this);
    }
}
