package com.ralsatia.kexiaobaorobtp2p.contants;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.prirara.publiclib.model.repository.Account;

import java.util.HashMap;

public class APIUtils {

    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The request headers of the backend calls: the login token of the signed-in user ("" before login).
     */
    public static HashMap<String, Object> toMap(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        String token = Account.getLoginToken();
        map.put("token", token == null ? "" : token);
        return map;
    }

    /**
     * Asks for the storage permissions when they are not granted yet.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
}
