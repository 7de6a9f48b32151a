/*
 * Typed read, write and remove helpers over one private SharedPreferences file named APP_NAME. The
 * file is fetched through MainApplication on every call, so the application instance must exist
 * before any use. When a key is missing, reads fall back to an empty string, false or 0 unless a
 * default is given.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;

public class SpUtil {
    public static final String APP_NAME = "CCRobot";
    public static final String IMToken = "IMToken";
    public static final String IMUserId = "IMUserId";

    public static String readString(String key) {
        return getSharedPreferences().getString(key, "");
    }

    public static String readString(String key, String def) {
        return getSharedPreferences().getString(key, def);
    }

    public static void writeString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background. A read
        // right after sees the new value, but a crash soon after may lose it.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static boolean readBoolean(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }

    public static void writeBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static int readInt(String key) {
        return getSharedPreferences().getInt(key, 0);
    }

    public static int readInt(String key, int def) {
        return getSharedPreferences().getInt(key, def);
    }

    public static void writeInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public static long readLong(String key) {
        return getSharedPreferences().getLong(key, 0);
    }

    public static void writeLong(String key, long value) {
        getSharedPreferences().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        getSharedPreferences().edit().remove(key).apply();
    }

    public static void removeAll() {
        // Clears every key stored in the APP_NAME file, not just one.
        getSharedPreferences().edit().clear().apply();
    }

    public static SharedPreferences getSharedPreferences() {
        return MainApplication.getInstance().getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
    }
}
