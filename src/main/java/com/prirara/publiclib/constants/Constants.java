package com.prirara.publiclib.constants;

import android.os.Environment;

import java.io.File;

/**
 * Library-wide settings.
 */
public class Constants {

    /**
     * Logging switch of LogUtils and CommUtils.
     */
    public static final boolean isDebug = true;

    /**
     * Directory of saved video snapshots, with a trailing separator.
     */
    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "robot" + File.separator + "image" + File.separator;

    /**
     * Base URL of the H5 pages (CommUtils.getUrl/getRemoteUrl); the system property
     * publiclib.h5.server sets it, default this machine.
     */
    public static final String FILE_H5_SERVER = System.getProperty("publiclib.h5.server", "http://127.0.0.1:8080/");
}
