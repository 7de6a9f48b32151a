package com.prirara.photoviewlib.entity.event;

/**
 * Posted on the EventBus by QINIUImageManager after each upload: currentPosition of total photos are up, and code
 * is the HTTP status of the last upload (200 done, 614 the file was already there; any other code stopped the
 * uploads).
 */
public class QINIUUploadEvent {

    public final int currentPosition;
    public final int total;
    public final int code;

    public QINIUUploadEvent(int currentPosition, int total, int code) {
        this.currentPosition = currentPosition;
        this.total = total;
        this.code = code;
    }
}
