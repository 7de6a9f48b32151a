package com.prirara.publiclib.pub_utils;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

/**
 * One toast at a time: a new message replaces the one showing.
 */
public class ToastUtils {

    private static Toast sToast;

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, CharSequence msg) {
        if (context == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    /**
     * Shows the toast from any thread, on the main thread.
     */
    public static void showToastInThread(final Context context, final CharSequence msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(context, msg);
        } else {
            UIUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, msg);
                }
            });
        }
    }

    public static void showToastInThread(final Context context, int resId) {
        if (context != null) {
            showToastInThread(context, context.getString(resId));
        }
    }

    /**
     * Cancels the toast showing and drops it.
     */
    public static void destroy() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
