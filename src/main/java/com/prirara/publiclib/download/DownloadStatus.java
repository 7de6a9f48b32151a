package com.prirara.publiclib.download;

/**
 * Bytes downloaded so far of a file's total size (-1 while unknown).
 */
public class DownloadStatus {

    private long downloadSize;
    private long totalSize = -1;

    public DownloadStatus() {
    }

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
