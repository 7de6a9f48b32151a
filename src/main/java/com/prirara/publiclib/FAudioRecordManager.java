/*
 * Keeps one shared AudioRecord behind a lazily created singleton, so every caller records through
 * the same recorder. Call initAudio first, then startRecording, then read repeatedly, and finally
 * stop. stop releases the recorder and clears the field, and initAudio calls stop before building
 * a replacement. Calls made while no recorder exists do nothing: startRecording logs and returns,
 * getRecordingState returns 0 and read returns -1.
 */
package com.prirara.publiclib;

import android.media.AudioRecord;
import android.support.annotation.NonNull;
import android.util.Log;

/**
 * Describe: 封装{@link AudioRecord}的单例
 */
public class FAudioRecordManager {

    private static final String TAG = "FAudioRecordManager";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile FAudioRecordManager instance;
    private AudioRecord mAudioRecord;

    private FAudioRecordManager() {
    }

    public static FAudioRecordManager getInstance() {
        if (instance == null) {
            synchronized (FAudioRecordManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new FAudioRecordManager();
                }
            }
        }
        return instance;
    }

    public void initAudio(int audioSource,
                          int sampleRateInHz,
                          int channelConfig,
                          int audioFormat,
                          int bufferSizeInBytes)
            throws IllegalArgumentException, IllegalStateException {
        // Releases any earlier recorder before replacing it, so repeated initAudio calls do not
        // leave an unreleased AudioRecord behind.
        if (mAudioRecord != null) {
            stop();
        }
        mAudioRecord = new AudioRecord(
                audioSource, // 指定使用哪个音源录音
                sampleRateInHz, // 指定采样率
                channelConfig, // 指定声道
                audioFormat, // 指定音频编码格式
                bufferSizeInBytes); // 指定缓存区的大小
    }

    public void startRecording() {
        if (mAudioRecord == null) {
            Log.e(TAG, "startRecording: AudioRecord is null");
            return;
        }
        mAudioRecord.startRecording();
    }

    public int getRecordingState() {
        if (mAudioRecord == null) {
            return 0;
        }
        return mAudioRecord.getRecordingState();
    }

    public int read(@NonNull byte[] audioData, int offsetInBytes, int sizeInBytes) {
        if (mAudioRecord == null) {
            Log.e(TAG, "startRecording: AudioRecord is null");
            return -1;
        }
        return mAudioRecord.read(audioData, offsetInBytes, sizeInBytes);
    }

    public void stop() {
        if (mAudioRecord != null) {
            // AudioRecord.stop throws IllegalStateException on a recorder that is not initialized,
            // so stop is skipped then, but release still runs.
            if (mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                mAudioRecord.stop();
            }
            // 记住，录完音一定要release
            mAudioRecord.release();
            // Clearing the field sends later calls into the null guards and stops a second stop or
            // initAudio from releasing the same recorder twice.
            mAudioRecord = null;
        }
    }
}
