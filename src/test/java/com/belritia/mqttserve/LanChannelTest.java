package com.belritia.mqttserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belritia.mqttserve.lan.discover.CloudUdp;
import com.belritia.mqttserve.lan.discover.LanDeviceBean;
import com.belritia.mqttserve.lan.discover.LanDeviceBeanHandler;
import com.belritia.mqttserve.lan.discover.LanDiscoverConnect;
import com.belritia.mqttserve.sdk.IRalsatiaFactory;
import com.belritia.mqttserve.sdk.RalsatiaCallback;
import com.belritia.mqttserve.sdk.bean.ipcamera.BaseIpcamera;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stub.robot.RobotStandIn;

/** LAN search, TCP login and a cmd-topic request over TCP, with the robot stand-in's LAN side only. */
@RunWith(RobolectricTestRunner.class)
public class LanChannelTest {

    private static final String USER = "u1";
    private static final String ROBOT = "ROBOT0002";

    private final BlockingQueue<String> replies = new LinkedBlockingQueue<>();
    private final IRalsatiaFactory listener = new IRalsatiaFactory() {
        @Override
        public void getSdcardInfo(String s) {
            replies.add(s);
        }
    };
    private RobotStandIn robot;

    @After
    public void tearDown() {
        RalsatiaCallback.getInstance().removeIRalsatiaListener(listener);
        LanDiscoverConnect.getInstance().closeTcp(ROBOT);
        CloudUdp.getInstance().destroy();
        robot.stop();
    }

    @Test
    public void aBoundRobotFoundOnTheLanTakesCmdRequestsOverTcp() throws Exception {
        int robotUdp = Mosquitto.freePort();
        System.setProperty("ralsatia.lan.broadcast", "127.0.0.1");
        System.setProperty("ralsatia.lan.udp.target", String.valueOf(robotUdp));
        System.setProperty("ralsatia.lan.udp.port", String.valueOf(Mosquitto.freePort()));
        robot = new RobotStandIn("tcp://127.0.0.1:1", ROBOT); // its MQTT side is not started
        robot.getState().users.put(USER, "13800000001");
        robot.startLan(robotUdp, Mosquitto.freePort());

        LanDiscoverConnect lan = LanDiscoverConnect.getInstance();
        lan.setUserId(USER);
        lan.startDiscover(new LanDeviceBeanHandler() {
            @Override
            public Object hadAddDevice(LanDeviceBean bean) {
                return ROBOT.equals(bean.getDeviceId()) ? bean.getDeviceId() : null;
            }

            @Override
            public void fillLandDevice(LanDeviceBean bean, Object device) {
            }
        });
        lan.connectDevice(ROBOT);
        for (int i = 0; i < 100 && !lan.isLoginTcp(ROBOT); i++) {
            Thread.sleep(50);
        }
        assertTrue(lan.isLoginTcp(ROBOT));

        RalsatiaCallback.getInstance().setIRalsatiaListener(listener);
        BaseIpcamera request = new BaseIpcamera();
        request.userId = USER;
        request.deviceId = ROBOT;
        assertTrue(RalsatiaSDK.getInstance().getSdcardInfo(request));
        JSONObject reply = new JSONObject(replies.poll(10, TimeUnit.SECONDS));
        assertEquals("0", reply.getString("error_no"));
        assertEquals(robot.getState().sdcardTotal, reply.getLong("total"));
    }
}
