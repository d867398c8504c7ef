// Stand-in for Google Play services: makes marker icons from a bitmap or a drawable resource.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        // The id is ignored, so the icon holds no bitmap; the library loads the drawable the id
        // names.
        return new BitmapDescriptor(null);
    }
}
