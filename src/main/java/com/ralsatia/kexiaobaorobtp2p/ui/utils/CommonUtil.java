package com.ralsatia.kexiaobaorobtp2p.ui.utils;

import java.util.regex.Pattern;

public class CommonUtil {
    /**
     * A mainland mobile number: 11 digits, "1" then 3-9 then nine digits.
     */
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }
}
