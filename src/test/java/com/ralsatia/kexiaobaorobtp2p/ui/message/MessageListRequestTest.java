package com.ralsatia.kexiaobaorobtp2p.ui.message;

import static org.junit.Assert.assertEquals;

import com.ralsatia.kexiaobaorobtp2p.ui.utils.OkhttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import stubserver.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class MessageListRequestTest {

    @Test
    public void systemMessagesComeFromTheHostSetting() throws Exception {
        LocalBackend.get();
        CompletableFuture<String> body = new CompletableFuture<>();
        OkhttpUtils.postMessageRequest(GetMessageListRequest.messageUrl(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                body.completeExceptionally(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body.complete(response.body().string());
            }
        }, "");

        JSONObject reply = new JSONObject(body.get(10, TimeUnit.SECONDS));
        assertEquals("成功", reply.getString("message"));
        JSONObject first = reply.getJSONObject("data").getJSONArray("sysMsgList").getJSONObject(0);
        assertEquals("欢迎使用", first.getString("msgName"));
        assertEquals(2, reply.getJSONObject("data").getJSONArray("sysMsgList").length());
    }
}
