/*
 * Downloads one URL into filePath/name by splitting the file into count byte ranges, which are
 * fetched in parallel with OkHttp. download first sends a plain request only to read the content
 * length; dispatcher then sizes the local file and starts one ranged request per part. Each part
 * is written at its own offset by save2file. Progress is a byte total shared across parts, guarded
 * by mLock, which is also the monitor that setPause uses to park and wake writers. Every Call is
 * kept in mCallList so destroy can cancel them; any failure is reported through Listener.failed.
 */
package com.prirara.publiclib.pub_utils;

import android.support.annotation.IntRange;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDownload {
    private static final String TAG = "OkHttpDownload";
    private String urlPath ;
    private String filePath ;
    private Listener mListener ;
    private String name ;
    private long mFileLen = 0 ;
    /**
     * Read by the OkHttp callback threads without a lock, so it is volatile to make setPause
     * visible to them.
     */
    private volatile boolean isPause ;
    /**
     * Guards mProgress and is the monitor that paused writers wait on. setPause(false) notifies on
     * it.
     */
    private Object mLock = new Object() ;
    /**
     * Sum of bytes written by all parts. It is passed with mFileLen to Listener.progress.
     */
    private int mProgress = 0 ;
    /**
     * Holds the probe call and every part call; it is locked while adding part calls and in
     * destroy.
     */
    private List<Call> mCallList = new ArrayList<>() ;

    public OkHttpDownload(String urlPath, String filePath, String name) {
        this.urlPath = urlPath;
        this.filePath = filePath;
        this.name = name;
        // Creates filePath as a directory tree, because the target file is later created inside it
        // as filePath/name.
        mkFile(filePath) ;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        mkFile(filePath) ;
        this.filePath = filePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private void mkFile(String filePath){
        File file = new File(filePath) ;
        if(!file.exists()) file.mkdirs() ;
    }

    /**
     * 分段下载
     * @param count
     */
    public void download(@IntRange(from = 1, to = 20) final int count){
        // count must be between 1 and 20 (the IntRange annotation). This first request only
        // discovers the total length; dispatcher closes its body without reading it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Request request = new Request.Builder().url(urlPath).build() ;
        Call call = builder.build().newCall(request);
        /*添加到队列*/
        mCallList.add(call) ;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){//请求成功
                    dispatcher(response, count);
                }else {
                    response.body().close();
                    failed();
                }
            }
        });
    }

    /**
     * Runs on an OkHttp callback thread after the probe request succeeds.
     */
    private void dispatcher(Response response, int count) throws IOException {
        // 所下载文件的总大小
        mFileLen = response.body().contentLength() ;
        response.body().close();
        // A length of -1 means the server did not report a size, so the file cannot be split and
        // the download is reported as failed.
        if(mFileLen < 0){
            failed();
            return;
        }
        //创建目标本地文件
        File file = new File(filePath + File.separator + name) ;
        // Pre-sizes the file to the full length so each part can seek to its own offset and write
        // independently.
        RandomAccessFile raf = new RandomAccessFile(file, "rws") ;
        raf.setLength(mFileLen);
        raf.close();
        //拿到 下载文件的总长度/线程数 得到每个线程的平均下载文件长度
        long loadBytes = mFileLen / count ;
        for(int i = 0; i < count; i++){
            long start = i * loadBytes ;
            if(i != 0) start ++ ;
            //end为原来start的loadBytes增量
            long end = (i + 1) * loadBytes ;
            if(i == count - 1) end = mFileLen ;//最后一条
            //开始分段下载
            downloadPart(urlPath, file, start, end) ;
        }
    }

    /**
     * Sends a Range header of "bytes=start-end". The response is written starting at start,
     * whatever the server actually returns.
     */
    private void downloadPart(String path, final File file, final long start, final long end) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Request request = new Request.Builder().addHeader("Range", "bytes=" + start + "-" + end)
                .url(path) //
                .build() ;
        Call call = builder.build().newCall(request) ;
        /*添加到队列*/
        synchronized (mCallList){
            mCallList.add(call) ;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    try {
                        save2file(response, file, start);
                    }catch (SocketException e){
                        Log.w(TAG, "onResponse: ", e);
                        failed();
                    }
                }
                else {
                    response.body().close();
                    failed();
                }
            }
        });
    }

    /**
     * Each part opens its own RandomAccessFile in "rws" mode, so writes go to the device
     * synchronously and parts do not share a file pointer.
     */
    private void save2file(Response response, File file, long start) throws IOException {
        InputStream is = response.body().byteStream() ;
        RandomAccessFile raf = null ;
        try {
            raf = new RandomAccessFile(file, "rws") ;
            raf.seek(start) ;

            byte[] buff = new byte[1024 * 10] ;
            int len ;
            while ((len = is.read(buff)) != -1){
                // The check happens before writing the chunk just read, so a pause holds that
                // chunk until resume and then writes it. The inner while guards against spurious
                // wakeups.
                if(isPause){
                    synchronized (mLock){
                        while (isPause) {
                            try {
                                mLock.wait() ;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                raf.write(buff, 0, len);
                int progress ;
                // Adds and reads under the lock so each listener call sees a total that includes
                // this chunk.
                synchronized (mLock){
                    mProgress += len ;
                    progress = mProgress ;
                }
                // Listener.progress is called on the download thread, once per chunk of up to 10
                // KB.
                if(mListener != null) mListener.progress(progress, mFileLen);
            }
        } finally {
            try {
                is.close();
            } finally {
                if(raf != null) raf.close();
            }
        }
    }

    public boolean isPause() {
        return isPause;
    }

    /**
     * Pausing only sets the flag; writers stop at their next chunk. Resuming must notify under
     * mLock or the waiting threads would never wake.
     */
    public void setPause(boolean pause) {
        isPause = pause;
        // 恢复时唤醒等待中的下载线程
        if(!pause){
            synchronized (mLock){
                mLock.notifyAll();
            }
        }
    }

    public interface Listener{
        void progress(long progress, long fileLen) ;
        void failed(String urlPath, String filePath, String name) ;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * May be called once per failing part, so a listener can see several failures for one
     * download.
     */
    private void failed(){
        if(mListener != null) mListener.failed(urlPath, filePath, name);
    }

    /**
     * Goes through every call recorded so far under the list lock, cancelling each one the
     * condition does not skip.
     */
    public void destroy(){
        synchronized (mCallList){
            for(Call call : mCallList){
                if(!call.isExecuted() && call.isCanceled()) continue ;
                call.cancel();
            }
        }
    }
}
