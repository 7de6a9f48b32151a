package com.iflytek.ys.core.http.task;

import java.util.Map;

/**
 * One HTTP exchange, started once by GET or POST; its outcome goes to the listener.
 */
public interface HttpTask
{
    long getRequestId();

    void setListener(HttpTaskListener listener);

    void setHeaders(Map<String, String> headers);

    void startGet(String url);

    void startPost(String url, byte[] data);
}
