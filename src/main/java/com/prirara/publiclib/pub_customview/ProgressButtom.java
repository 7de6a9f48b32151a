package com.prirara.publiclib.pub_customview;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Update button of the update screen.
 */
public class ProgressButtom extends AppCompatButton {

    public ProgressButtom(Context context) {
        super(context);
    }

    public ProgressButtom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
