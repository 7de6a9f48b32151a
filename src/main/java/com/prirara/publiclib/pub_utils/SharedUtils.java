/*
 * Thin wrapper over Android SharedPreferences. Each call opens the named preferences file, falling
 * back to SHARED_NAME when the name is empty. Writes use commit(), so they finish before returning
 * and report success as a boolean. The short putString/getString overloads use the application
 * context from PublicApp and the default file.
 */
package com.prirara.publiclib.pub_utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirara.publiclib.PublicApp;

public class SharedUtils {
    public static final String SHARED_NAME = "ProRobotApp" ;

    /**
     * 获取 SharedPreferences
     *
     * @param context
     * @param model
     * @return
     */
    private static SharedPreferences getInstance(Context context, int model, String sharedName) {
        SharedPreferences sp = null;
        // Uses the project's StringUtils.isEmpty to decide when the default file name replaces the
        // given one.
        if (StringUtils.isEmpty(sharedName)) {
            sp = context.getSharedPreferences(SHARED_NAME, model);
        } else {
            sp = context.getSharedPreferences(sharedName, model);
        }
        return sp;
    }

    private static SharedPreferences.Editor getShareEditor(Context context, String name) {
        return getInstance(context, Context.MODE_PRIVATE, name).edit();
    }

    public static boolean putString(String name, Context context, String key, String value) {
        SharedPreferences.Editor edit = getShareEditor(context, name);
        edit.putString(key, value);
        // commit() writes synchronously on the calling thread and returns whether the write
        // succeeded.
        return edit.commit();
    }

    public static boolean putString(String key, String value) {
        SharedPreferences.Editor edit = getShareEditor(PublicApp.getInstance().getContext(), SHARED_NAME);
        edit.putString(key, value);
        return edit.commit();
    }

    public static boolean putLong(String name, Context context, String key, Long value) {
        SharedPreferences.Editor edit = getShareEditor(context, name);
        edit.putLong(key, value);
        return edit.commit();
    }

    public static boolean putInt(String name, Context context, String key, int value) {
        SharedPreferences.Editor edit = getShareEditor(context, name);
        edit.putInt(key, value);
        return edit.commit();
    }

    public static boolean putBoolean(String name, Context context, String key, boolean value) {
        SharedPreferences.Editor edit = getShareEditor(context, name);
        edit.putBoolean(key, value);
        return edit.commit();
    }

    /**
     * Missing keys read as "", 0, 0 or false; the caller cannot tell these apart from stored
     * values.
     */
    public static String getString(String name, Context context, String key) {
        return getInstance(context, Context.MODE_PRIVATE, name).getString(key, "");
    }

    public static String getString(String key) {
        return getInstance(PublicApp.getInstance().getContext(), Context.MODE_PRIVATE, SHARED_NAME).getString(key, "");
    }

    public static Long getLong(String name, Context context, String key) {
        return getInstance(context, Context.MODE_PRIVATE, name).getLong(key, 0);
    }

    public static int getInt(String name, Context context, String key) {
        return getInstance(context, Context.MODE_PRIVATE, name).getInt(key, 0);
    }

    public static boolean getBoolean(String name, Context context, String key) {
        return getInstance(context, Context.MODE_PRIVATE, name).getBoolean(key, false);
    }

    public static boolean getBoolean(String name, Context context, String key, boolean defaultValue) {
        return getInstance(context, Context.MODE_PRIVATE, name).getBoolean(key, defaultValue);
    }

    /**
     * Not static, unlike the rest, so it needs a SharedUtils instance. It removes every key in the
     * named file.
     */
    public boolean clear(String name, Context context) {
        return getInstance(context, Context.MODE_APPEND, name).edit().clear().commit();
    }

    /**
     * Opens the file with MODE_APPEND rather than MODE_PRIVATE before removing the single key.
     */
    public static boolean remove(String name, Context context, String key) {
        return getInstance(context, Context.MODE_APPEND, name).edit().remove(key).commit();
    }

}
