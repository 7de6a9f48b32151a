/*
 * Records PCM audio into a WAV file on external storage. open builds a timestamped path, writes a
 * 44-byte RIFF header with zero size fields and keeps the RandomAccessFile open. appendData writes
 * raw chunks after the header and counts their bytes. close2 seeks back to patch both size fields
 * from that count, closes the file and clears the state. Calls must go open, then appendData any
 * number of times, then close2; the public methods are synchronized on the instance, and each file
 * operation first checks that external storage is mounted.
 */
package com.iflytek.voiceplatform.train.record;

import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.ys.core.util.log.Logger2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

class AudioFileWriter
{

    /**
     * Metadata of the recording in progress; set by open until close2, and close2 does nothing
     * while it is null.
     */
    private AudioInfo currentFile;
    
    /**
     * Open handle, set by writeHead2 only when the header was written; appendData and refreshHead
     * treat null as "no file to write".
     */
    private RandomAccessFile outputFile = null;
    /**
     * Bytes of audio appended so far, not counting the header; used to patch the two WAV size
     * fields and reset to zero by close2.
     */
    private int dataLength = 0;

    /**
     * 构造函数
     */
    public AudioFileWriter()
    {
    }

    /**
     * 创建录音数据文件
     * @param storagePath 存储路径
     * @return 创建的录音文件静态信息
     */
    private static AudioInfo createAudioFile(String storagePath)
    {
        AudioInfo info = new AudioInfo();
        String fullPath = null;
        
        // A null path leaves fullPath null, so the method throws instead of returning, and open
        // does not catch it.
        if (storagePath != null) {
            try {   
                /*本地文件名格式为:audio_xxx.wav，根据当前时间生成*/
                fullPath = storagePath 
                        + File.separator 
                        + "audio_" 
                        + System.currentTimeMillis() 
                        + ".wav";
            } catch (Exception ex) {
                Logger2.error("AudioFileWriter", "", ex);
            }
        }
        
        if (fullPath == null) {
            throw new RuntimeException("No file path can be established");
        }
        
        info.setFilePath(fullPath);

        // Only the directories are prepared here; the file itself is created when writeHead2 opens
        // it in "rw" mode.
        File fileName = new File(fullPath);
        File parentPath = fileName.getParentFile();
        if (!parentPath.exists()) {
            parentPath.mkdirs();
        }
        // RandomAccessFile in "rw" mode does not truncate, so deleting a same-named file keeps
        // older, longer data from trailing the new recording.
        if (fileName.exists()) {
            /**
             * 如果已经存在相同文件名文件，则删除之
             */
            fileName.delete();
        }
        
        return info;
    }

    /**
     * 方法名:writeHead 功能描述:创建完录音文件后，写wav文件头
     */
    private void writeHead2()
    {
        /*判断当前audiofile 是否为空*/
        if (currentFile == null) {
            Logger2.debug("AudioFileWriter", "writeHead()| audio file is null");
            return;
        }

        /*判断sdcard是否可用*/
        if (!this.isStorageMounted()) {
            // With storage unmounted, outputFile is not set, so open sees null and fails.
            return;
        }

        RandomAccessFile file = null;

        /*Wav 支持的常量*/
        short channel = currentFile.getChannels(); // 声道数
        int sampleRate = currentFile.getSampleRate();    // 采样率
        short bitSample = currentFile.getBitsPerSample();    // 量化精度,即每个采样点的大小

        // Field order and sizes follow the canonical 44-byte PCM WAV header. RandomAccessFile
        // writes big-endian, so every numeric field goes through reverseBytes to get the
        // little-endian order WAV needs; the tag strings are written as single bytes.
        try {
            /*创建随机访问的文件*/
            file = new RandomAccessFile(currentFile
                    .getFilePath(), "rw");
            outputFile = file;

            file.writeBytes("RIFF"); // 文件主类型 riff —— wav
            // Placeholder for the RIFF chunk size at offset 4, patched by refreshHead.
            file.writeInt(0); // 文件长度
            file.writeBytes("WAVE");// 次类型 WAVE
            file.writeBytes("fmt ");// chunk
            // The fmt chunk body is 16 bytes, and format 1 is uncompressed PCM.
            file.writeInt(Integer.reverseBytes(16));// 子块大小
            file.writeShort(Short.reverseBytes((short) 1));// 音频格式
            file.writeShort(Short.reverseBytes(channel));// 声道数
            file.writeInt(Integer.reverseBytes(sampleRate));// 采样率
            // Byte rate example: 16000 Hz, 16-bit, one channel gives 16000*16*1/8 = 32000 bytes
            // per second, and the block align below gives 1*16/8 = 2 bytes per frame.
            file.writeInt(Integer.reverseBytes(sampleRate * bitSample
                    * channel / 8));// 数据传输速率(采样率*量化精度*声道数/8)
            file.writeShort(Short.reverseBytes((short) (channel * bitSample / 8)));// 块对齐
            /* (声道数*量化精度/8) */
            file.writeShort(Short.reverseBytes(bitSample));// 量化精度
            // The data chunk size that follows is a zero placeholder at offset 40, so audio bytes
            // start at offset 44, where appendData continues writing.
            file.writeBytes("data");/* chunk data */
            /* 子块2大小 */
            file.writeInt(0);
        }
        catch (Exception ex) {
            // Clearing the handle is how open learns that the header failed.
            outputFile = null;
            if (Logger2.isDebugging()) {
                Logger2.debug("AudioFileWriter",
                        "writeHead exception happened", ex);
            }
        }
    }

