package com.ralsatia.kexiaobaorobtp2p.log;

import android.util.Log;

/**
 * The app's switchable log. Callers test LogOFF before building a message and pass a level code:
 * 111 info, 112 debug, 113 verbose; any other code logs at debug.
 */
public class LogUtil {
    public static final String TAG = "KeXiaoBao";
    public static final int INFO = 111;
    public static final int DEBUG = 112;
    public static final int VERBOSE = 113;

    /**
     * True turns every LogShow call into a no-op.
     */
    public static boolean LogOFF = false;

    public static void LogShow(String tag, String msg, int level) {
        if (LogOFF) {
            return;
        }
        switch (level) {
            case INFO:
                Log.i(tag, msg);
                break;
            case VERBOSE:
                Log.v(tag, msg);
                break;
            default:
                Log.d(tag, msg);
                break;
        }
    }
}
