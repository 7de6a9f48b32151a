package com.prirara.publiclib.pub_utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.prirara.publiclib.PublicApp;

/**
 * UI helpers bound to the application context and the main thread.
 */
public class UIUtils {

    private static Handler sHandler;

    public static Context getContext() {
        return PublicApp.getInstance().getContext();
    }

    /**
     * A handler on the main looper, shared by its callers.
     */
    public static synchronized Handler getHandler() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    /**
     * dip to pixels at the screen's density, rounded.
     */
    public static int dip2px(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static View inflate(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }
}
