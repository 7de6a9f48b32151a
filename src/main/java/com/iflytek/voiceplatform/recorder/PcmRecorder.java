/*
 * Captures PCM audio from AudioRecord in 40 ms frames and hands it to a RecordCallback, either
 * frame by frame or in batches of queueSize frames. Start and stop requests are posted to a
 * Handler, so capture begins and the recorder is released on that Handler's thread. Reads run
 * under the shared LOCK from three paths: the AudioRecord periodic notification, a one-shot 80 ms
 * timer that hands reading to a ReadLoop on a thread pool, and a catch-up when reads fall more
 * than 80 ms apart. Until a non-zero byte arrives, frames count as silence, and 5000 ms of it is
 * reported as an error.
 */
package com.iflytek.voiceplatform.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import com.iflytek.ys.core.thread.ThreadPool;
import com.iflytek.ys.core.util.log.Logger2;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Pcm Audio Recorder wrapping {@link AudioRecord}.
 */
class PcmRecorder {
    private static final short MSG_START_RECORDING = 0;
    private static final short MSG_STOP_RECORDING = 1;
    /**
     * Shared monitor guarding audioRecord, the frame queue and the read state across the Handler,
     * listener, timer and pool threads.
     */
    static final byte[] LOCK = new byte[0];

    public static final short PCM_MONO = 1;
    public static final short PCM_16BIT = 16;

    // 每帧时长(毫秒)
    private static final int PER_SAMPLE_DURATION = 40;
    /**
     * The AudioRecord buffer holds at least this many frames.
     */
    private static final int PRE_CACHE = 10;
    // 没说话超时时间(毫秒)
    private static final int SILENCE_TIMEOUT = 5000;
    private static final long READ_TIMER_PERIOD = 80L;

    AudioRecord audioRecord;
    RecordCallback callback;

    private ArrayBlockingQueue<byte[]> frameQueue;
    private byte[] mixBuffer;
    private byte[] readBuffer;
    private int silenceMillis;
    private int readCount;
    private boolean voiceDetected;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Set while a ReadLoop is queued or running; the position listener skips its own reads then,
     * and scheduleRead will not submit a second loop.
     */
    volatile boolean readPending;
    private long startTime;
    private int totalBytes = 0;
    private int queueSize;
    private long lastReadTime;

    /**
     * Created in a field initializer, so it binds to the Looper of the thread constructing the
     * recorder; that thread must have one.
     */
    private Handler handler = new RecordHandler(this);

    private AudioRecord.OnRecordPositionUpdateListener positionListener = new RecordPositionListener(this);

    private Runnable readTask = new ReadLoop(this);

    public PcmRecorder() {
        this(MediaRecorder.AudioSource.MIC, PCM_MONO, PCM_16BIT, 16000, 5);
    }

    public PcmRecorder(int audioSource, short channels, short bitFormat,
                       int sampleRate, int queueSize) {
        super();
        this.queueSize = queueSize;
        // At 16000 Hz mono 16-bit: 640 samples and 1280 bytes per frame, 12800 bytes for ten
        // frames; at 8000 Hz these become 320, 640 and 6400.
        final int sampleNumber = sampleRate * PER_SAMPLE_DURATION / 1000;
        final int bufferSize = sampleNumber * bitFormat * channels / 8;
        final int recordBufferSize = bufferSize * PRE_CACHE;
        int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        if (channels != PCM_MONO) {
            channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
        }

        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        if (bitFormat != PCM_16BIT) {
            audioFormat = AudioFormat.ENCODING_PCM_8BIT;
        }

        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

        if (Logger2.isLoggable()) {
            Logger2.v("PcmRecorder", "MinBufferSize = " + minBufferSize
                    + ", recordBufferSize = " + recordBufferSize
                    + ", bufferSize = " + bufferSize);
        }

        // The AudioRecord buffer is the larger of the platform minimum and ten frames.
        if (minBufferSize < recordBufferSize) {
            minBufferSize = recordBufferSize;
        }

        audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig,
                audioFormat, minBufferSize);
        audioRecord.setRecordPositionUpdateListener(positionListener);
        // One notification per frame of samples, so the listener fires about every 40 ms.
        audioRecord.setPositionNotificationPeriod(sampleNumber);
        readBuffer = new byte[bufferSize];

        // With queueSize of 1 or less no queue exists, frames go straight to the callback and
        // drainQueue returns null.
        if (queueSize > 1) {
            mixBuffer = new byte[bufferSize * queueSize];
            frameQueue = new ArrayBlockingQueue<byte[]>(queueSize);
        }

