package com.iflytek.voiceplatform.train.record;

/**
 * Hands AudioRecorder's events to its listener, where there is one.
 */
final class RecordNotifier {

    private RecordNotifier() {
    }

    static void notifyBegin(RecordListener listener, String recordId) {
        if (listener != null) {
            listener.onRecordBegin(recordId);
        }
    }

    static void notifyResult(RecordListener listener, String recordId, String filePath) {
        if (listener != null) {
            listener.onRecordResult(recordId, filePath);
        }
    }

    static void notifyError(RecordListener listener, String recordId, String errorCode) {
        if (listener != null) {
            listener.onRecordError(recordId, errorCode);
        }
    }

    static void notifyReset(RecordListener listener, String recordId) {
        if (listener != null) {
            listener.onRecordReset(recordId);
        }
    }
}
