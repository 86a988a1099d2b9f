/*
 * Stand-in for the AMap maps SDK's BitmapDescriptor (com.amap.api.maps.model), which is not
 * served: the image of a marker or of the my-location point.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
