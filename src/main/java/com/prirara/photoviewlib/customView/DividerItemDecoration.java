package com.prirara.photoviewlib.customView;

import android.content.Context;

/**
 * The list divider of the photo screens: publiclib's DividerItemDecoration drawing the given drawable.
 */
public class DividerItemDecoration extends com.prirara.publiclib.pub_customview.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        super(context, orientation, drawableId);
    }
}
