package com.prirara.publiclib.pub_customview.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the update screen's content.
 */
public class MultipleStateLayout extends FrameLayout {

    public MultipleStateLayout(Context context) {
        super(context);
    }

    public MultipleStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
