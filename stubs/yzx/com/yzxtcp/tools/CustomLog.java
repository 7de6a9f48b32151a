// Stand-in for the yzx IM SDK (stubs/yzx): the SDK's log, written to android.util.Log under one tag.
package com.yzxtcp.tools;

import android.util.Log;

public class CustomLog {
    private static final String TAG = "yzx";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
