package com.ralsatia.kexiaobaorobtp2p.ui.more.getfamily;

import static com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig.await;
import static com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belritia.mqttserve.request.RequestHelper;
import com.belritia.mqttserve.utils.Des;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.network.NetworkClient;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.contants.APIUtils;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetFamilyRequest;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.login.LoginActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.more.devicecode.InvitFamilyActivit;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.robot.RobotStandIn;

/**
 * The More tab's family members (one who deletes the robot leaves the family; the owner removes one, and the robot
 * drops her); with two robots bound, a new login lists both and switching robots from the home screen's popup.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyMembersTest {

    private static int robots;

    private CareRig rig;
    private RobotStandIn second;

    @Before
    public void setUp() throws Exception {
        rig = new CareRig();
    }

    @After
    public void tearDown() throws Exception {
        rig.stop();
        if (second != null) {
            second.stop();
        }
    }

    /** The user ids in a robot's family, as the backend lists them to the app (appFamily/list). */
    private static List<String> members(String deviceId) throws Exception {
        String data = NetworkClient.getInstance().getService(APIService.class).getFamily(
                APIUtils.toMap(RuntimeEnvironment.getApplication()),
                new GetFamilyRequest(Account.getUserId(), deviceId, "", "YOUR_USER_KEY")).execute().body().data;
        List<String> ids = new ArrayList<>();
        JSONArray list = new JSONObject(data).getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            ids.add(list.getJSONObject(i).getString("userId"));
        }
        return ids;
    }

    @Test
    public void theOwnerRemovesAFamilyMemberFromTheInviteScreen() throws Exception {
        // a robot of its own bound to the owner, mother and grandfather, its family joined through the app's call
        String robotId = "R851F" + String.format("%07d", ++robots);
        rig.server.backend().addRobot(robotId);
        second = new RobotStandIn(rig.broker.url(), robotId);
        second.getState().ownerId = Account.getUserId();
        second.getState().users.put(Account.getUserId(), Account.getUser().getMobile());
        second.getState().users.put("20002", "13900000002");
        second.getState().users.put("20003", "13900000003");
        second.start();
        DeviceBean robot = new DeviceBean();
        robot.setDeviceId(robotId);
        MainApplication.getInstance().setmDeviceBean(robot);
        Account.setDeviceId(robotId);
        Account.setOwnerid(Account.getUserId());
        PRClien.getInstance().sendAddFamily(Account.getUserId(), robotId, Account.getUser().getMobile(), "爸爸",
                RuntimeEnvironment.getApplication());
        assertTrue(await(() -> call(() -> members(robotId).size() == 1)));
        PRClien.getInstance().sendAddFamily("20002", robotId, "13900000002", "妈妈", RuntimeEnvironment.getApplication());
        assertTrue(await(() -> call(() -> members(robotId).size() == 2)));
        PRClien.getInstance().sendAddFamily("20003", robotId, "13900000003", "爷爷", RuntimeEnvironment.getApplication());
        assertTrue(await(() -> call(() -> members(robotId).size() == 3)));
        // the grandfather deletes the robot from his phone (delete_device): he leaves the backend's family too
        JSONObject leave = new JSONObject().put("user_id", "20003").put("device_id", robotId);
        RequestHelper.userToServerUserPublicString(leave, "20003", "delete_device");
        MqttClient phone = new MqttClient(rig.broker.url(), "grandfather-phone", new MemoryPersistence());
        phone.connect();
        phone.publish("ralsatia/server/user/1.1/", Des.doEncode(leave.toString()).getBytes(StandardCharsets.UTF_8),
                1, false);
        phone.disconnect();
        assertTrue(await(() -> call(() -> members(robotId).size() == 2)));

        MainActivity main = rig.open(MainActivity.class);
        click(main.findViewById(R.id.robot_message_rb));
        click(main.findViewById(R.id.invit_rl));
        InvitFamilyActivit invite = rig.open(InvitFamilyActivit.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = invite.findViewById(R.id.family_member_recycle);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        int mother = PRClien.getInstance().getmFamilyRember().get(0).getUserId().equals("20002") ? 0 : 1;
        list.findViewHolderForAdapterPosition(mother).itemView.performLongClick();
        ((AlertDialog) CareRig.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(await(invite::isFinishing));
        assertEquals(Arrays.asList(Account.getUserId()), members(robotId));
        // the robot drops her too, so her robot list (get_user_device_list) no longer has it
        assertTrue(await(() -> !second.getState().users.containsKey("20002")));
    }

    @Test
    public void aNewLoginListsBothRobotsAndPickingTheOtherInTheHomeScreensPopupMakesItCurrent() throws Exception {
        String otherId = "R851S" + String.format("%07d", ++robots);
        second = new RobotStandIn(rig.broker.url(), otherId);
        second.start();
        // both robots bound to the user, each with its baby, and shared with the other robot
        String mobile = Account.getUser().getMobile();
        for (RobotStandIn each : Arrays.asList(rig.robot, second)) {
            each.getState().ownerId = Account.getUserId();
            each.getState().users.put(Account.getUserId(), mobile);
            each.getState().babyInfo.addProperty("alias_name", "baby of " + each.getState().deviceId);
            each.publishState();
        }
        // a new login lists both, each under its own baby
        Account.setLogin(false);
        LoginActivity login = rig.open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.ed_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText("abc12345");
        click(login.findViewById(R.id.btn_sign_in_button));
        assertTrue(await(() -> MainApplication.getInstance().getmDeviceBeanList().size() == 2));
        for (DeviceBean device : MainApplication.getInstance().getmDeviceBeanList()) {
            assertEquals("baby of " + device.getDeviceId(), device.alias_name);
        }

        MainActivity main = rig.open(MainActivity.class);
        View top = main.findViewById(R.id.fragment_top_view);
        for (int id : new int[] {R.id.ll_left, R.id.back_iv, R.id.left_tv}) {
            if (top.findViewById(id).hasOnClickListeners()) {
                click(top.findViewById(id));
                break;
            }
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView devices = popup.getContentView().findViewById(R.id.device_list_item);
        devices.measure(0, 0);
        devices.layout(0, 0, 1000, 2000);
        click(devices.findViewHolderForAdapterPosition(1).itemView);

        assertTrue(await(() -> otherId.equals(MainApplication.getInstance().getmDeviceBean().getDeviceId())));
        assertEquals(otherId, Account.getDeviceId());
    }

    private interface Check {
        boolean holds() throws Exception;
    }

    private static boolean call(Check check) {
        try {
            return check.holds();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
