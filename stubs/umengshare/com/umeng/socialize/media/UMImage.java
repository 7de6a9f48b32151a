/*
 * Stand-in for Umeng share's UMImage (the SDK is not served by any registry): a picture to share, given as a
 * drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
