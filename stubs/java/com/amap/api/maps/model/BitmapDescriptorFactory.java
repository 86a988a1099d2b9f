/*
 * Stand-in for the AMap maps SDK's BitmapDescriptorFactory (com.amap.api.maps.model), which is not
 * served: makes marker images from bitmaps, or decodes them from the app's resources once a
 * MapView has readied it.
 */
package com.amap.api.maps.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptorFactory {

    private static Resources resources;

    public static void init(Context context) {
        resources = context.getResources();
    }

    public static BitmapDescriptor fromResource(int id) {
        return new BitmapDescriptor(BitmapFactory.decodeResource(resources, id));
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
