package com.iflytek.ys.core.http.request;

import com.iflytek.ys.core.http.task.HttpTask;

/**
 * Request whose response body passes through transformResponseData before it is parsed.
 */
public abstract class BaseRequest<Param, WrappedParam, Result> extends HttpRequest<Param, Result>
{
    public BaseRequest()
    {
        super();
    }

    /**
     * Response data as it arrived; subclasses may decode it.
     */
    protected byte[] transformResponseData(byte[] data)
    {
        return data;
    }

    @Override
    public void onResult(byte[] data, HttpTask task)
    {
        super.onResult(data == null ? null : transformResponseData(data), task);
    }
}