        silenceMillis = 0;
    }

    final void readFrame() {
        if (audioRecord == null) {
            return;
        }
        int numberOfReadBytes = audioRecord.read(readBuffer, 0, readBuffer.length);
        if (readCount < 2) {
            readCount++;
        }

        if (numberOfReadBytes > 0) {
            // totalBytes is still zero on the first successful read, so the start timer is
            // cancelled only from the second successful read on.
            if (totalBytes > 0) {
                // 已读到数据，取消读定时器
                cancelTimer();
            }
            totalBytes += numberOfReadBytes;

            // Any non-zero byte counts as voice, after which silence is no longer counted; each
            // silent read adds 40 ms, so 125 silent reads reach the 5000 ms timeout.
            if (!voiceDetected) {
                for (int i = 0; i < numberOfReadBytes; i++) {
                    if (readBuffer[i] != 0) {
                        voiceDetected = true;
                        break;
                    }
                }

                silenceMillis = silenceMillis + PER_SAMPLE_DURATION;

                if (silenceMillis >= SILENCE_TIMEOUT) {
                    reportRecordError();
                    return;
                }
            }

            final long currentTime = System.currentTimeMillis();
            // If more than 80 ms passed since the previous read and no loop is pending, a ReadLoop
            // is submitted to catch up.
            if (!readPending && lastReadTime > 0
                    && currentTime - lastReadTime > READ_TIMER_PERIOD) {
                // 上次读不及时，立即补调一次
                scheduleRead();
            }

            lastReadTime = currentTime;

            // Frames read before the first voice are dropped, never queued or delivered.
            if (!voiceDetected) {
                return;
            }

            // Example with queueSize 5 at 16 kHz: four frames wait in the queue; the fifth fills
            // it, and all five are copied into mixBuffer as 6400 bytes and delivered together.
            // mixBuffer is reused, so its contents are overwritten by the next batch.
            if (queueSize > 1) {
                byte[] frame = new byte[numberOfReadBytes];
                System.arraycopy(readBuffer, 0, frame, 0, numberOfReadBytes);

                frameQueue.add(frame);
                if (frameQueue.size() < queueSize) {
                    return;
                }

                int offset = 0;
                while (!frameQueue.isEmpty()) {
                    byte[] temp = frameQueue.poll();
                    if (temp != null) {
                        System
                                .arraycopy(temp, 0, mixBuffer, offset,
                                        temp.length);
                        offset += temp.length;
                    }
                }

                if (callback == null) {
                    return;
                }

                callback.onRecordData(mixBuffer, offset);

            } else {
                if (callback == null) {
                    return;
                }

                callback.onRecordData(readBuffer, numberOfReadBytes);
            }

        }
        else {
            // A zero or negative read also counts as 40 ms of silence while no voice has been
            // seen.
            if (!voiceDetected) {
                // 没有数据的情况下
                silenceMillis = silenceMillis
                        + PER_SAMPLE_DURATION;
                // 判断没说话时间是否超过5秒
                if (silenceMillis >= SILENCE_TIMEOUT) {
                    reportRecordError();
                }
            }
        }
    }

    /**
     * Runs on the Handler thread and resets the per-session counters so the silence and timer
     * logic start fresh.
     */
    final void startCapture() {
        lastReadTime = 0;
        totalBytes = 0;
        readCount = 0;
        voiceDetected = false;

        if (Logger2.isLoggable()) {
            Logger2.d("PcmRecorder", "AudioPlayer create and release");
        }

        if (callback != null) {
            callback.onRecordStart();
        }

        try {
            if (Logger2.isLoggable()) {
                Logger2.d("PcmRecorder", "startRecording really");
            }
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            if (Logger2.isLoggable()) {
                Logger2.e("PcmRecorder", "startRecording IllegalStateException", e);
            }
        }

        if (Logger2.isLoggable()) {
            Logger2.d("PcmRecorder", "startRecording readRecordData");
        }

        // The first read and the timer are set up under LOCK so a listener read cannot interleave
        // with them.
        synchronized (LOCK) {
            readFrame();
            startTimer();
        }

        if (Logger2.isLoggable()) {
            Logger2.d("PcmRecorder", "startRecording success");
        }

    }

    private void startTimer() {
        timer = new Timer();
        readPending = false;
        timerTask = new ReadTimerTask(this);
        // One-shot: it fires once, 80 ms later, unless a second successful read cancels it first.
        timer.schedule(timerTask, READ_TIMER_PERIOD);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    final void scheduleRead() {
        synchronized (LOCK) {
            // Submits at most one ReadLoop at a time; ReadLoop clears the flag when it ends.
            if (!readPending) {
                readPending = true;

                ThreadPool.execute(readTask);
            }
        }
    }

    final void release() {
        if (Logger2.isLoggable()) {
            Logger2.d("PcmRecorder", "release");
        }
        synchronized (LOCK) {
            cancelTimer();
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
        }
    }

    /** Tells the callback of an error; release() may null it from another thread meanwhile. */
    void reportRecordError() {
        RecordCallback errorCallback = callback;
        if (errorCallback != null) {
            errorCallback.onRecordError();
        }
    }

    /**
     * 设置录音回调
     */
    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    /**
     * Joins all queued frames in queue order into one array sized by a first pass over their
     * lengths, emptying the queue; frames drained here no longer reach a batch callback.
     */
    public byte[] drainQueue() {
        int total = 0;
        synchronized (LOCK) {
            if (frameQueue == null) return null;
            int size = frameQueue.size();
            if (size > 0) {
                for (byte[] buffer : frameQueue) {
                    if (buffer != null) total += buffer.length;
                }
                byte[] data = new byte[total];
                int offset = 0;
                while (!frameQueue.isEmpty()) {
                    byte[] buffer = frameQueue.poll();
                    if (buffer != null) {
                        System.arraycopy(buffer, 0, data, offset, buffer.length);
                        offset += buffer.length;
                    }
                }
                return data;
            }
        }
        return null;

    }

    public boolean startRecording() {
        if (Logger2.isLoggable()) {
            Logger2.d("PcmRecorder", "startRecording");
        }
        if (audioRecord != null) {
            // 返回值等于AudioRecord.STATE_INITIALIZED则初始化成功；不等于则初始化失败
            if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                return false;
            }
            // 获取当前执行的记录状态
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            handler.sendEmptyMessage(MSG_START_RECORDING);

            startTime = System.currentTimeMillis();
        } else {
            return false;
        }
        return true;
    }

    public void stopRecording() {
        // Example: a stop 200 ms after start is posted with a 500 ms delay, while a stop 600 ms
        // after start is posted at once.
        long recordingDuration = System.currentTimeMillis() - startTime;
        if (recordingDuration < 500) {
            handler.sendEmptyMessageDelayed(MSG_STOP_RECORDING, 500);
        } else {
            handler.sendEmptyMessage(MSG_STOP_RECORDING);
        }
    }

    public boolean isRecording() {
        return audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
    }
}
