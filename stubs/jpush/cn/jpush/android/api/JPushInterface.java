/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api), which no registry serves: only the members the app calls.
 * No push service is reached; the registration id is an id made once per installation and kept in the app's
 * preferences, and an alias is only remembered there.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /** callback: the SDK's alias callback; the stand-in calls none. */
    public static void setAlias(Context context, String alias, Object callback) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
