package com.prirara.publiclib;

import android.app.Application;
import android.content.Context;

/**
 * Application base of the public library: the app's own Application extends it, and library code
 * reaches the application context through {@link #getInstance()}.
 */
public class PublicApp extends Application {

    private static PublicApp instance;

    public static PublicApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Context getContext() {
        return getApplicationContext();
    }
}
