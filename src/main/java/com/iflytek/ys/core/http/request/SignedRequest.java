/*
 * Adds signing headers to each request, produced by a SignHeaderProvider from the URL and body
 * passed to buildHeaders, the request creation time and the task.
 */
package com.iflytek.ys.core.http.request;

import com.iflytek.ys.core.http.sign.SignHeaderProvider;
import com.iflytek.ys.core.http.task.HttpTask;

import java.util.Map;

/**
 * 网络请求签名算法
 */
public abstract class SignedRequest<Param, WrappedParam, Result> 
        extends NetworkRequest<Param, WrappedParam, Result>
{
    /** 用于生成签名算法需要的HTTP请求头部 */
    private SignHeaderProvider headerProvider;
    
    public SignedRequest()
    {
        super();
    }
    
    /**
     * 添加签名
     */
    @Override
    protected Map<String, String> buildHeaders(String url,
            byte[] requestData, HttpTask task)
    {
        // With no provider, no signing headers are added.
        if (headerProvider == null) {
            return null;
        }
        
        // Uses the same startTime that NetworkRequest gives the encryptor as its timestamp.
        Map<String, String> headers = 
                headerProvider.buildHeaders(url, 
                        startTime, 
                        requestData, 
                        task);
        
        return headers;
    }
}
