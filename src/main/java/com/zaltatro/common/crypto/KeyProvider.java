package com.zaltatro.common.crypto;

import com.zaltatro.common.ThirdSsoClient;

import java.security.MessageDigest;

/**
 * Key material shared with the music app for one purpose: the hex MD5 of the purpose's name and the app key
 * registered with KGMusicSDK (32 characters: the first 16 are the AES key, the last 16 the iv).
 */
public class KeyProvider {
    public String getKey(String name) {
        String appKey = ThirdSsoClient.getInstance().getAppKey();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((name + ":" + (appKey == null ? "" : appKey)).getBytes("utf-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
