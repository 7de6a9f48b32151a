package com.iflytek.ys.core.resultlistener;

/**
 * Result of a request, with the id startRequest returned.
 */
public interface OnResultListener<RESULT>
{
    void onResult(RESULT result, long requestId);

    void onError(String errorCode, String errorDetail, long requestId);
}
