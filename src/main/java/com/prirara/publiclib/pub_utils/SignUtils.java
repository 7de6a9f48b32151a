package com.prirara.publiclib.pub_utils;

/**
 * Signatures and hashes for request parameters.
 */
public class SignUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String getMd5(String str) {
        return StringUtils.digest("MD5", str);
    }
}
