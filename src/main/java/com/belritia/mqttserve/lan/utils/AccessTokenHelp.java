package com.belritia.mqttserve.lan.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Access token of the LAN requests: AES of "userId|time in ms", Base64.
 */
public class AccessTokenHelp {

    private static final byte[] KEY = "RalsatiaLanToken".getBytes(StandardCharsets.UTF_8);

    public static String encryptAESTime(String userId) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            String text = userId + "|" + System.currentTimeMillis();
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
