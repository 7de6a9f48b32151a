package com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.bean.ReceivedMessage;
import com.belritia.mqttserve.contants.SubscribeManager;
import com.belritia.mqttserve.utils.Des;
import com.belritia.mqttserve.request.RequestHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.prirara.publiclib.model.repository.Account;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.login.LoginActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.login.SignedIn;
import com.ralsatia.kexiaobaorobtp2p.ui.more.robotinfo.RobotInfoActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.belritia.mqttserve.Mosquitto;
import stub.robot.RobotStandIn;
import stubserver.LocalBackend;

/**
 * Binding from the app's start (the login screen) through the scanner screens, against mosquitto, the robot
 * stand-in and the backend stand-in. A decoded code is handed to the scanner's result handler (there is no camera).
 */
@RunWith(RobolectricTestRunner.class)
public class BindRobotTest {

    private static int users;
    private static int robots;

    private Mosquitto broker;
    private RobotStandIn robot;
    private RobotStandIn other;
    /** a robot of its own for each test: the backend keeps each robot's family */
    private final String robotId = "R851A" + String.format("%07d", ++robots);
    private String mobile;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        broker = new Mosquitto();
        System.setProperty("ralsatia.mqtt.url", broker.url());
        robot = new RobotStandIn(broker.url(), robotId);
        robot.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        mobile = "1360000" + String.format("%04d", ++users + (int) (System.nanoTime() % 5000));
        SignedIn.register(mobile, "abc12345");
        LocalBackend.get().backend().addRobot(robotId);
    }

    @After
    public void tearDown() throws Exception {
        // no more messages, and those on their way delivered, before the screens' observers go
        RalsatiaSDK.getInstance().disConnect();
        Thread.sleep(200);
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        robot.stop();
        if (other != null) {
            other.stop();
        }
        broker.stop();
    }

    /** Runs the main looper, its clock going on (the scanner posts its answers a second later), until done holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The next screen of that class the app starts (the scanner may start one twice: once a reply). */
    private static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    /** Starts a screen as Android would; it is destroyed after the test, so its listeners go. */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The launcher: the user logs in; with no robot bound the scanner opens. */
    private void logInFromTheStart() throws InterruptedException {
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.ed_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText("abc12345");
        CareRig.click(login.findViewById(R.id.btn_sign_in_button));
        started(SimpleScannerFragmentActivity.class);
    }

    private void scan(String code) {
        SimpleScannerFragmentActivity scanner = open(SimpleScannerFragmentActivity.class, null);
        SimpleScannerFragment fragment = (SimpleScannerFragment) scanner.getSupportFragmentManager()
                .findFragmentById(R.id.scanner_fragment);
        fragment.mScannerHandler.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
    }

    /** Scan, the baby's info, the relation, bind: the home screen's intent. */
    /** A relation picked in the relation screen's grid, then the bind button. */
    private static void pickRelation(Activity relation, int position) {
        RecyclerView grid = relation.findViewById(R.id.relation_family_recycle);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        CareRig.click(relation.findViewById(R.id.btn_send_bind_device_button));
    }

    private Intent bindAsOwner() throws Exception {
        logInFromTheStart();
        scan("robot?deviceid=" + robotId);
        SetBabyInfoDeviceActivity babyInfo = open(SetBabyInfoDeviceActivity.class, started(SetBabyInfoDeviceActivity.class));
        ((EditText) babyInfo.findViewById(R.id.baby_info_name_text)).setText("Mia");
        CareRig.click(babyInfo.findViewById(R.id.baby_info_birthday_text));
        CareRig.click(CareRig.latestDialog().findViewById(com.prirara.publiclib.R.id.bt_confirm));
        CareRig.click(babyInfo.findViewById(R.id.baby_sex_girl_select_cb));
        CareRig.click(babyInfo.findViewById(R.id.btn_set_baby_button));
        pickRelation(open(Relation0fBabyActivity.class, started(Relation0fBabyActivity.class)), 1);
        return started(MainActivity.class);
    }

    @Test
    public void aNewUserBindsTheRobotWithItsBabyAndRelationAndSeesItInTheDeviceList() throws Exception {
        // another robot on the broker, with a baby of its own: the binding's requests name the robot bound only
        other = new RobotStandIn(broker.url(), "R851B" + robotId.substring(5));
        other.getState().babyInfo.addProperty("alias_name", "Ada");
        other.start();
        bindAsOwner();
        assertEquals(Account.getUserId(), robot.getState().ownerId);
        assertEquals("Mia", robot.getState().babyInfo.get("alias_name").getAsString());
        assertEquals("0", robot.getState().babyInfo.get("gender").getAsString());
        assertEquals(robotId, MainApplication.getInstance().getmDeviceBeanList().get(0).getDeviceId());
        assertEquals("Ada", other.getState().babyInfo.get("alias_name").getAsString());
        assertTrue(other.getState().relationships.isEmpty());
    }

    @Test
    public void aCodeThatIsNotARobotsIsRefused() throws Exception {
        logInFromTheStart();
        scan("robot?deviceid=NOT_A_ROBOT");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_words), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(robot.getState().ownerId);
    }

    @Test
    public void aSecondUserAsksToJoinAndTheOwnerApprovesOnTheHomeScreen() throws Exception {
        open(MainActivity.class, bindAsOwner());
        String owner = Account.getUserId();

        // the second user's phone asks as the binding screen asks (RalsatiaSDK.deviceAuthorize)
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        MqttClient phone = new MqttClient(broker.url(), "second-phone", new MemoryPersistence());
        phone.connect();
        phone.subscribe(SubscribeManager.UserSubscribe + "20002",
                (topic, message) -> answers.add(new ReceivedMessage(topic, message).getMessage()));
        JSONObject ask = new JSONObject().put("user_id", "20002").put("user_name", "13900000002")
                .put("device_id", robotId).put("device_name", "Robot").put("owner_id", owner);
        RequestHelper.userToUserPublicString(ask, "20002", owner, "device_authorize");
        phone.publish("ralsatia/server/user/1.1/", Des.doEncode(ask.toString()).getBytes(StandardCharsets.UTF_8), 0, false);

        waitFor(() -> CareRig.latestDialog() instanceof AlertDialog);
        ((AlertDialog) CareRig.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        JSONObject answer = new JSONObject(answers.poll(10, TimeUnit.SECONDS));
        assertEquals("device_authorize_resp", answer.getString("cmd"));
        assertEquals("0", answer.getString("error_no"));
        assertEquals("13900000002", robot.getState().users.get("20002"));
        phone.disconnect();
    }

    @Test
    public void aSecondUserAsksTheOwnerToJoinAndIsLetIn() throws Exception {
        // the robot is the owner's; the owner's phone answers as its home screen does (deviceAuthorizeResp)
        robot.getState().ownerId = "20001";
        robot.getState().users.put("20001", "13900000001");
        robot.getState().babyInfo.addProperty("alias_name", "Mia");
        robot.getState().babyInfo.addProperty("birthday", "2020-05-01");
        MqttClient ownerPhone = new MqttClient(broker.url(), "owner-phone", new MemoryPersistence());
        ownerPhone.connect();
        ownerPhone.subscribe(SubscribeManager.UserSubscribe + "20001", (topic, message) -> {
            JSONObject ask = new JSONObject(new ReceivedMessage(topic, message).getMessage());
            JSONObject answer = new JSONObject().put("device_id", ask.getString("device_id"))
                    .put("device_name", ask.getString("device_name")).put("user_id", ask.getString("user_id"))
                    .put("user_name", ask.getString("user_name")).put("owner_id", "20001").put("error_no", "0");
            RequestHelper.userToServerUserPublicString(answer, ask.getString("from_id"), "device_authorize_resp");
            new Thread(() -> {
                try {
                    ownerPhone.publish("ralsatia/server/user/1.1/", Des.doEncode(answer.toString()).getBytes(StandardCharsets.UTF_8), 0, false);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }).start();
        });

        logInFromTheStart();
        scan("robot?deviceid=" + robotId);
        CareRig.click(open(BindDeviceFragmentActivity.class, started(BindDeviceFragmentActivity.class))
                .findViewById(R.id.btn_bind_device_button));
        pickRelation(open(Relation0fBabyFragmentActivity.class, started(Relation0fBabyFragmentActivity.class)), 2);
        open(SimpleScannerFragmentActivity.class, started(SimpleScannerFragmentActivity.class));

        waitFor(() -> CareRig.latestDialog() instanceof AlertDialog);
        ((AlertDialog) CareRig.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        started(MainActivity.class);
        assertEquals(Account.getUserMobile(), robot.getState().users.get(Account.getUserId()));
        // the joining user's relation leaves the baby's info as it was
        waitFor(() -> robot.getState().relationships.containsKey(Account.getUserId()));
        assertEquals("Mia", robot.getState().babyInfo.get("alias_name").getAsString());
        assertEquals("2020-05-01", robot.getState().babyInfo.get("birthday").getAsString());
        assertEquals(robotId, MainApplication.getInstance().getmDeviceBeanList().get(0).getDeviceId());
        ownerPhone.disconnect();
    }

    @Test
    public void unbindingFromTheRobotsInfoScreenRemovesItAndLeavesTheScanner() throws Exception {
        open(MainActivity.class, bindAsOwner());
        RobotInfoActivity info = open(RobotInfoActivity.class, null);
        CareRig.click(info.findViewById(R.id.home_delete_device));
        CareRig.click(CareRig.latestDialog().findViewById(com.prirara.publiclib.R.id.btn_yes));

        started(SimpleScannerFragmentActivity.class);
        assertTrue(info.isFinishing());
        assertNull(robot.getState().ownerId);
        assertTrue(robot.getState().users.isEmpty());
        assertTrue(MainApplication.getInstance().getmDeviceBeanList().isEmpty());
    }
}
