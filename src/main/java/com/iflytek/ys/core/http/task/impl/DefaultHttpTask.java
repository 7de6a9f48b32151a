package com.iflytek.ys.core.http.task.impl;

import com.iflytek.ys.core.http.task.HttpTask;
import com.iflytek.ys.core.http.task.HttpTaskListener;
import com.iflytek.ys.core.thread.ThreadPool;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * HttpTask over HttpURLConnection, run on the ThreadPool. A non-2xx status is reported as the error code.
 */
public class DefaultHttpTask implements HttpTask
{
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long requestId = NEXT_ID.getAndIncrement();
    private HttpTaskListener listener;
    private Map<String, String> headers = new HashMap<String, String>();

    @Override
    public long getRequestId()
    {
        return requestId;
    }

    @Override
    public void setListener(HttpTaskListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void setHeaders(Map<String, String> headers)
    {
        this.headers = new HashMap<String, String>(headers);
    }

    @Override
    public void startGet(String url)
    {
        start("GET", url, null);
    }

    @Override
    public void startPost(String url, byte[] data)
    {
        start("POST", url, data);
    }

    private void start(final String method, final String url, final byte[] data)
    {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                byte[] result = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod(method);
                    for (Map.Entry<String, String> h : headers.entrySet()) {
                        conn.setRequestProperty(h.getKey(), h.getValue());
                    }
                    if (data != null) {
                        conn.setDoOutput(true);
                        OutputStream out = conn.getOutputStream();
                        out.write(data);
                        out.close();
                    }
                    int code = conn.getResponseCode();
                    if (code < 200 || code >= 300) {
                        notifyError(String.valueOf(code), conn.getResponseMessage());
                        return;
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        body.write(buf, 0, n);
                    }
                    in.close();
                    result = body.toByteArray();
                } catch (Exception e) {
                    notifyError("", e.toString());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                if (result != null && listener != null) {
                    listener.onResult(result, DefaultHttpTask.this);
                }
            }
        });
    }

    private void notifyError(String code, String detail)
    {
        if (listener != null) {
            listener.onError(code, detail, this);
        }
    }
}