    /**
     * 方法名:refreshHead 功能描述:录音结束时刷新wav文件头
     */
    private void refreshHead()
    {
        if (outputFile == null) {
            /*outputFile 是否可用*/
            return;
        }
        /*sdcard 是否可用*/
        if (!isStorageMounted()) {
            return;
        }
        try {
            // With no data appended, both size fields keep their zero placeholders.
            if (dataLength != 0) {
                /*设置 wav 文件体的 长度*/
                outputFile.seek(4);
                // The RIFF size is the file length minus the first 8 bytes: the 36 header bytes
                // after offset 8 plus the data. For example, 32000 data bytes gives 32036.
                outputFile.writeInt(Integer.reverseBytes(36 + dataLength));

                // Offset 40 holds the data chunk size. Moving the file pointer away from the end
                // is harmless because the file is closed right after.
                outputFile.seek(40);
                outputFile.writeInt(Integer.reverseBytes(dataLength));
            }
        }
        catch (IOException ex) {
            if (Logger2.isDebugging()) {
                Logger2.debug("AudioDataRecord",
                        "refreshHead IOException", ex);
            }
        }
        finally {
            try {
                // Closing in finally releases the handle even when patching failed.
                outputFile.close();
            }
            catch (Exception ex) {
                Logger2.debug("AudioDataRecord",
                        "refreshHead exception finally", ex);
            }
        }
    }

    /**
     * 方法名:isStorageMounted 功能描述:判断SDCard是否可用
     * 
     * @return boolean
     */
    private boolean isStorageMounted()
    {
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

    // 以下开始对外接口
    /**
     * 打开录音文件并写入文件头(外部接口)
     * @param storagePath 存储路径
     * @param sampleRate 音频采样率
     * @return 创建的录音文件静态信息
     */
    public synchronized AudioInfo open(String storagePath, int sampleRate)
    {
        // Throws RuntimeException if storagePath is null.
        currentFile = createAudioFile(storagePath);
        
        if (TextUtils.isEmpty(currentFile.getFilePath())) {
            Logger2.warn("AudioFileWriter", "open but file path is empty");
            return null;
        }
        
        currentFile.setSampleRate(sampleRate);
        
        // Opens the file and writes the header using the sample rate just set; outputFile stays
        // null on any failure.
        writeHead2();
        if (outputFile == null) {
            Logger2.warn("AudioFileWriter", "open but the file head could not be written");
            return null;
        }
        
        // The start time is taken only after the header is written, so it marks when appending can
        // begin.
        currentFile.setStartTime(System.currentTimeMillis());
        
        return currentFile;
    }

    /**
     * 刷新文件头并关闭录音文件(外部接口)
     */
    public synchronized void close2()
    {
        if (currentFile == null) {
            Logger2.debug("AudioFileWriter", "close()| audio file is null");
            return;
        }
        
        // Must run before outputFile and dataLength are cleared, because it needs both to patch
        // and close the file.
        refreshHead();
        
        outputFile = null;
        
        currentFile.setEndTime(System.currentTimeMillis());
        
        currentFile = null;

        dataLength = 0;
    }
    /**
     * 方法名:appendData 功能描述:数据的写入 (外部接口)
     * 
     * @param data
     *            需要写的数据
     */
    public synchronized void appendData(byte[] data)
    {
        // Chunks arriving before a successful open or after close2 are dropped silently.
        if (null == outputFile) {
            return;
        }

        if (!isStorageMounted()) {
            return;
        }
        try {
            // dataLength grows only after the write returns, so a failed write is not counted in
            // the header sizes.
            outputFile.write(data);
            /*计算 data 的 长度*/
            dataLength += data.length;
        }
        catch (Exception ex) {
            if (Logger2.isDebugging()) {
                Logger2.debug("AudioDataRecord", "appendDate Exception",
                        ex);
            }
        }
    }

}
