package com.iflytek.ys.core.http.sign;

import com.iflytek.ys.core.http.task.HttpTask;

import java.util.Map;

/**
 * Makes the signature headers of a request from its URL, start time and body.
 */
public interface SignHeaderProvider
{
    Map<String, String> buildHeaders(String url, long startTime, byte[] requestData, HttpTask task);
}
