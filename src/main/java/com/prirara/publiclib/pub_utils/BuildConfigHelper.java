package com.prirara.publiclib.pub_utils;

/**
 * Build settings of the library.
 */
public class BuildConfigHelper {

    /**
     * The product version whose resources ResUtil looks up as name_version. This build has one
     * product, so there is none and the plain names are used.
     */
    public static String providerVersion() {
        return null;
    }
}
