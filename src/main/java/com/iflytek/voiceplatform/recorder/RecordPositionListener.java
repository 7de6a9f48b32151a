/*
 * Reads one frame under LOCK each time AudioRecord's periodic notification fires, once per 40 ms
 * frame. It does nothing after release or while a ReadLoop is pending, leaving reading to that
 * loop.
 */
package com.iflytek.voiceplatform.recorder;

import android.media.AudioRecord;

class RecordPositionListener implements AudioRecord.OnRecordPositionUpdateListener {
    final PcmRecorder recorder;

    RecordPositionListener(PcmRecorder recorder) {
        this.recorder = recorder;
    }

    public void onMarkerReached(AudioRecord record) {
    }

    public void onPeriodicNotification(AudioRecord record) {
        if (recorder.audioRecord == null) {
            return;
        }
        if (recorder.readPending) {
            return;
        }
        synchronized (PcmRecorder.LOCK) {
            recorder.readFrame();
            return;
        }
    }
}
