package com.prirara.photoviewlib.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirara.photoviewlib.entity.CallbackInfo;
import com.prirara.photoviewlib.entity.FamilyPhotoInfo;
import com.prirara.photoviewlib.entity.QINIUConfigEntity;
import com.prirara.photoviewlib.entity.event.QINIUUploadEvent;
import com.prirara.photoviewlib.utils.FileUtils;
import com.prirara.publiclib.PublicApp;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkClient;
import com.ralsatia.kexiaobaorobtp2p.model.request.RegisterRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.VerifyCodeRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.RegisterResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubserver.BackendServer;
import stubserver.LocalBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = PublicApp.class)
public class ImageRequestTest {

    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(CallbackInfo<QINIUConfigEntity> info) {
        events.add(info);
    }

    @Subscribe
    public void onEvent(QINIUUploadEvent event) {
        events.add(event);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void photosUploadedUnderTheirNamesArePublishedAndListedNewestFirst() throws Exception {
        BackendServer server = LocalBackend.get().pointAppHere();
        String mobile = "13900000016";
        APIService api = NetworkClient.getInstance().getService(APIService.class);
        api.findRegisterCode(new VerifyCodeRequest(mobile, "app")).execute();
        RegisterResponse.RegisterBoby user = api.register(new HashMap<>(), new RegisterRequest("app", "key", mobile,
                server.backend().captchaFor(mobile), "secret", "")).execute().body().data;
        Account.setUserId(user.userId);
        Account.setLoginToken(user.token);
        EventBus.getDefault().register(this);

        new ImageRequest().requestQINIUConfig(user.userId, user.token, 1);
        waitFor(() -> events.size() == 1);
        QINIUConfigEntity config = ((CallbackInfo<QINIUConfigEntity>) events.get(0)).getData();
        List<String> grid = Arrays.asList(png("first.png").getPath(), png("second.png").getPath(), "");
        QINIUImageManager.getInstance().upLoadImageList(grid, config.getToken());
        waitFor(() -> events.size() == 3);
        assertEquals(2, ((QINIUUploadEvent) events.get(2)).currentPosition);
        assertEquals(200, ((QINIUUploadEvent) events.get(2)).code);
        EventBus.getDefault().unregister(this);

        List<com.prirara.photoviewlib.entity.CallbackInfo> replies = new ArrayList<>();
        ImageRequest request = new ImageRequest();
        request.imageUpload(user.userId, FileUtils.getDisposeList(grid.subList(0, 1), config.getAccessUrl()), "Home", replies::add);
        waitFor(() -> replies.size() == 1);
        request.imageUpload(user.userId, FileUtils.getDisposeList(grid, config.getAccessUrl()), "", replies::add);
        waitFor(() -> replies.size() == 2);
        request.requestImages(user.userId, "1", "10", "2017-03-10 00:00:00", "2999-01-01 00:00:00", replies::add);
        waitFor(() -> replies.size() == 3);

        List<FamilyPhotoInfo> moments = (List<FamilyPhotoInfo>) ((TreeMap) replies.get(2).getData()).get("list");
        assertEquals(2, moments.size());
        assertEquals(Arrays.asList(config.getAccessUrl() + "first.png", config.getAccessUrl() + "second.png"),
                moments.get(0).getImageUrls());
        assertEquals("Home", moments.get(1).getLocation());
        assertEquals(2, server.backend().photos.moments().size());
    }

    static File png(String name) throws Exception {
        File file = new File(System.getProperty("java.io.tmpdir"), name);
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
