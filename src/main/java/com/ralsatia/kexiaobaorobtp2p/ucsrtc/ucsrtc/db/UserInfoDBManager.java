package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db.domain.UserInfo;

/**
 * The IM users that signed in on this phone; one of them is the current login user.
 */
public class UserInfoDBManager {
    private static UserInfoDBManager instance;

    public static synchronized UserInfoDBManager getInstance() {
        if (instance == null) {
            instance = new UserInfoDBManager();
        }
        return instance;
    }

    private SQLiteDatabase db() {
        return IMDbHelper.getInstance(MainApplication.getInstance()).getWritableDatabase();
    }

    /**
     * Makes this account the current login user (the others are logged out), then loads its settings, which tells
     * the settings' listeners.
     */
    public void setCurrentLoginUser(String account, String token) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            ContentValues loggedOut = new ContentValues();
            loggedOut.put("login_status", 0);
            db.update(IMDbHelper.TABLE_USER_INFO, loggedOut, null, null);
            ContentValues values = new ContentValues();
            values.put("account", account);
            values.put("token", token);
            values.put("login_status", 1);
            db.insertWithOnConflict(IMDbHelper.TABLE_USER_INFO, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        UserSettingsDbManager.getInstance().loadForLogin(account);
    }

    /** The current login user, or null when none signed in. */
    public UserInfo getCurrentLoginUser() {
        Cursor cursor = db().rawQuery("SELECT account, token FROM " + IMDbHelper.TABLE_USER_INFO + " WHERE login_status = ?",
                new String[]{"1"});
        try {
            return cursor.moveToFirst() ? new UserInfo(cursor.getString(0), cursor.getString(1)) : null;
        } finally {
            cursor.close();
        }
    }
}
