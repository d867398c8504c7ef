// Stand-in for Google Play services: a line on the stand-in map. It keeps its points for a run to
// read; remove() takes it off the map's list of lines.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {

    private final List<Polyline> map;
    private final List<LatLng> points;

    /**
     * Made by GoogleMap.addPolyline, which passes its list of lines.
     */
    public Polyline(List<Polyline> map, PolylineOptions options) {
        this.map = map;
        this.points = options.points;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        map.remove(this);
    }
}
