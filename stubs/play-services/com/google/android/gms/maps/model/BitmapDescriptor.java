// Stand-in for Google Maps: the image of a marker.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Stand-in only, for the map's view: the image to draw. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
