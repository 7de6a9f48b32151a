package com.ralsatia.kexiaobaorobtp2p.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;
import com.ralsatia.kexiaobaorobtp2p.model.request.QiNiuConfigRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.RegisterRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.VerifyCodeRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.QiNiuConfigResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.prirara.publiclib.network.NetworkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import stubserver.BackendServer;
import stubserver.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class UploadFileUtilsTest {

    /** A signed-in user's upload token from the backend's Qiniu configuration. */
    static String uploadToken(BackendServer server, String mobile) throws Exception {
        APIService api = NetworkClient.getInstance().getService(APIService.class);
        api.findRegisterCode(new VerifyCodeRequest(mobile, "app")).execute();
        String token = api.register(new HashMap<>(), new RegisterRequest("app", "key", mobile,
                server.backend().captchaFor(mobile), "secret", "")).execute().body().data.token;
        HashMap<String, Object> head = new HashMap<>();
        head.put("token", token);
        QiNiuConfigResponse config = api.getQiNiuConfig(head, new QiNiuConfigRequest("2", "", "app")).blockingFirst();
        return config.data.token;
    }

    @Test
    public void theServerRefusesAFileThatIsNoImage() throws Exception {
        BackendServer server = LocalBackend.get().pointAppHere();
        String token = uploadToken(server, "13900000015");
        File notes = File.createTempFile("notes", ".jpg");
        Files.write(notes.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));

        ResponseInfo[] result = new ResponseInfo[1];
        String[] key = new String[1];
        UploadFileUtils.upLoadPicture(notes.getPath(), token, (k, info, response) -> {
            key[0] = k;
            result[0] = info;
        }, null);
        for (long end = System.currentTimeMillis() + 10000; result[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull(result[0]);
        assertFalse(result[0].isOK());
        assertEquals(403, result[0].statusCode);
        assertEquals(null, server.backend().photos.file(key[0]));
    }
}
