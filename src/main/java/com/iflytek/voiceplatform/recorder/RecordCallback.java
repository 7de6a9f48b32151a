package com.iflytek.voiceplatform.recorder;

/**
 * What a PcmRecorder reports while it records. The recorder calls onRecordStart, onRecordData and onRecordError;
 * listeners such as AudioRecordListener implement startReadData, hasRecordData and onError, to which those lead.
 */
public interface RecordCallback {

    void startReadData();

    void hasRecordData(byte[] data, int len);

    void onError();

    default void onRecordStart() {
        startReadData();
    }

    default void onRecordData(byte[] data, int len) {
        hasRecordData(data, len);
    }

    default void onRecordError() {
        onError();
    }
}
