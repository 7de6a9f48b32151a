package com.ralsatia.kexiaobaorobtp2p.ui.setting;

import static org.junit.Assert.assertEquals;

import com.belritia.mqttserve.Mosquitto;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stub.robot.RobotStandIn;

/** The robot settings page's presenter reads the robot's config and a change is answered by the robot. */
@RunWith(RobolectricTestRunner.class)
public class RobotSettingTest {

    private static final String USER = "u1";
    private static final String ROBOT = "ROBOT0001";

    private Mosquitto broker;
    private RobotStandIn robot;
    private final BlockingQueue<String> shown = new LinkedBlockingQueue<>();

    private final SettingView view = new SettingView() {
        @Override
        public void showMsg(String msg) {
            shown.add("msg " + msg);
        }

        @Override
        public void showMsg(int msgId) {
            shown.add("msg " + msgId);
        }

        @Override
        public void showLoading() {
            shown.add("loading");
        }

        @Override
        public void hideLoading() {
            shown.add("loaded");
        }

        @Override
        public void displayConfig(String config) {
            shown.add("config " + config);
        }

        @Override
        public void finish() {
            shown.add("finish");
        }
    };

    @Before
    public void setUp() throws Exception {
        broker = new Mosquitto();
        System.setProperty("ralsatia.mqtt.url", broker.url());
        robot = new RobotStandIn(broker.url(), ROBOT);
        robot.start();
        Account.setUserId(USER);
        RalsatiaSDK.getInstance().initRalsatiaSDK(RuntimeEnvironment.getApplication(), USER, "13800000001",
                "md5", new ByteArrayInputStream(new byte[0]), "123456");
        for (int i = 0; i < 100 && !RalsatiaSDK.getInstance().isConnected(); i++) {
            Thread.sleep(100);
        }
    }

    @After
    public void tearDown() throws Exception {
        RalsatiaSDK.getInstance().disConnect();
        robot.stop();
        broker.stop();
    }

    @Test
    public void theConfigIsShownAndEyeProtectionIsSwitchedOnTheRobot() throws Exception {
        robot.getState().config.put("night_rest_mode", "1");
        DeviceBean bean = new DeviceBean();
        bean.setDeviceId(ROBOT);
        bean.setDeviceTypeId("robot");
        SettingPresenter presenter = new SettingPresenter();
        presenter.attachView(view);

        presenter.getDeviceConfig(bean);
        JSONObject config = new JSONObject(shown.poll(10, TimeUnit.SECONDS).substring("config ".length()));
        assertEquals("1", config.getString("night_rest_mode"));
        assertEquals("0", config.getString("protect_eye_time"));

        presenter.sendCmd("protect_eye_time", "1", bean);
        // the reply closes the loading dialog the request opened
        assertEquals(new HashSet<>(Arrays.asList("loading", "loaded")),
                new HashSet<>(Arrays.asList(shown.poll(10, TimeUnit.SECONDS), shown.poll(10, TimeUnit.SECONDS))));
        assertEquals("1", robot.getState().config.get("protect_eye_time"));
        presenter.destroyView(view);
    }
}
