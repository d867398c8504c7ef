// Stand-in for Google Play services: one map tile as image bytes (android-maps-utils' heat map
// makes them; nothing here shows them).
package com.google.android.gms.maps.model;

public final class Tile {

    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
