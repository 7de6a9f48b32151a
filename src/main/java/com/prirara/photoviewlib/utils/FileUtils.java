package com.prirara.photoviewlib.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Files of the photo screens: the path of a picked picture, the file a photo is taken into, and the addresses of
 * the uploaded photos.
 */
public class FileUtils {

    /** The file path of a picture picked from the gallery (its content Uri's DATA column, or a file Uri's path). */
    public static String getPathFromCursor(Uri uri, Context context) {
        if (uri == null) {
            return "";
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return "";
    }

    /** Makes the file at path (and its folders) and returns it. */
    public static File createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * The addresses of the uploaded photos: each photo is uploaded under its file name (QINIUImageManager), so its
     * address is accessUrl + file name. The empty "add" entry is left out.
     */
    public static List<String> getDisposeList(List<String> paths, String accessUrl) {
        List<String> urls = new ArrayList<>();
        for (String path : paths) {
            if (!TextUtils.isEmpty(path)) {
                urls.add(accessUrl + new File(path).getName());
            }
        }
        return urls;
    }
}
