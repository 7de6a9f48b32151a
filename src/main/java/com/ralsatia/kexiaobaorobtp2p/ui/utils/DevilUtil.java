package com.ralsatia.kexiaobaorobtp2p.ui.utils;

import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers for activities that hide the keyboard on a touch outside the edited field.
 */
public class DevilUtil {

    /**
     * True when the focused view is an EditText and the touch (window coordinates, as an
     * activity's dispatchTouchEvent gets them) falls outside it.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        v.getLocationInWindow(location);
        float x = event.getX();
        float y = event.getY();
        return x < location[0] || x > location[0] + v.getWidth()
                || y < location[1] || y > location[1] + v.getHeight();
    }

    public static void hideSoftInput(IBinder token, InputMethodManager im) {
        if (token != null && im != null) {
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
