package com.ralsatia.kexiaobaorobtp2p.ui.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.SongBean;

import java.util.ArrayList;
import java.util.List;

public class AudioUtil {

    /**
     * The music files the media store knows on external storage, in its default order; empty
     * when the store gives no cursor.
     */
    public static List<SongBean> getAllSongs(Context context) {
        List<SongBean> songs = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
        if (cursor == null) {
            return songs;
        }
        try {
            while (cursor.moveToNext()) {
                songs.add(new SongBean(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return songs;
    }
}
