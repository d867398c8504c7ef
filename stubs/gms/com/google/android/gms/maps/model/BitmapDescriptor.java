// Stand-in for Google Play services: a marker icon. Nothing is drawn; it keeps the bitmap or the
// drawable resource id it was made from, so a run can tell icons apart.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /**
     * The bitmap given to fromBitmap, or null.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The resource id given to fromResource, or 0.
     */
    public int getResourceId() {
        return resourceId;
    }
}
