package com.zaltatro.common.crypto;

import android.util.Base64;

/**
 * Text codec of the quick-login file: its content is Base64 text.
 */
public class CodecUtil {
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
