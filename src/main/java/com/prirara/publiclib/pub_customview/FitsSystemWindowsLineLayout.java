/*
 * LinearLayout that, from API 19, drops the left, top and right system window insets and passes
 * only the bottom one on. Its content can then sit under the status bar while staying padded above
 * the bottom inset. The Rect path and the WindowInsets path apply the same rule, so insets of (0,
 * 72, 0, 126) become (0, 0, 0, 126).
 */
package com.prirara.publiclib.pub_customview;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

/**
 * 沉浸式标题栏
 */
public class FitsSystemWindowsLineLayout extends LinearLayout {

    public FitsSystemWindowsLineLayout(Context context) {
        super(context);
    }

    public FitsSystemWindowsLineLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FitsSystemWindowsLineLayout(Context context,
                                       @Nullable AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= 19) {
            // The Rect is changed in place before super reads it.
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }


    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 19) {
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0,
                    insets.getSystemWindowInsetBottom()));
        } else {
            // Below API 19 the insets are returned untouched and never reach super.
            return insets;
        }
    }
}
