package com.prirara.publiclib.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.belritia.mqttserve.Mosquitto;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.repository.DeviceRepository;
import com.prirara.publiclib.model.table.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.robot.RobotStandIn;

/**
 * A robot going offline reaches the app's background service (SuperService, started by MessageManager at the app's
 * start) through the push stand-in and MessageManager, and shows as a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceOfflineNoticeTest {

    private static final String ROBOT = "ROBOT0001";

    private Mosquitto broker;
    private RobotStandIn robot;

    @Before
    public void setUp() throws Exception {
        broker = new Mosquitto();
        System.setProperty("ralsatia.mqtt.url", broker.url());
        robot = new RobotStandIn(broker.url(), ROBOT);
        robot.start();
    }

    @After
    public void tearDown() throws Exception {
        robot.stop();
        broker.stop();
    }

    @Test
    public void aRobotGoingOfflineShowsTheNotice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Account.setUserId("u1");
        Account.setUser("u1", "13800000001", "13800000001", "Mum");
        Account.setLogin(true);
        DeviceBean bean = new DeviceBean();
        bean.setDeviceId(ROBOT);
        bean.setDeviceName("Bobby");
        DeviceRepository.saveDevice("u1", DeviceBean.DEVICE_USER, bean);
        shadowOf(Looper.getMainLooper()).idle(); // the service bound at start is created

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // pushes sent before the push channel has subscribed are lost, so the robot repeats its state
        for (int i = 0; i < 100 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
            robot.setOnline(false);
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Notification notice = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("设备Bobby已离线", String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals("0", DeviceRepository.querySingleDevice("u1", ROBOT, DeviceBean.DEVICE_USER).getUserDeviceState());
    }
}
