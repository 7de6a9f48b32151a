/*
 * RelativeLayout that keeps only the bottom system window inset from API 19 on. Left, top and
 * right are zeroed before the layout's own inset handling sees them, so children can extend under
 * the status bar yet stay clear of a bottom inset. fitSystemWindows and onApplyWindowInsets both
 * follow this rule.
 */
package com.prirara.publiclib.pub_customview;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

/**
 * 沉浸式标题栏
 */
public class FitsSystemWindowsRelativeLayout extends RelativeLayout {

    public FitsSystemWindowsRelativeLayout(Context context) {
        super(context);
    }

    public FitsSystemWindowsRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FitsSystemWindowsRelativeLayout(Context context,
                                           @Nullable AttributeSet attrs,
                                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= 19) {
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }


    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 19) {
            // replaceSystemWindowInsets returns a new object in which only the bottom keeps its
            // incoming value: a 126px bottom inset survives while a 72px top inset becomes 0.
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0,
                    insets.getSystemWindowInsetBottom()));
        } else {
            // Older releases skip super entirely and hand the insets back as given.
            return insets;
        }
    }
}
