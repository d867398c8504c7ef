// Stand-in for Google Play services: the map view. It is an empty FrameLayout (nothing is
// rendered); it takes the lifecycle calls and holds the one GoogleMap, which uses its size.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private GoogleMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoogleMap getMap() {
        // Never null in this stub; the library's getMap returns null when Google Play services are
        // not available.
        if (map == null) {
            map = new GoogleMap(this);
        }
        return map;
    }

    // Nothing is loaded, drawn or cached, so the lifecycle calls have nothing to do.

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }
}
