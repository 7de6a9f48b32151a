package com.prirara.photoviewlib.config;

import android.os.Environment;

/**
 * Where the photo screens keep what they make.
 */
public class ComConfigure {

    /** Folder of the photos taken with the camera (the path ends with '/'). */
    public static final String TAKEPHOTO_PATH = Environment.getExternalStorageDirectory().getPath() + "/proschoolrobot/photo/";
}
