/*
 * Wraps a PcmRecorder for callers that prepare, start, poll and release a mono 16-bit recording.
 * prepare must run before start: it discards any previous recorder and builds a new one, switching
 * between 16 kHz and 8 kHz when construction fails. Audio reaches the caller through the
 * RecordCallback given to prepare, or by polling readData, which drains the recorder's frame
 * queue.
 */
package com.iflytek.voiceplatform.recorder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.iflytek.ys.core.util.log.Logger2;

public class AudioRecorderHelper {

    private static final int DEF_SAMPLE_RATE = 16000;
    private static final int SECOND_SAMPLE_RATE = 8000;
    private static final String TAG = "PcmAudioRecorderHelper";

    private PcmRecorder recorder;
    private Context context;
    /**
     * Keeps the rate of the last recorder attempted, so a later prepare tries that rate first.
     */
    private int sampleRate = DEF_SAMPLE_RATE;
    private long startTime;

    public AudioRecorderHelper(Context context) {
        this.context = context;
    }

    private PcmRecorder createRecorder(int sampleRate, RecordCallback callback) {
        if (Logger2.isLoggable()) {
            Logger2.i(TAG, "getRecorder, sampleRate is " + sampleRate);
        }
        PcmRecorder recorder = null;
        try {
            int audioSource = AudioSource.getSource();
            Logger2.i(TAG, "getRecorder, AudioSource is " + audioSource);
            // Queue size 5 makes the recorder deliver five 40 ms frames, 200 ms of audio, per
            // callback.
            recorder = new PcmRecorder(audioSource, PcmRecorder.PCM_MONO, PcmRecorder.PCM_16BIT,
                    sampleRate, 5);
            recorder.setCallback(callback);
        } catch (Exception e) {
            if (Logger2.isLoggable()) {
                Logger2.e(TAG, "getRecorder Exception", e);
            }
            // Any exception yields a null return, which prepare treats as a cue to try another
            // rate.
            if (recorder != null) {
                recorder.stopRecording();
                recorder = null;
            }
        }
        return recorder;
    }

    /**
     * 初始化recorder状态
     */
    public void prepare(RecordCallback callback) {
        // Releasing first detaches the old callback and queues the old recorder's stop before a
        // new one is built.
        release();
        // must recreate recorder
        // 创建默认的recorder
        recorder = createRecorder(sampleRate, callback);
        Logger2.d(TAG, "createDefRecorder");
        // Example: with sampleRate at 16000 and creation failing, the 16 kHz retry is skipped and
        // 8 kHz is tried; with sampleRate at 8000, 16 kHz is tried and then, if that fails, 8 kHz
        // once more.
        if (recorder == null) {
            // 如果创建失败
            if (sampleRate != DEF_SAMPLE_RATE) {
                // 创建16K的recorder
                sampleRate = DEF_SAMPLE_RATE;
                recorder = createRecorder(sampleRate, callback);
                Logger2.d(TAG, "create16KRecorder");
            }
            if (recorder == null && sampleRate != SECOND_SAMPLE_RATE) {
                // 创建8K的recorder
                sampleRate = SECOND_SAMPLE_RATE;
                recorder = createRecorder(sampleRate, callback);
                Logger2.d(TAG, "create8KRecorder");
            }
        }
        if (recorder == null) {
            // This only logs whether RECORD_AUDIO is granted; recorder stays null and start will
            // return false.
            checkRecordPermission();
            Logger2.d(TAG, "createRecorder=null");
        }

        startTime = System.currentTimeMillis();
    }

    /**
     * 发送开始录制的消息
     * true: 发送成功
     * false:创建Recorder实例失败
     */
    public boolean start() {
        // startRecording only posts the start message, so true means the request was queued, not
        // that audio is flowing yet.
        if (recorder != null && recorder.startRecording()) {
            Logger2.d(TAG, "startRecording" + System.currentTimeMillis());
            return true;
        } else {
            // 获取录制权限错误处理
            checkRecordPermission();
            Logger2.d(TAG, "startRecording error");
            return false;
        }
    }

    /**
     * 获取开始录音的时间
     */
    public long getStartTime() {
        return startTime;
    }

    public void checkRecordPermission() {
        int ret = context.checkPermission("android.permission.RECORD_AUDIO", Process.myPid(),
                Process.myUid());
        if (ret != PackageManager.PERMISSION_GRANTED) {
            // 未授予录音权限
            if (Logger2.isLoggable()) {
                Logger2.i(TAG, "checkRecorderPermission ret = " + ret);
            }
            Logger2.d(TAG, "PackageManager.PERMISSION_GRANTED_NOT");
        }
    }

    /**
     * 读取数据
     */
    public byte[] readData() {
        // Returns the frames queued since the last batch or drain, joined into one array, or null
        // when nothing is queued or no recorder exists.
        if (recorder == null) {
            return null;
        }
        byte[] buffer = recorder.drainQueue();
        return buffer;
    }

    /**
     * 释放资源,使用完之后记得调用这个方法
     */
    public void release() {
        if (recorder != null) {
            recorder.setCallback(null);
            recorder.stopRecording();
            recorder = null;
        }
    }

    /**
     * PcmRecorder是否录制的状态
     *
     * @return true:正在录制 false:录制完成
     */
    public boolean isRecording() {
        if (recorder != null && recorder.isRecording()) {
            return true;
        }
        return false;
    }
}
