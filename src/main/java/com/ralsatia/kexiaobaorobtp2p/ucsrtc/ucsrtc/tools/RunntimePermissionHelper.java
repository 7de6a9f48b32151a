package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.tools;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions of the chat part.
 */
public class RunntimePermissionHelper {
    /** Request code of the permissions asked for here; the activity's onRequestPermissionsResult gets it. */
    public static final int REQUEST_CODE = 2;

    /** True when every permission is granted; otherwise asks for the missing ones and returns false. */
    public static boolean checkAndRequestForRunntimePermission(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }
}
