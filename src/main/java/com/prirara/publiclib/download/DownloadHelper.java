package com.prirara.publiclib.download;

import android.net.Uri;

import com.prirara.publiclib.pub_utils.OkHttpDownload;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;

/**
 * Downloads files with OkHttpDownload and publishes each url's DownloadEvents (waiting, started
 * with progress, completed, failed) through a processor per url.
 */
public class DownloadHelper {

    private final Map<String, FlowableProcessor<DownloadEvent>> mProcessors = new HashMap<>();
    private final Map<String, OkHttpDownload> mDownloads = new HashMap<>();
    private final DownloadEventFactory mFactory = DownloadEventFactory.getSingleton();

    /**
     * The url's event stream; a new subscriber first gets the latest event.
     */
    public synchronized FlowableProcessor<DownloadEvent> processor(String url) {
        FlowableProcessor<DownloadEvent> processor = mProcessors.get(url);
        if (processor == null) {
            processor = BehaviorProcessor.createDefault(mFactory.normal(url)).toSerialized();
            mProcessors.put(url, processor);
        }
        return processor;
    }

    /**
     * The local file of url in dir; without a name, the url's last path segment names it.
     */
    public File[] getFiles(String url, String dir, String name) {
        return new File[]{new File(dir, fileName(url, name))};
    }

    public synchronized void download(final String url, String dir, String name) {
        if (mDownloads.containsKey(url)) {
            return;
        }
        final OkHttpDownload download = new OkHttpDownload(url, dir, fileName(url, name));
        mDownloads.put(url, download);
        processor(url).onNext(mFactory.waiting(url));
        download.setListener(new OkHttpDownload.Listener() {
            @Override
            public void progress(long progress, long fileLen) {
                DownloadStatus status = new DownloadStatus(progress, fileLen);
                if (fileLen >= 0 && progress >= fileLen) {
                    finished(url);
                    processor(url).onNext(mFactory.completed(url, status));
                } else {
                    processor(url).onNext(mFactory.started(url, status));
                }
            }

            @Override
            public void failed(String urlPath, String filePath, String fileName) {
                if (finished(url)) {
                    download.destroy();
                    processor(url).onNext(mFactory.failed(url, null, new IOException("download failed: " + url)));
                }
            }
        });
        download.download(1);
    }

    public void cancelDownload(String url) {
        OkHttpDownload download;
        synchronized (this) {
            download = mDownloads.remove(url);
        }
        if (download != null) {
            download.destroy();
            processor(url).onNext(mFactory.normal(url));
        }
    }

    /** Drops url from the running downloads; false when it was no longer running. */
    private synchronized boolean finished(String url) {
        return mDownloads.remove(url) != null;
    }

    private static String fileName(String url, String name) {
        if (name != null && !name.isEmpty()) {
            return name;
        }
        String segment = Uri.parse(url).getLastPathSegment();
        return segment == null ? String.valueOf(url.hashCode()) : segment;
    }
}
