// Stand-in for Google Play services: a source of map tiles (implemented by android-maps-utils'
// heat map; nothing here asks it for tiles).
package com.google.android.gms.maps.model;

public interface TileProvider {

    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
