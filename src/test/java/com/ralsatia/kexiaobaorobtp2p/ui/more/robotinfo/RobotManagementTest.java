package com.ralsatia.kexiaobaorobtp2p.ui.more.robotinfo;

import static com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig.await;
import static com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.publiclib.model.repository.Account;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.more.wifi.DeviceWifiActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.more.wifi.WifiConnectDialog;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.Backend;

/** The More tab's robot rows: the baby's info, the robot's own info and Wi-Fi set-up, with the robot the user's. */
@RunWith(RobolectricTestRunner.class)
public class RobotManagementTest {

    private CareRig rig;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        rig = new CareRig();
        rig.robot.getState().ownerId = Account.getUserId();
        rig.robot.getState().users.put(Account.getUserId(), Account.getUserMobile());
    }

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    /** The home screen, on the More tab, its row tapped: the screen it starts. */
    private <T extends android.app.Activity> T fromMoreTab(int row, Class<T> screen) throws InterruptedException {
        if (main == null) {
            main = rig.open(MainActivity.class);
            click(main.findViewById(R.id.robot_message_rb));
        }
        click(main.findViewById(row));
        return rig.open(screen, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theOwnerChangesTheBabysInfoAndTheRobotKeepsIt() throws Exception {
        RobotInfoActivity info = fromMoreTab(R.id.baby_rl, RobotInfoActivity.class);
        click(info.findViewById(R.id.baby_info_relayout));
        BabyInfoActivity baby = rig.open(BabyInfoActivity.class, shadowOf(info).getNextStartedActivity());
        ((EditText) baby.findViewById(R.id.baby_info_name_text)).setText("Leo");
        click(baby.findViewById(R.id.baby_info_birthday_text));
        click(CareRig.latestDialog().findViewById(com.prirara.publiclib.R.id.bt_confirm));
        click(baby.findViewById(R.id.baby_sex_girl_select_cb));
        click(baby.findViewById(R.id.btn_set_baby_button));

        assertTrue(await(baby::isFinishing));
        assertEquals("Leo", rig.robot.getState().babyInfo.get("alias_name").getAsString());
        assertEquals("0", rig.robot.getState().babyInfo.get("gender").getAsString());
        String birthday = ((TextView) baby.findViewById(R.id.baby_info_birthday_text)).getText().toString();
        assertTrue(birthday.matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(birthday, rig.robot.getState().babyInfo.get("birthday").getAsString());
        assertEquals("Leo", MainApplication.getInstance().getmDeviceBean().getAlias_name());
    }

    @Test
    public void theDeviceInfoScreenShowsWhatTheRobotReports() throws Exception {
        rig.robot.getState().deviceName = "Kitchen robot";
        rig.robot.getState().deviceVersion = "2.4.1";
        main = rig.open(MainActivity.class);
        main.getdeviceinfoRequest(Backend.ROBOT_ID);
        assertTrue(await(() -> "2.4.1".equals(MainApplication.getInstance().getmDeviceBean().getDeviceVersion())));
        click(main.findViewById(R.id.robot_message_rb));

        RobotInfoActivity info = fromMoreTab(R.id.baby_rl, RobotInfoActivity.class);
        click(info.findViewById(R.id.robot_info_rl));
        DeviceInfoActivity device = rig.open(DeviceInfoActivity.class, shadowOf(info).getNextStartedActivity());
        assertEquals("Kitchen robot", text(device, R.id.device_name_text));
        assertEquals(Backend.ROBOT_ID, text(device, R.id.device_id_text));
        assertEquals("2.4.1", text(device, R.id.device_version_text));
        assertEquals(Account.getUserMobile(), text(device, R.id.device_admin_text));
    }

    @Test
    public void theRobotJoinsTheNetworkTheUserChoseFromTheCodeShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        List<ScanResult> seen = new ArrayList<>();
        for (String name : new String[]{"Neighbours", "Home-5G"}) {
            ScanResult network = new ScanResult();
            network.SSID = name;
            network.BSSID = "00:11:22:33:44:0" + seen.size();
            seen.add(network);
        }
        shadowOf(wifi).setScanResults(seen);

        DeviceWifiActivity networks = fromMoreTab(R.id.device_wifi_connect_rl, DeviceWifiActivity.class);
        RecyclerView list = networks.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        WifiConnectDialog dialog = (WifiConnectDialog) CareRig.latestDialog();
        assertEquals("Home-5G", ((TextView) dialog.findViewById(R.id.wifi_ssid_text)).getText().toString());
        ((EditText) dialog.findViewById(R.id.wifi_password_edit)).setText("s3cret pass");
        click(dialog.findViewById(R.id.wifi_connect_btn));

        Bitmap code = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.wifi_qr_image)).getDrawable()).getBitmap();
        int[] argb = new int[code.getWidth() * code.getHeight()];
        code.getPixels(argb, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertTrue(rig.robot.getState().scanWifiCode(argb, code.getWidth(), code.getHeight()));
        assertEquals("Home-5G", rig.robot.getState().wifiSsid);
        assertEquals("s3cret pass", rig.robot.getState().wifiPassword);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
