/*
 * Bridges the recording helper's callbacks to AudioRecorder. Each audio chunk is copied and queued
 * to the recorder's handler thread unless a stop is pending, and an error notifies the listener
 * and releases the recorder.
 */
package com.iflytek.voiceplatform.train.record;

import com.iflytek.voiceplatform.recorder.RecordCallback;
import com.iflytek.ys.core.util.log.Logger2;

class AudioRecordListener implements RecordCallback {
    final AudioRecorder recorder;

    AudioRecordListener(AudioRecorder rd) {
        recorder = rd;
    }

    @Override
    public void startReadData() {
        Logger2.debug("AudioRecord", "startReadData()");
    }

    @Override
    public void hasRecordData(byte[] data, int len) {
        Logger2.debug("AudioRecord", "hasRecordData()| len= " + len);
                            
        // Once stopRecord2 or resetRecord2 sets the flag, late chunks are not queued;
        // handleAudioStop reads any remaining data itself.
        if (recorder.stopFlag) {
            Logger2.debug("AudioRecord"
                    ,
                    "hasRecordData()| mStopRecFlag = true, not add data");
            return;
        }

        // The queued message gets its own array of exactly len bytes, so later changes to data
        // cannot alter what the handler thread writes.
        byte[] copyData = new byte[len];
        System.arraycopy(data, 0, copyData, 0, len);
        recorder.sendMessage(RecordHandler.MSG_APPEND_DATA, copyData);
    }

    @Override
    public void onError() {
        Logger2.debug("AudioRecord", "onError()");
        RecordNotifier.notifyError(recorder.listener, recorder.recordId, "609");
        // release2 runs before the permission check and clears the listener, so no further
        // notifications reach it.
        recorder.release2();
        recorder.recorder.checkRecordPermission();
    }
}
