/*
 * Lazily built singleton that fronts the bound SuperService and its DownloadHelper: it starts and
 * cancels downloads, resolves the target file and exposes per-URL DownloadEvent streams. Both
 * references are read once from MessageManager at construction.
 */
package com.prirara.publiclib.control;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prirara.publiclib.download.DownloadEvent;
import com.prirara.publiclib.download.DownloadHelper;
import com.prirara.publiclib.model.SuperService;
import com.prirara.publiclib.pub_utils.Check;

import io.reactivex.Observable;

import java.io.File;

public class DownloadManager {
    private static final Object object = new Object();
    private DownloadHelper mDownloadHelper;

    private static DownloadManager INSTANCE;

    private SuperService service;

    /**
     * Calling getInstance before MessageManager's service connection arrives fails here, because
     * getDownloadService still returns null and getDownloadHelper is then invoked on it.
     */
    private DownloadManager() {
        service = MessageManager.getInstance().getDownloadService();
        mDownloadHelper = service.getDownloadHelper();
    }

    public static DownloadManager getInstance() {
        if (Check.isNull(INSTANCE)) {
            synchronized (object) {
                if (Check.isNull(INSTANCE)) {
                    INSTANCE = new DownloadManager();
                }
            }
        }
        return INSTANCE;
    }

    public Observable<?> cancelDownload(final String url) {
        // The Observable is cold: nothing is cancelled until it is subscribed, and every
        // subscription calls cancelDownload again.
        return createGeneralObservable(() -> service.cancelDownload(url));
    }

    public Observable<DownloadEvent> receiveDownloadStatus(String url) {
        return mDownloadHelper.processor(url).toObservable();
    }

    public void serviceDownload(@NonNull String url, @NonNull String dir, @Nullable String name) {
        service.download(url, dir, name);
    }

    public File getFile(@NonNull String url, @NonNull String dir, @Nullable String name) {
        return mDownloadHelper.getFiles(url, dir, name)[0];
    }

    private interface GeneralObservableCallback {
        void call();
    }

    private Observable<?> createGeneralObservable(GeneralObservableCallback callback) {
        return Observable.create(o -> {
            callback.call();
            // The lock object is only a placeholder item. If the callback throws, subscribers get
            // onError instead, since Observable.create routes thrown exceptions there.
            o.onNext(object);
            o.onComplete();
        });
    }
}
