/*
 * Turns the recorder's posted messages into actions on the Handler's thread: what 0 starts
 * capture, what 1 falls out of the switch into release, and any other value is ignored.
 */
package com.iflytek.voiceplatform.recorder;

import android.os.Handler;
import android.os.Message;

class RecordHandler extends Handler {
    final PcmRecorder recorder;

    RecordHandler(PcmRecorder recorder) {
        this.recorder = recorder;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;
            case 0:
                recorder.startCapture();
                return;
            case 1:
        }
        recorder.release();
    }
}
