package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.belritia.mqttserve.Mosquitto;
import com.belritia.mqttserve.RalsatiaSDK;
import com.google.gson.Gson;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.model.ApkInfoResponse;
import com.ralsatia.kexiaobaorobtp2p.model.Metadata;
import com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.AlbumActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player.AlbumPlayerManager;
import com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player.AlbumRobotPlayer;
import com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player.PlayerFragment;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ContentsInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.TagInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.robot.RobotStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Albums sent to the robot (play_album, control_play, set_radio_volume) through mosquitto and the robot stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentRobotTest {
    private static final String ROBOT = "ROBOT0001";

    private Mosquitto broker;
    private RobotStandIn robot;
    private final DeviceBean device = new DeviceBean();
    private final List<String> shown = new ArrayList<>();

    private final EducationView view = new EducationView() {
        public void loadFail() {}
        public void playFail() { shown.add("fail"); }
        public void playSuccess() { shown.add("playing"); }
        public void showLoading() {}
        public void hideLoading() {}
        public void controlFail() {}
        public void showMsg(String msg) {}
        public void displayContent(List<TagInfo> catsList, int totalPage, int count) {}
        public void displayHotRecommend(List<ContentsInfo> contents, int totalPage, int count) {}
        public void displayHotRecommendNew(List<TagInfo> contents, int totalPage, int count) {}
        public void displayAudio(List<ContentsInfo> contents, int totalPage, int count) {}
    };

    @Before
    public void setUp() throws Exception {
        broker = new Mosquitto();
        robot = new RobotStandIn(broker.url(), ROBOT);
        robot.start();
        System.setProperty("ralsatia.mqtt.url", broker.url());
        Account.setUserId("u1");
        device.setDeviceId(ROBOT);
        device.setDeviceTypeId("1");
        MainApplication.getInstance().setmDeviceBean(device);
        RalsatiaSDK.getInstance().initRalsatiaSDK(RuntimeEnvironment.getApplication(), "u1", "13800000001",
                "md5", new ByteArrayInputStream(new byte[0]), "123456");
        await(() -> RalsatiaSDK.getInstance().isConnected());
    }

    @After
    public void tearDown() throws Exception {
        RalsatiaSDK.getInstance().disConnect();
        robot.stop();
        broker.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    private static ContentsInfo track(String name) {
        ContentsInfo info = new ContentsInfo();
        info.name = name;
        info.play_url = "http://127.0.0.1/" + name + ".mp3";
        return info;
    }

    @Test
    public void anAlbumSentFromTheListPlaysOnTheRobot() throws Exception {
        EducationPresenter presenter = new EducationPresenter();
        presenter.attachView(view);
        List<ContentsInfo> album = Arrays.asList(track("丑小鸭"), track("小美人鱼"));

        presenter.play(device, album.get(0), album);

        await(() -> shown.contains("playing"));
        assertEquals("2", robot.getState().playState);
        assertEquals(2, robot.getState().album.size());
        assertEquals("小美人鱼", robot.getState().album.get(1).getAsJsonObject().get("song_name").getAsString());
    }

    @Test
    public void thePlayerControlsTheRobot() throws Exception {
        AlbumPlayerManager manager = AlbumPlayerManager.getInstance();
        manager.addPlayerStateListener(AlbumRobotPlayer.getInstance());
        List<Metadata> album = new ArrayList<>();
        for (String title : new String[]{"两只老虎", "小星星", "找朋友"}) {
            Metadata metadata = new Metadata();
            metadata.setId(title);
            metadata.setTitle(title);
            album.add(metadata);
        }

        manager.playAll(album, 1);
        await(() -> robot.getState().album.size() == 2);
        manager.playpause();
        await(() -> "1".equals(robot.getState().playState));
        assertFalse(manager.isPlaying());
        manager.next();
        await(() -> robot.getState().album.size() == 1);
        assertEquals("找朋友", robot.getState().album.get(0).getAsJsonObject().get("song_name").getAsString());
        assertEquals(2, manager.getPlayIndex());

        // a volume chosen in the player's popup reaches the robot, and the popup opens on it again
        Intent channel = new Intent().putExtra(RuntimeEnvironment.getApplication().getString(R.string.ximalaya_key),
                new Gson().fromJson("{\"bak1\":\"6\",\"bak2\":\"童话\"}", ApkInfoResponse.ApkInfo.Data.class));
        AlbumActivity screen = Robolectric.buildActivity(AlbumActivity.class, channel).setup().get();
        PlayerFragment player = new PlayerFragment();
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.content_fl, player).commitNow();
        player.getView().findViewById(R.id.iv_volume).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        SeekBar volume = popup.getContentView().findViewById(R.id.sb_volume);
        volume.setProgress(70);
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        await(() -> "70".equals(robot.getState().radioVolume));
        popup.dismiss();
        volume.setProgress(0);
        player.getView().findViewById(R.id.iv_volume).performClick();
        await(() -> volume.getProgress() == 70);
    }
}
