package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat part's own database: the signed-in IM user, each user's message settings and the enterprise contacts.
 */
public class IMDbHelper extends SQLiteOpenHelper {
    static final String TABLE_USER_INFO = "user_info";
    static final String TABLE_USER_SETTINGS = "user_settings";
    static final String TABLE_ENTERPRISE_CONTACTS = "enterprise_contacts";

    private static IMDbHelper instance;

    private IMDbHelper(Context context) {
        super(context, "yzx_im.db", null, 1);
    }

    static synchronized IMDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new IMDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_USER_INFO + " (account TEXT PRIMARY KEY, token TEXT, login_status INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_USER_SETTINGS
                + " (account TEXT PRIMARY KEY, msg_notify INTEGER, msg_voice INTEGER, msg_vibrator INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_ENTERPRISE_CONTACTS + " (eid TEXT PRIMARY KEY, ename TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
