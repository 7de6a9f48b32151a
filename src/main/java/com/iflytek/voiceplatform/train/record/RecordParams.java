package com.iflytek.voiceplatform.train.record;

/**
 * What a start message carries to AudioRecorder's handler thread: the recording's id, the folder to write to and
 * its listener.
 */
class RecordParams {
    final String recordId;
    final String storagePath;
    final RecordListener listener;

    RecordParams(String recordId, String storagePath, RecordListener listener) {
        this.recordId = recordId;
        this.storagePath = storagePath;
        this.listener = listener;
    }
}
