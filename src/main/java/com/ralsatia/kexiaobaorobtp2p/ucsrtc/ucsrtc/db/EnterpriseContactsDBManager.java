package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db.domain.EnterpriseContactsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up enterprise contacts by name.
 */
public class EnterpriseContactsDBManager {
    private static EnterpriseContactsDBManager instance;

    public static synchronized EnterpriseContactsDBManager getInstance() {
        if (instance == null) {
            instance = new EnterpriseContactsDBManager();
        }
        return instance;
    }

    private SQLiteDatabase db() {
        return IMDbHelper.getInstance(MainApplication.getInstance()).getWritableDatabase();
    }

    /** The contact with exactly this name, or null. */
    public EnterpriseContactsInfo getContactNumberInfo(String ename) {
        List<EnterpriseContactsInfo> found = query("ename = ?", ename);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The contacts whose name contains the text. */
    public List<EnterpriseContactsInfo> findByBlurName(String text) {
        String pattern = "%" + text.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
        return query("ename LIKE ? ESCAPE '\\'", pattern);
    }

    private List<EnterpriseContactsInfo> query(String where, String arg) {
        List<EnterpriseContactsInfo> list = new ArrayList<>();
        Cursor cursor = db().rawQuery("SELECT eid, ename FROM " + IMDbHelper.TABLE_ENTERPRISE_CONTACTS + " WHERE " + where
                + " ORDER BY ename", new String[]{arg});
        try {
            while (cursor.moveToNext()) {
                EnterpriseContactsInfo info = new EnterpriseContactsInfo();
                info.eid = cursor.getString(0);
                info.ename = cursor.getString(1);
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
