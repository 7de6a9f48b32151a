package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db.domain.UserSetting;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Message settings per IM account. Every change is told to the registered {@link OnDbChangeListener}s.
 */
public class UserSettingsDbManager {
    private static UserSettingsDbManager instance;
    private final List<OnDbChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized UserSettingsDbManager getInstance() {
        if (instance == null) {
            instance = new UserSettingsDbManager();
        }
        return instance;
    }

    private SQLiteDatabase db() {
        return IMDbHelper.getInstance(MainApplication.getInstance()).getWritableDatabase();
    }

    public void addOnDbChangeListener(OnDbChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnDbChangeListener(OnDbChangeListener listener) {
        listeners.remove(listener);
    }

    /** The settings of this account, or null when it has none. */
    public UserSetting getById(String account) {
        Cursor cursor = db().rawQuery("SELECT msg_notify, msg_voice, msg_vibrator FROM " + IMDbHelper.TABLE_USER_SETTINGS
                + " WHERE account = ?", new String[]{account});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserSetting setting = new UserSetting(account);
            setting.setMsgNotify(cursor.getInt(0) == 1);
            setting.setMsgVoice(cursor.getInt(1) == 1);
            setting.setMsgVibrator(cursor.getInt(2) == 1);
            return setting;
        } finally {
            cursor.close();
        }
    }

    /** Stores the settings and tells the listeners. */
    public void save(UserSetting setting) {
        ContentValues values = new ContentValues();
        values.put("account", setting.getAccount());
        values.put("msg_notify", setting.isMsgNotify() ? 1 : 0);
        values.put("msg_voice", setting.isMsgVoice() ? 1 : 0);
        values.put("msg_vibrator", setting.isMsgVibrator() ? 1 : 0);
        db().insertWithOnConflict(IMDbHelper.TABLE_USER_SETTINGS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        notifyChange(setting.getAccount());
    }

    /** An account that signs in gets the default settings if it has none; the listeners are told either way. */
    void loadForLogin(String account) {
        if (getById(account) == null) {
            save(new UserSetting(account));
        } else {
            notifyChange(account);
        }
    }

    private void notifyChange(String account) {
        for (OnDbChangeListener listener : listeners) {
            listener.onChange(account);
        }
    }
}
