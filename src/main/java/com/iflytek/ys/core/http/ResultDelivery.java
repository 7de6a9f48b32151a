/*
 * Passes a success result or an error to an OnResultListener, either directly on the calling
 * thread or posted to a handler chosen by setRunOnMainThread2. Both delivery methods drop the call
 * when the listener is null and otherwise use the same thread choice.
 */
package com.iflytek.ys.core.http;

import android.os.Handler;

import com.iflytek.ys.core.resultlistener.OnResultListener;
import com.iflytek.ys.core.thread.HandlerProvider;
import com.iflytek.ys.core.util.log.Logger2;

/**
 * 结果分发
 */
public class ResultDelivery<Result>
{
    /**
     * Null until setRunOnMainThread2 is called; nothing here sets it back to null, so once a
     * handler is chosen every later delivery is posted.
     */
    private Handler handler = null;
    
    public ResultDelivery()
    {
    }
    
    /**
     * 方法名：deliverResult
     * 功能描述：分发成功结果
     * @param listener 结果监听器
     * @param reuslt 成功结果
     * @param requestId 请求ID
     * @return 无
     */
    public void deliverResult(final OnResultListener<Result> listener, 
            final Result reuslt, 
            final long requestId)
    {
        if (listener == null) {
            Logger2.debug("ResultDelivery",
                    "deliveryResult()| listener is null, result= "
                    + reuslt + "requestId= " + requestId);
            return;
        }
        
        // Without a handler, the listener runs synchronously inside this call, on whatever thread
        // called it.
        if (handler == null) {
            Logger2.debug("ResultDelivery", "deliveryResult()| "
                    + "setRunOnMainThread() not called");
            listener.onResult(reuslt, requestId);
            return;
        }
        
        // The Runnable captures the final parameters, so the listener sees the values passed to
        // this call even though it runs later.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(reuslt, requestId);
            }
        });
    }

    /**
     * 方法名：deliverError
     * 功能描述：分发失败结果
     * @param listener 结果监听器
     * @param errorCode 错误码
     * @param errorDetail 错误信息
     * @param requestId 请求ID
     * @return 无
     */
    public void deliverError(final OnResultListener<Result> listener, 
            final String errorCode, 
            final String errorDetail, 
            final long requestId)
    {
        if (listener == null) {
            Logger2.debug("ResultDelivery",
                    "deliveryError()| listener is null, errorCode= "
                    + errorCode + "requestId= " + requestId);
            return;
        }
        
        if (handler == null) {
            Logger2.debug("ResultDelivery", "deliveryError()| "
                    + "setRunOnMainThread() not called");
            listener.onError(errorCode, errorDetail, requestId);
            return;
        }
        
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(errorCode, errorDetail, requestId);
            }
        });
    }

    /**
     * 方法名：setRunOnMainThread
     * 功能描述：设置是否执行在主线程
     * @param onMainThread boolean
     * @return 无
     */
    public void setRunOnMainThread2(boolean onMainThread)
    {
        // true selects the main handler and false the background handler from HandlerProvider.
        handler = onMainThread ? HandlerProvider.getMainHandler() : HandlerProvider.getBackgroundHandler();
    }
}
