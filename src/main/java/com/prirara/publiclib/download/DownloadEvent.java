package com.prirara.publiclib.download;

/**
 * A download's state (DownloadEventFactory's flag), its progress and its error, if any.
 */
public class DownloadEvent {

    private int flag;
    private DownloadStatus downloadStatus = new DownloadStatus();
    private Throwable error;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setError(Throwable error) {
        this.error = error;
    }
}
