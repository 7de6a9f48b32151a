package com.iflytek.voiceplatform.train.record;

/**
 * Told how a recording of AudioRecorder goes, each call naming the recording's id.
 */
public interface RecordListener {

    void onRecordBegin(String recordId);

    /** The recording ended; filePath is the WAV file written. */
    void onRecordResult(String recordId, String filePath);

    /** errorCode: "608" the recorder didn't start, "609" recording failed, "610" no file could be opened. */
    void onRecordError(String recordId, String errorCode);

    /** The recording was dropped (resetRecord2). */
    void onRecordReset(String recordId);
}
