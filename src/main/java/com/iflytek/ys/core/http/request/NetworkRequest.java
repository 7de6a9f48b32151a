/*
 * Adds a network check and optional body encryption to the request hooks. A start is refused when
 * the device reports no network. When encryption is enabled and an encryptor is present, outgoing
 * bodies are encrypted and incoming ones decrypted with it.
 */
package com.iflytek.ys.core.http.request;

import com.iflytek.ys.core.http.encrypt.DataEncryptor;
import com.iflytek.ys.core.device.DeviceEnvironment;
import com.iflytek.ys.core.util.log.Logger2;

/**
 * 网络请求封装类
 */
public abstract class NetworkRequest<Param, WrappedParam, Result> 
        extends BaseRequest<Param, WrappedParam, Result>
{
    /** 数据加密算法 */
    private DataEncryptor encryptor;
    
    /** 是否加密数据 */
    private boolean encrypted;
    
    public NetworkRequest()
    {
        super();
    }
    
    @Override
    protected String checkPreconditions(int method,
            String url, 
            Param param,
            boolean paramIsStringUrl)
    {
        if (!DeviceEnvironment.isNetworkAvailable()) {
            Logger2.debug(getTag(),
                    "preHandleStartRequest()| network not available");
            // The empty code differs from "000000", so it signals failure; the encryptor's
            // timestamp is not set in that case.
            return "";
        }

        if (null != encryptor) {
            // The timestamp is the request's creation time, set here before the body is
            // transformed.
            encryptor.setTimestamp(startTime);
        }

        return "000000";
    }
    
    @Override
    protected byte[] transformRequestData(byte[] data)
    {
        // 加密算法
        if (encrypted && (encryptor != null)) {
            // Both the flag and an encryptor are needed; otherwise data passes through unchanged.
            data = encryptor.encrypt(data);
        }
        return data;
    }
    
    @Override
    protected byte[] transformResponseData(byte[] data)
    {
        // 解密算法
        if (encrypted && (null != encryptor)) {
            data = encryptor.decrypt(data);
        }
        return data;
    }
}
