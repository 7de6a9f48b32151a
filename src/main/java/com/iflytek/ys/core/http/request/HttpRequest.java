/*
 * Template for one asynchronous HTTP exchange whose outcome reaches an OnResultListener through
 * ResultDelivery. doStartRequest checks preconditions, then builds the body, URL and extra headers
 * through overridable hooks, transforms the body, finalizes the URL and starts a GET or POST on a
 * new DefaultHttpTask. That task calls back onResult or onError on this object, and onResult
 * parses the response with parseResult. Failures in start, transport and parsing are reported
 * through deliverError rather than thrown, to whatever listener is set at that moment.
 */
package com.iflytek.ys.core.http.request;

import com.iflytek.ys.core.http.ResultDelivery;
import com.iflytek.ys.core.http.task.HttpTask;
import com.iflytek.ys.core.http.task.HttpTaskListener;
import com.iflytek.ys.core.http.task.impl.DefaultHttpTask;
import com.iflytek.ys.core.resultlistener.OnResultListener;
import com.iflytek.ys.core.util.log.Logger2;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 网络请求封装类
 */
public abstract class HttpRequest<PARAM, RESULT> implements HttpTaskListener
{
    /** 用于发送请求并异步返回结果 */
    private HttpTask task = null;
    
    private boolean pending = false;
    
    private OnResultListener<RESULT> listener;
    /**
     * Headers belong to the instance, so entries from setContentType and from earlier buildHeaders
     * results carry over to later requests made by the same object.
     */
    private Map<String, String> headers = new HashMap<String, String>();
    
    /** 请求创建时间 */
    protected long startTime = System.currentTimeMillis();
    
    private final ResultDelivery<RESULT> resultDelivery = new ResultDelivery<RESULT>();
    
    protected abstract String getTag();
    
    /**
     * 构建URL
     * @param url 原始URL
     * @param requestData 请求数据
     * @param task 请求任务
     * @return 构造完成的URL
     */
    protected String buildUrl(String url, 
            byte[] requestData, 
            HttpTask task)
    {
        // The default keeps the URL unchanged; overrides also receive the built body and the task.
        return url;
    }
    
    /**
     * 构造请求体
     * @param customParam
     * @param task
     * @return 请求数据
     */
    protected abstract byte[] buildBody(PARAM customParam,
            HttpTask task);
    
    /**
     * 启动请求的准备工作
     * @param method 请求的方式，GET/POST等
     * @param url 请求的URI
     * @param paramIsStringUrl 参数对象是否为URL
     * @return 错误代码，如果为000000表示准备工作完成
     */
    protected String checkPreconditions(int method,
            String url,
            PARAM param,
            boolean paramIsStringUrl)
    {
        // Only "000000" lets doStartRequest proceed; any other return value is delivered as the
        // error code.
        return "000000";
    }
    
    /**
     * 数据加密
     * @param data 原始数据
     * @return 加密后的数据
     */
    protected byte[] transformRequestData(byte[] data)
    {
        return data;
    }
    
    /**
     * 处理结果
     * @param data 结果数据
     * @return OnResultListener需要的对象实例
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    protected abstract RESULT parseResult(
            byte[] data, 
            HttpTask task)
            throws UnsupportedEncodingException, JSONException;
    
    public HttpRequest()
    {
    }
    
    /**
     * 方法名：startRequest
     * 功能描述：发起请求
     * @param method GET/POST等
     * @param url 请求URL
     * @param param 参数
     * @return 请求ID
     */
    public long startRequest2(int method, 
            String url, 
            PARAM param)
    {
        // Always a POST: the false flag makes doStartRequest call startPost with the transformed
        // body.
        return doStartRequest(method, 
                url, 
                param, 
                false);
    }

    /**
     * 设置请求内容类型
     * @param type 内容类型
     */
    public void setContentType(String type)
    {
        if (type != null) {
            // Null types are ignored, and a later call replaces an earlier Content-Type.
            headers.put("Content-Type", type);
        }
    }
    
    /**
     * 设置结果监听器
     * @param l 结果监听器
     */
    public void setListener(OnResultListener<RESULT> l)
    {
        listener = l;
    }

    @Override
    public void onError(String errorCode, 
            String errorDetail, 
            HttpTask task)
    {
        if (Logger2.isDebugging()) {
            Logger2.debug(getTag(), 
                    "onError()| errorCode = " 
                    + errorCode + ", errorDetail = " 
                    + errorDetail + ", requestId = " 
                    + task.getRequestId());
        }
        
        // Null or empty codes become "-1", so transport errors always reach the listener with a
        // non-empty code.
        if (("".equals(errorCode)) || errorCode == null) {
            errorCode = "-1";
        }

        resultDelivery.deliverError(listener, 
                errorCode, 
                errorDetail, 
                task.getRequestId());
    }
    
