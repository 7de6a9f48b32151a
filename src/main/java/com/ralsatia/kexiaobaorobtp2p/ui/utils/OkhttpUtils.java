/*
 * Posts a message-list request as JSON. postMessageRequest wraps the app key and user id in a
 * GetMessageListRequest, serializes it with Gson and queues it on a new OkHttpClient.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.utils;

import com.ralsatia.kexiaobaorobtp2p.ui.message.GetMessageListRequest;
import com.google.gson.Gson;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkhttpUtils {

    public static void postBookRequest(String path, Callback callback, int age) {
    }

    public static void postMessageRequest(String path, Callback callback, String userId) {

        OkHttpClient client = new OkHttpClient();
        GetMessageListRequest request = new GetMessageListRequest("YOUR_APP_KEY", userId);
        Gson gson = new Gson();
        String profileJson = gson.toJson(request);
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), profileJson);

        Request request1 = new Request.Builder()
                .url(path)
                .post(formBody)
                .addHeader("content-type", "application/json;charset:utf-8")
                .addHeader("Home", "china")
                .addHeader("user-agent", "android")
                .build();
        // enqueue returns at once. The caller's Callback runs later on an OkHttp worker thread, so
        // UI updates must be posted back to the main thread.
        client.newCall(request1).enqueue(callback);

    }
}
