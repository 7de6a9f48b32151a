package com.ralsatia.kexiaobaorobtp2p.ui.healthdata;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.belritia.mqttserve.Mosquitto;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.PublicApp;
import com.prirara.publiclib.model.repository.Account;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.model.DeviceDataInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.FamilyInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.SubDeviceList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stub.robot.RobotStandIn;

/**
 * The health page's chain through HealthPresenter: the robot's sub-devices, the first one's readings, the family, and
 * a member's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PublicApp.class)
public class HealthDataTest {

    private static final String USER = "u1";
    private static final String ROBOT = "ROBOT0001";

    private Mosquitto broker;
    private RobotStandIn robot;
    private final BlockingQueue<Object> shown = new LinkedBlockingQueue<>();

    private final HealthView view = new HealthView() {
        @Override
        public void showMsg(String s) {
            shown.add("msg " + s);
        }

        @Override
        public void loadFail() {
            shown.add("loadFail");
        }

        @Override
        public void disPlayFamily(FamilyInfo familyInfo) {
            shown.add(familyInfo);
        }

        @Override
        public void disPlaySubDevice(List<SubDeviceList.DeviceList> list) {
            shown.add(list);
        }

        @Override
        public void disPlayDeviceData(DeviceDataInfo deviceDataInfo) {
            shown.add(deviceDataInfo);
        }
    };

    @Before
    public void setUp() throws Exception {
        broker = new Mosquitto();
        System.setProperty("ralsatia.mqtt.url", broker.url());
        robot = new RobotStandIn(broker.url(), ROBOT);
        robot.start();
        robot.getState().users.put(USER, "Mum");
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

    @SuppressWarnings("unchecked")
    @Test
    public void subDevicesTheirReadingsAndTheFamilyAreShown() throws Exception {
        HealthPresenter presenter = new HealthPresenter();
        presenter.attachView(view);

        presenter.getSubDevice(ROBOT);
        List<SubDeviceList.DeviceList> devices = (List<SubDeviceList.DeviceList>) shown.poll(10, TimeUnit.SECONDS);
        assertEquals("SCALE0001", devices.get(0).device_id);

        presenter.getDeviceData(devices.get(0), ROBOT);
        DeviceDataInfo data = (DeviceDataInfo) shown.poll(10, TimeUnit.SECONDS);
        assertEquals("体重", data.data.get(0).name);
        assertEquals("18.5kg", data.data.get(0).value);

        presenter.getFamilyMember();
        FamilyInfo family = (FamilyInfo) shown.poll(10, TimeUnit.SECONDS);
        assertEquals("Mum", family.family_list.get(0).user_name);
        presenter.destroyView(view);

        // the member's page as HealthDataFragment builds it
        Intent page = new Intent();
        page.putExtra("memberInfo", family.family_list.get(0));
        page.putExtra("data", data);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PersonInfoFragment.newInstance(page)).commitNow();
        assertEquals("Mum", ((TextView) host.findViewById(R.id.health_content)).getText().toString());
    }
}
