// Stand-in for Google Play services: an area on the stand-in map. It keeps its outline, fill colour
// and visibility for a run to read.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polygon {

    private final List<LatLng> points;
    private final int fillColor;
    private boolean visible = true;

    public Polygon(PolygonOptions options) {
        this.points = options.points;
        this.fillColor = options.fillColor;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getFillColor() {
        return fillColor;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
