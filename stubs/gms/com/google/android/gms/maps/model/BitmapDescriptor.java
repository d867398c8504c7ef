// Stand-in for Google Play services: a marker icon. Nothing is drawn; it keeps the bitmap it was
// made from, so a run can tell icons apart.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The bitmap given to fromBitmap, or null.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
