package com.iflytek.ys.core.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Handlers of the main thread and of one shared background thread.
 */
public class HandlerProvider
{
    private static Handler mainHandler;
    private static Handler backgroundHandler;

    public static synchronized Handler getMainHandler()
    {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static synchronized Handler getBackgroundHandler()
    {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("ys-background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }
}