    /**
     * 方法名：setRunOnMainThread
     * 功能描述：设置结果线程模式
     * @param onMainThread 若为true则返回结果将运行在主线程中，
     * 否则运行在其他线程
     * @return 无
     */
    public void setRunOnMainThread(boolean onMainThread)
    {
        resultDelivery.setRunOnMainThread2(onMainThread);
    }
    
    /**
     * 请求开始
     * @param method 请求的方式
     * @param url 请求URL
     * @param param 请求参数
     * @param paramIsString 是否以GET方式发起请求
     * @return 请求ID
     */
    public long doStartRequest(int method, 
            final String url, 
            PARAM param,
            final boolean paramIsString)
    {
        String errorId = checkPreconditions(method,
                url, param, paramIsString);
        // A failed check is reported with request id -1, and the method returns -1 without
        // creating a task.
        if (!"000000".equals(errorId)) {
            if (Logger2.isDebugging()) {
                Logger2.debug(getTag(), "startRequest()| "
                        + "check failed, not begin request");
            }
            
            resultDelivery.deliverError(listener, 
                    errorId, 
                    "", 
                    -1L);
            return -1;
        }
        
        if (Logger2.isDebugging()) {
            Logger2.debug(getTag(), "type= " 
                    + method + " url = '" 
                    + url + "' custom customParam = " 
                    + param + " isGet= " 
                    + paramIsString);
        }
        
        // Each start replaces the field with a new task. The task must exist before the try block
        // because the catch reads its request id.
        task = new DefaultHttpTask();
        task.setListener(this);
        
        try {
            byte[] data = buildBody(param, task);
            
            String requestUrl = buildUrl(url, data, task);
            
            // Headers are computed from the built URL and body before transformRequestData runs,
            // so they see the untransformed bytes; a null map adds nothing.
            Map<String, String> map = buildHeaders(requestUrl, data, task);
            if (map != null) {
                headers.putAll(map);
            }
            
            // processUrl gets the built URL, the original URL and the transformed body, and its
            // return value is the URL actually requested.
            byte[] newData = transformRequestData(data);
            requestUrl = processUrl(requestUrl, url, newData, task);
            
            task.setHeaders(headers);
            
            long id = task.getRequestId();
            if (Logger2.isDebugging()) {
                Logger2.debug(getTag(), "startRequest()| url = " + requestUrl 
                        + " request id= " + id + " data.len= " 
                        + (newData == null ? 0 : newData.length) + "headers= " + headers);
            }
            
            // With paramIsString true, the body is built and transformed but not sent; the request
            // is a GET to requestUrl.
            if (paramIsString) {
                task.startGet(requestUrl);
            }
            else {
                task.startPost(requestUrl, newData);
            }
            // The id returned to the caller is the same id later passed to the listener.
            return id;
        }
        catch (Exception ex) {
            if (Logger2.isDebugging()) {
                Logger2.debug(getTag(), "startRequest()| error happened", ex);
            }
            resultDelivery.deliverError(listener, 
                    "", 
                    "", 
                    task.getRequestId());
            // An exception while building or starting is reported with an empty code, which is not
            // mapped to "-1" here, and the method returns -10000.
            return -10000;
        }
    }
    
    /**
     * 方法名：processUrl
     * 功能描述：处理最终的请求URL
     * @param url 构建后的URL
     * @param oldUrl 原始URL
     * @param data 处理后的请求数据
     * @param task 请求任务
     * @return 最终的请求URL
     */
    protected String processUrl(String url,
            String oldUrl, 
            byte[] data, 
            HttpTask task)
    {
        return url;
    }

    /**
     * 方法名：buildHeaders
     * 功能描述：创建请求头
     * @param url 请求URL
     * @param data 请求数据
     * @param task 请求任务
     * @return 需要添加的请求头
     */
    protected Map<String, String> buildHeaders(String url,
            byte[] data,
            HttpTask task)
    {
        return null;
    }

    @Override
    public void onResult(byte[] data, HttpTask task)
    {
        // Without a listener, the response is neither parsed nor delivered.
        if (listener == null) {
            if (Logger2.isDebugging()) {
                Logger2.debug(getTag(), "onResult()| mListener is null");
            }
            return;
        }
        
        // A missing or empty body, a null parse result and a parse exception are all reported with
        // an empty code and detail.
        if ((data == null) || (data.length == 0)) {
            resultDelivery.deliverError(listener, 
                    "", 
                    "", 
                    task.getRequestId());
            return;
        }
        
        try {
            RESULT res = parseResult(data, task);
            
            if (res == null) {
                resultDelivery.deliverError(listener, 
                        "", 
                        "", 
                        task.getRequestId());
            }
            else {
                resultDelivery.deliverResult(listener, 
                        res, 
                        task.getRequestId());
            }
        }
        catch (Exception ex) {
            if (Logger2.isDebugging()) {
                Logger2.debug(getTag(), "onResult() error happened", ex);
            }
            
            resultDelivery.deliverError(listener, 
                    "", 
                    "", 
                    task.getRequestId());
        }
    }
}
