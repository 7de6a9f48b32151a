/*
 * Runs on a pool thread submitted by scheduleRead and reads a frame every 20 ms for as long as the
 * AudioRecord reports that it is recording. If the recorder exists but is not recording when the
 * loop starts, it reports an error instead. The recording state is checked under LOCK on each
 * pass, so a release on another thread ends the loop at the next check.
 */
package com.iflytek.voiceplatform.recorder;

import android.media.AudioRecord;

class ReadLoop implements Runnable {
    final PcmRecorder recorder;

    ReadLoop(PcmRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        boolean flag;
        synchronized (PcmRecorder.LOCK) {
            flag = recorder.audioRecord != null
                    && recorder.audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING;
        }
        if (flag) {
            recorder.reportRecordError();
        } else {
            synchronized (PcmRecorder.LOCK) {
                flag = recorder.audioRecord != null
                        && recorder.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
            }
            while (flag) {
                synchronized (PcmRecorder.LOCK) {
                    recorder.readFrame();
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                }
                synchronized (PcmRecorder.LOCK) {
                    flag = recorder.audioRecord != null
                            && recorder.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
                }
            }
        }
        // Cleared without LOCK at the end so the position listener resumes reading and
        // scheduleRead may submit a new loop.
        recorder.readPending = false;
    }
}
