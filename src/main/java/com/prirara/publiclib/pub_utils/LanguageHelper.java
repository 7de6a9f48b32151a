package com.prirara.publiclib.pub_utils;

import java.util.Locale;

/**
 * Language codes sent to the servers.
 */
public class LanguageHelper {

    /**
     * The user center's language: "CN" for any Chinese locale, else "EN" (the rule the robot
     * SDK's RequestHelper uses for its requests).
     */
    public static String getLocalLanguageForUserCenter() {
        return "zh".equals(Locale.getDefault().getLanguage()) ? "CN" : "EN";
    }
}
