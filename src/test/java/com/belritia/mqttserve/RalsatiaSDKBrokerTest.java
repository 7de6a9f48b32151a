package com.belritia.mqttserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belritia.mqttserve.lisenter.UserStateLisenter;
import com.belritia.mqttserve.sdk.IRalsatiaFactory;
import com.belritia.mqttserve.sdk.RalsatiaCallback;
import com.belritia.mqttserve.sdk.bean.profession.AddDeviceRequest;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stub.robot.RobotStandIn;

/** RalsatiaSDK against mosquitto and the robot stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RalsatiaSDKBrokerTest {

    private static final String USER = "u1";
    private static final String ROBOT = "ROBOT0001";

    private Mosquitto broker;
    private RobotStandIn robot;
    private final BlockingQueue<String> replies = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> states = new LinkedBlockingQueue<>();

    private final IRalsatiaFactory listener = new IRalsatiaFactory() {
        @Override
        public void addDevice(String s) {
            replies.add("addDevice " + s);
        }

        @Override
        public void getUserDeviceList(String s) {
            replies.add("getUserDeviceList " + s);
        }

        @Override
        public void getDeviceInfo(String s) {
            replies.add("getDeviceInfo " + s);
        }

        @Override
        public void messageCallback(int event, String s) {
            replies.add(event + " " + s);
        }
    };

    private final UserStateLisenter userState = new UserStateLisenter() {
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            states.add("connectComplete");
        }

        @Override
        public void connectionLost(Throwable cause) {
            states.add("connectionLost");
        }

        @Override
        public void mqttDisconnect() {
        }

        @Override
        public void netLost(Throwable cause) {
            states.add("netLost");
        }

        @Override
        public void connectFailed(Throwable cause) {
            states.add("connectFailed");
        }
    };

    @Before
    public void setUp() throws Exception {
        broker = new Mosquitto();
        System.setProperty("ralsatia.mqtt.url", broker.url());
        robot = new RobotStandIn(broker.url(), ROBOT);
        robot.start();
        RalsatiaCallback.getInstance().setIRalsatiaListener(listener);
        RalsatiaSDK.getInstance().setUserState(userState);
        connect();
    }

    @After
    public void tearDown() throws Exception {
        RalsatiaCallback.getInstance().removeIRalsatiaListener(listener);
        RalsatiaSDK.getInstance().disConnect();
        robot.stop();
        broker.stop();
    }

    private void connect() throws Exception {
        RalsatiaSDK.getInstance().initRalsatiaSDK(RuntimeEnvironment.getApplication(), USER, "13800000001",
                "md5", new ByteArrayInputStream(new byte[0]), "123456");
        assertEquals("connectComplete", states.poll(10, TimeUnit.SECONDS));
        assertNull(states.poll(2, TimeUnit.SECONDS)); // one report per connection
    }

    private JSONObject reply(String prefix) throws Exception {
        for (String reply; (reply = replies.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (reply.startsWith(prefix + " ")) {
                return new JSONObject(reply.substring(prefix.length() + 1));
            }
        }
        throw new AssertionError("no " + prefix);
    }

    @Test
    public void bindingAndDeviceListReachTheRobotAndComeBackToTheListener() throws Exception {
        AddDeviceRequest request = new AddDeviceRequest();
        request.setUserId(USER);
        request.setUserName("13800000001");
        request.setDeviceId(ROBOT);
        request.setDeviceName("Bobby");
        request.setDeviceTypeId("robot");
        assertTrue(RalsatiaSDK.getInstance().addDevice(request));
        assertEquals("0", reply("addDevice").getString("error_no"));

        RalsatiaSDK.getInstance().getUserDeviceList();
        JSONObject list = reply("getUserDeviceList");
        assertEquals(ROBOT, list.getJSONArray("device_list").getJSONObject(0).getString("device_id"));
        assertEquals("Bobby", list.getJSONArray("device_list").getJSONObject(0).getString("device_name"));
        // the app's screens get the same reply under PRClien's event code 0x2005
        assertEquals(ROBOT, reply(String.valueOf(0x2005)).getJSONArray("device_list").getJSONObject(0)
                .getString("device_id"));
        assertEquals(USER, robot.getState().ownerId);
    }

    @Test
    public void aReplyWithAnErrorNumberReachesTheListener() throws Exception {
        RalsatiaSDK.getInstance().getDeviceInfo(USER, "NO_SUCH_DEVICE");
        JSONObject reply = reply("getDeviceInfo");
        assertEquals("1", reply.getString("error_no"));
        assertEquals(1, reply(String.valueOf(0x2019)).getInt("error_no"));
    }

    @Test
    public void kickedOffByTheSameClientIdIsALostConnectionAndReconnects() throws Exception {
        MqttClient intruder = new MqttClient(broker.url(), USER, new MemoryPersistence());
        intruder.connect();
        assertEquals("connectionLost", states.poll(10, TimeUnit.SECONDS));
        assertTrue(!RalsatiaSDK.getInstance().isConnected());
        intruder.disconnect();
        intruder.close();

        connect();
        assertTrue(RalsatiaSDK.getInstance().isConnected());
        RalsatiaSDK.getInstance().getDeviceInfo(USER, ROBOT);
        assertNotNull(reply("getDeviceInfo"));
    }
}
