/*
 * Produces DownloadEvent objects for each download state, keeping one event per URL in a map and
 * mutating it on every call. Named methods such as waiting or failed pass a fixed flag to create,
 * which sets the status, flag and error on that shared event.
 */
package com.prirara.publiclib.download;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class DownloadEventFactory {
    private static volatile DownloadEventFactory singleton;
    /**
     * Entries are never removed here, so an event stays cached for every URL ever passed in,
     * including a null key, which HashMap accepts.
     */
    private Map<String, DownloadEvent> map = new HashMap<>();

    private DownloadEventFactory() {
    }

    public static DownloadEventFactory getSingleton() {
        if (singleton == null) {
            synchronized (DownloadEventFactory.class) {
                if (singleton == null) {
                    singleton = new DownloadEventFactory();
                }
            }
        }
        return singleton;
    }

    public DownloadEvent normal(String url) {
        return create(url, 9990, null);
    }

    public DownloadEvent waiting(String url) {
        return create(url, 9991, null);
    }

    public DownloadEvent waiting(String url, DownloadStatus status) {
        return create(url, 9991, status);
    }

    public DownloadEvent started(String url, DownloadStatus status) {
        return create(url, 9992, status);
    }

    public DownloadEvent completed(String url, DownloadStatus status) {
        return create(url, 9995, status);
    }

    public DownloadEvent failed(String url, DownloadStatus status, Throwable e) {
        return create(url, 9996, status, e);
    }

    public DownloadEvent create(String url, int flag, DownloadStatus status) {
        DownloadEvent event = createEvent(url, flag, status);
        // Clears any error left by an earlier failed call. For example, failed(url, s, e) followed
        // by waiting(url) yields the same object with its error set to null.
        event.setError(null);
        return event;
    }

    public DownloadEvent create(String url, int flag, DownloadStatus status, Throwable e) {
        DownloadEvent event = createEvent(url, flag, status);
        event.setError(e);
        return event;
    }

    @NonNull
    private DownloadEvent createEvent(String url, int flag, DownloadStatus status) {
        // Returns the cached instance, so references handed out earlier also see the new flag and
        // status.
        DownloadEvent event = map.get(url);
        if (event == null) {
            event = new DownloadEvent();
            map.put(url, event);
        }
        // A null status becomes a fresh DownloadStatus, so this path never stores null.
        event.setDownloadStatus(status == null ? new DownloadStatus() : status);
        event.setFlag(flag);
        return event;
    }
}
