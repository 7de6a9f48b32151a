package com.iflytek.voiceplatform.train.record;

/**
 * A recorded WAV file: its path, format (16-bit mono PCM at sampleRate) and when the recording started and ended.
 */
public class AudioInfo {
    private String filePath;
    private int sampleRate = 16000;
    private short channels = 1;
    private short bitsPerSample = 16;
    private long startTime;
    private long endTime;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public short getChannels() {
        return channels;
    }

    public short getBitsPerSample() {
        return bitsPerSample;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
