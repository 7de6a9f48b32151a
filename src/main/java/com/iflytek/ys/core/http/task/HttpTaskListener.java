package com.iflytek.ys.core.http.task;

/**
 * Outcome of an HttpTask: the response body, or an error code with its detail.
 */
public interface HttpTaskListener
{
    void onResult(byte[] data, HttpTask task);

    void onError(String errorCode, String errorDetail, HttpTask task);
}
