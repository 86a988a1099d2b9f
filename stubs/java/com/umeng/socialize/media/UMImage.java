/*
 * Stand-in for the Umeng share SDK's UMImage (com.umeng.socialize.media), which is not served: a
 * picture to share.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
