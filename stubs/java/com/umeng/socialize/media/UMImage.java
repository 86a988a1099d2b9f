/*
 * Stand-in for the Umeng share SDK's UMImage (com.umeng.socialize.media), which is not served: a
 * picture to share; the stand-in's share only tells that there is one, so it keeps no pixels.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }
}
