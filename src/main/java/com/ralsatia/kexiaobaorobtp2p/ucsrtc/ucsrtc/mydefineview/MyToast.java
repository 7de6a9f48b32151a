package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.mydefineview;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the chat part.
 */
public class MyToast {
    /** Tells the user to sign in again. */
    public static void showLoginToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
