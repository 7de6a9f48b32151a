/*
 * Starts the programming and music screens. The programming screen gets a new-or-edit mode, passed
 * as an int extra under TYPE_NEW_OR_EDIT.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IntDef;

import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.music.MusicActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.programing.ProgramingActivity;

public class PageJumpUtil {
    public static final int TYPE_NEW = 1;
    public static final int TYPE_EDIT = 2;
    public static final String TYPE_NEW_OR_EDIT = "newOrEdit";


    public static void startProgramingActivity(Context context,@TYPE int newOrEdit) {
        Intent intent = new Intent();
        intent.setClass(context, ProgramingActivity.class);
        intent.putExtra(TYPE_NEW_OR_EDIT,newOrEdit);
        context.startActivity(intent);
    }

    public static void startMusicActivity(Context context) {
        Intent intent = new Intent(context, MusicActivity.class);
        context.startActivity(intent);
    }

    /**
     * Annotation that limits the mode argument to TYPE_NEW or TYPE_EDIT. Lint checks it at call
     * sites; it has no effect at runtime.
     */
    @IntDef({TYPE_EDIT, TYPE_NEW})
    @interface TYPE {}
}
