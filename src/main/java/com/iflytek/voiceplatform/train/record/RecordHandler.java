/*
 * Runs on the recorder's HandlerThread and maps each message code to one AudioRecorder method, so
 * begin, append and stop execute one after another in posting order.
 */
package com.iflytek.voiceplatform.train.record;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.ys.core.util.log.Logger2;

class RecordHandler extends Handler {
    /**
     * Codes posted by AudioRecorder; any other code is ignored.
     */
    static final int MSG_START_RECORD = 1;
    static final int MSG_STOP_RECORD = 2;
    static final int MSG_APPEND_DATA = 3;
    final AudioRecorder recorder;

    RecordHandler(AudioRecorder rd, Looper looper) {
        super(looper);
        recorder = rd;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case MSG_START_RECORD:
                // beginRecord2 always attaches a RecordParams for this code, and the cast relies
                // on that.
                RecordParams data = (RecordParams) msg.obj;
                recorder.handleAudioBegin(data.recordId, data.storagePath, data.listener);
                break;

            case MSG_APPEND_DATA:
                Logger2.debug("AudioRecord", "MSG_APPEND_DATA");
                // Payloads that are not byte arrays are skipped rather than failing the cast.
                if (msg.obj instanceof byte[]) {
                    recorder.writeData((byte[]) msg.obj);
                }
                break;

            case MSG_STOP_RECORD:
                recorder.handleAudioStop();
                break;

            default:
                break;
        }

    }
}
