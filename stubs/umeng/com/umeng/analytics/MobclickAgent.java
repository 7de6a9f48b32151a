/*
 * Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent): the served
 * com.umeng.umsdk:analytics:8.0.0 jar needs Umeng's common SDK, which no served package holds, and
 * reports to Umeng's servers. This keeps the page and session calls the app makes, sends nothing
 * and only logs them.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String viewName) {
        Log.d(TAG, "page start " + viewName);
    }

    public static void onPageEnd(String viewName) {
        Log.d(TAG, "page end " + viewName);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onProfileSignIn(String id) {
        Log.d(TAG, "sign in " + id);
    }
}
