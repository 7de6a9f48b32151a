/*
 * Uploads a local file to cloud storage through a single shared upload manager. Each upload gets a
 * key made of the current time in milliseconds followed by the file's extension.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.utils;

import com.prirara.photoviewlib.manager.QINIUImageManager;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

public class UploadFileUtils {

    /**
     * The manager is built once, when the class loads, and every upload shares it.
     */
    private static  UploadManager uploadManager = new UploadManager(QINIUImageManager.configuration());

    public static final String FUN_TYPE_PRODUCT = "1";
    public static final String FUN_TYPE_Sys = "2";
    public static final String FUN_TYPE = FUN_TYPE_Sys;
    public static void upLoadPicture(String path, String token, UpCompletionHandler upCompletionHandler, UploadOptions uploadOptions){
        // With a path of "dir/a.jpg" and a time of 12345, the key is "12345.jpg". If the path has
        // no dot, the key is just the time.
        String key =  System.currentTimeMillis()+getFileType(path);
        uploadManager.put(path, key, token, upCompletionHandler,uploadOptions);
    }

    private static String getFileType(String path) {
        if (path.lastIndexOf(".") < 0) {
            return "";
        }
        // The cut starts one character before the last dot, clamped at 0, and the loop then trims
        // to the dot. "dir/a.jpg" becomes "a.jpg" and then ".jpg". A path like ".png" starts at
        // index 0.
        String type = path.substring(Math.max(path.lastIndexOf(".")-1, 0),path.length());
        while (!type.startsWith(".")){
            type = type.substring(1,type.length());
        }
        return type;
    }
}
