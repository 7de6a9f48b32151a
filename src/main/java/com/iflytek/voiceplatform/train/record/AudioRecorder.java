/*
 * Drives one recording at a time. Public calls post messages to a dedicated HandlerThread, where
 * RecordHandler runs handleAudioBegin, writeData and handleAudioStop in arrival order. Begin
 * prepares and starts AudioRecorderHelper and opens the WAV file through AudioFileWriter. Audio
 * chunks from the helper's callback flow through the same queue into the file, and stop flushes
 * the helper's remaining data, closes the file and reports its path. The listener and recordId set
 * at begin are shared with the callback and cleared by release2.
 */
package com.iflytek.voiceplatform.train.record;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

import com.iflytek.voiceplatform.recorder.AudioRecorderHelper;
import com.iflytek.voiceplatform.recorder.RecordCallback;
import com.iflytek.ys.core.util.log.Logger2;

public class AudioRecorder
{
    
    private AudioInfo audioFile;
    
    private RecordHandler handler;
    
    RecordListener listener;
    
    String recordId;
    
    boolean stopFlag = false;
    
    AudioRecorderHelper recorder;
    
    private final Context context;

    private AudioFileWriter fileWriter;

    /**
     * The callback holds this recorder so it can read stopFlag and post chunks.
     */
    private RecordCallback recordCallback = new AudioRecordListener(this);
    
    public AudioRecorder(Context context) {
        this.context = context;
        this.recorder = new AudioRecorderHelper(context);
        // All begin, append and stop work runs on this one thread, so file writes never interleave
        // and a stop message is handled after every chunk queued before it.
        HandlerThread audioThread = new HandlerThread("AudioRecord");
        audioThread.setPriority(Thread.NORM_PRIORITY+1);
        audioThread.start();
        handler = new RecordHandler(this, audioThread.getLooper());

        fileWriter = new AudioFileWriter();
    }

    
    /**
     * 停止录音操作
     */
    public void stopRecord2() {
        Logger2.debug("AudioRecord", "stopRecord()");
        // Set before posting, so the callback stops queuing new chunks at once, while chunks
        // already queued are still written before the stop message runs.
        stopFlag = true;
        sendWhat(RecordHandler.MSG_STOP_RECORD);
    }

    public void beginRecord2(String id, String storagePath, RecordListener lsn) {
        Logger2.debug("AudioRecord", "beginRecord()| id= " + id);
        stopFlag = false;
        sendMessage(RecordHandler.MSG_START_RECORD,
                new RecordParams(id, storagePath, lsn));
    }

    public void resetRecord2() {
        Logger2.debug("AudioRecord", "resetRecord()");
        stopFlag = true;
        // Unlike stop, reset runs on the caller's thread and discards pending begin, append and
        // stop messages instead of processing them.
        handler.removeCallbacksAndMessages(null);
        
        // Only an active recording gets its file closed and a reset notice.
        if (recorder.isRecording()) {
            fileWriter.close2();
            RecordNotifier.notifyReset(listener, recordId);
        }

        release2();
    }

    private void sendWhat(int msg) {
        Message m = handler.obtainMessage();
        m.what = msg;
        handler.sendMessage(m);
    }

    final void sendMessage(int msgType, Object msgData) {
        Message m = handler.obtainMessage();
        m.what = msgType;
        m.obj = msgData;
        handler.sendMessage(m);
    }

    void writeData(byte[] data) {
        if (fileWriter != null) {
            fileWriter.appendData(data);
        }
    }
    
    final void handleAudioBegin(String id, String storagePath, RecordListener lsn) {
        Logger2.debug("AudioRecord",
                "handleMsgAudioBegin recordId= " + id);
        recordId = id;
        listener = lsn;

        // A start time of zero or less after prepare is treated as a failed recorder creation and
        // reported as error 608.
        recorder.prepare(recordCallback);

        if (recorder.getStartTime() <= 0) {
            Logger2.debug("AudioRecord",
                    "handleMsgAudioBegin()| createRecorder error");
        }
        else {
            // The header is always written for 16000 Hz; channels and bit depth come from
            // AudioInfo.
            audioFile = fileWriter.open(storagePath, 16000);

            if (audioFile == null) {
                RecordNotifier.notifyError(listener, id, "610");
                return;
            }

            // A failed helper start and a failed creation both fall through to error 608, while a
            // failed file open reports 610 and returns first.
            if (recorder.start()) {
                RecordNotifier.notifyBegin(listener, id);
                return;
            }
        }

        RecordNotifier.notifyError(listener, id, "608");
    }

    final void handleAudioStop() {
        Logger2.debug("AudioRecord", "handleMsgAudioStop");
        
        // Data still held by the helper is written before the file is closed, so the header sizes
        // include it.
        byte[] data = recorder.readData();
        if (data != null) {
            writeData(data);
        }
        
        if (fileWriter == null) {
            RecordNotifier.notifyError(listener, recordId, "609");
            return;
        }

        // close2 patches the header sizes and closes the file before the path is reported.
        fileWriter.close2();

        if (audioFile == null) {
            RecordNotifier.notifyError(listener, recordId, "609");
        }
        else {
            RecordNotifier.notifyResult(listener, recordId, audioFile.getFilePath());
        }

        release2();
    }

    /**
     * Clears the per-recording state and releases the helper. stopFlag goes back to false so the
     * next begin starts clean.
     */
    final void release2() {
        Logger2.debug("AudioRecord", "release()");
        
        stopFlag = false;
        listener = null;
        
        recorder.release();

        audioFile = null;
        recordId = null;
    }

    public boolean isRecording() {
        return recorder == null?false:recorder.isRecording();
    }
}
