/*
 * Fires once, 80 ms after capture starts, and hands reading over to a ReadLoop through
 * scheduleRead unless a read has already cancelled it.
 */
package com.iflytek.voiceplatform.recorder;

import com.iflytek.ys.core.util.log.Logger2;

import java.util.TimerTask;

class ReadTimerTask extends TimerTask {
    final PcmRecorder recorder;

    ReadTimerTask(PcmRecorder recorder) {
        this.recorder = recorder;
    }

    public void run() {
        Logger2.d("PcmRecorder", "startReadTimer");
        recorder.scheduleRead();
    }
}
