/*
 * Logs any object as JSON at info level. GsonUtils converts it, and the result is split into
 * pieces of at most MAX_LOG_SIZE characters so long payloads are not cut off by logcat's per-line
 * limit.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.utils;

import android.text.TextUtils;
import android.util.Log;

import com.ralsatia.kexiaobaorobtp2p.ui.CategeryActivity;
import com.prirara.publiclib.pub_utils.GsonUtils;

/**
 * Describe :显示长字符串
 */
public class LongLog {
    private static final String TAG = CategeryActivity.class.getSimpleName();
    // 每段日志的最大长度
    private static final int MAX_LOG_SIZE = 1500;

    private LongLog() {
    }

    public static void showLongString(Object obj) {
        if (obj == null) {
            Log.i(TAG, "empty obj: ");
            return;
        }
        String string = GsonUtils.toJson(obj);
        if (TextUtils.isEmpty(string)) {
            Log.i(TAG, "empty string: ");
            return;
        }
        if (string.length() < MAX_LOG_SIZE) {
            Log.i(TAG, string);
        } else {
            // Walks the string in MAX_LOG_SIZE steps. For 3200 characters it logs 0–1500,
            // 1500–3000, then the tail 3000–3200. A string of exactly 1500 also ends up here and
            // is logged in one piece.
            for (int i = 0, length = string.length(), next; i < length; ) {
                next = i + MAX_LOG_SIZE;
                if (next < length) {
                    Log.i(TAG, string.substring(i, next));
                    i = next;
                } else {
                    Log.i(TAG, string.substring(i));
                    break;
                }
            }
        }
    }

}
