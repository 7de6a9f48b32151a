package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bellreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belritia.mqttserve.Mosquitto;
import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.sdk.IRalsatiaFactory;
import com.belritia.mqttserve.sdk.RalsatiaCallback;
import com.prirara.publiclib.pub_utils.GsonUtils;
import com.ralsatia.kexiaobaorobtp2p.model.GetRembindThingList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stub.robot.RobotStandIn;

/**
 * Reminders as the reminder screens send them (RalsatiaSDK's add/get/modify/delete_user_transaction) and read
 * them (the list reply under event 8208 into GetRembindThingList), against mosquitto and the robot stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderRobotTest {

    private static final String USER = "u1";
    private static final String ROBOT = "ROBOT0001";

    private Mosquitto broker;
    private RobotStandIn robot;
    private final BlockingQueue<String> replies = new LinkedBlockingQueue<>();
    private final IRalsatiaFactory listener = new IRalsatiaFactory() {
        @Override
        public void messageCallback(int event, String s) {
            replies.add(event + " " + s);
        }
    };

    @Before
    public void setUp() throws Exception {
        broker = new Mosquitto();
        robot = new RobotStandIn(broker.url(), ROBOT);
        robot.start();
        System.setProperty("ralsatia.mqtt.url", broker.url());
        RalsatiaCallback.getInstance().setIRalsatiaListener(listener);
        RalsatiaSDK.getInstance().initRalsatiaSDK(RuntimeEnvironment.getApplication(), USER, "13800000001",
                "md5", new ByteArrayInputStream(new byte[0]), "123456");
        for (int i = 0; i < 100 && !RalsatiaSDK.getInstance().isConnected(); i++) {
            Thread.sleep(100);
        }
    }

    @After
    public void tearDown() throws Exception {
        RalsatiaCallback.getInstance().removeIRalsatiaListener(listener);
        RalsatiaSDK.getInstance().disConnect();
        robot.stop();
        broker.stop();
    }

    private String reply(int event) throws Exception {
        for (String reply; (reply = replies.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (reply.startsWith(event + " ")) {
                return reply.substring(String.valueOf(event).length() + 1);
            }
        }
        throw new AssertionError("no reply " + event);
    }

    private GetRembindThingList list() throws Exception {
        RalsatiaSDK.getInstance().getRembindTingList(USER, ROBOT);
        return GsonUtils.getSingleBean(reply(8208), GetRembindThingList.class);
    }

    @Test
    public void aReminderCreatedIsListedEditedAndDeleted() throws Exception {
        assertTrue(RalsatiaSDK.getInstance().addRembindTing(USER, ROBOT, "吃药", "0", "", "1", "MO,WE",
                "2030-5-6   08:30", Arrays.asList("0", "2"), "饭后"));
        String id = new JSONObject(reply(8200)).getString("transaction_id");

        GetRembindThingList listed = list();
        assertEquals("0", listed.error_no);
        assertEquals(1, listed.RembindThinglist.size());
        RembindThingItem item = listed.RembindThinglist.get(0);
        assertEquals(id, item.getTransaction_id());
        assertEquals("吃药", item.getTopic());
        assertEquals("MO,WE", item.getWeekday());
        assertEquals(Arrays.asList("0", "2"), item.getMember());

        RalsatiaSDK.getInstance().modifyRembindTing(USER, ROBOT, "喝水", "0", "", "1", "never",
                "2030-5-7   09:00", item.getMember(), "", id);
        assertEquals("0", new JSONObject(reply(8201)).getString("error_no"));
        assertEquals("喝水", list().RembindThinglist.get(0).getTopic());

        RalsatiaSDK.getInstance().deleteRembindTing(USER, ROBOT, id);
        assertEquals("0", new JSONObject(reply(8209)).getString("error_no"));
        assertTrue(list().RembindThinglist.isEmpty());
    }
}
