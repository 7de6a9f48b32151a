package com.ralsatia.kexiaobaorobtp2p.ui.parentscare;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.belritia.mqttserve.Mosquitto;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.network.NetworkClientNew;
import com.prirara.publiclib.pub_utils.StringUtils;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.model.request.LoginRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.RegisterRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.VerifyCodeRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.LoginResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.gallery.filesynchronize.server.UDPManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.robot.FileSyncResponder;
import stub.robot.RobotStandIn;
import stubserver.Backend;
import stubserver.BackendServer;
import stubserver.LocalBackend;

/**
 * What the parents' care tests start from: the backend stand-in, mosquitto and the robot stand-in running, a new
 * user registered and logged in (stored as the login presenter stores it), the robot current and the app's robot
 * SDK connected as the app connects it.
 */
public class CareRig {

    private static int users;

    public final BackendServer server = LocalBackend.get();
    public final Mosquitto broker;
    public final RobotStandIn robot;

    private final List<ActivityController<?>> screens = new ArrayList<>();
    private FileSyncResponder fileSync;

    public CareRig() throws Exception {
        broker = new Mosquitto();
        System.setProperty("ralsatia.mqtt.url", broker.url());
        robot = new RobotStandIn(broker.url(), Backend.ROBOT_ID);
        robot.start();
        String mobile = "1370000" + String.format("%04d", ++users + (int) (System.nanoTime() % 5000));
        APIService api = NetworkClientNew.getInstance().getService(APIService.class);
        api.findRegisterCode(new VerifyCodeRequest(mobile, "YOUR_APP_KEY")).execute();
        api.register(new HashMap<>(), new RegisterRequest("YOUR_APP_KEY", "YOUR_REGISTER_SECRET", mobile,
                server.backend().captchaFor(mobile), StringUtils.MD5("abc12345"), "")).execute();
        LoginResponse.LoginBean user = api.login(new LoginRequest(mobile, "android", StringUtils.MD5("abc12345"), "",
                "YOUR_APP_KEY", "YOUR_APP_ID")).execute().body().data;
        Account.setUserId(user.userId);
        Account.setLoginToken(user.login_token);
        Account.setUser(user.userId, user.mobile, user.userName, user.nickName, user.headPic);
        Account.setLogin(true);
        DeviceBean robotBean = new DeviceBean();
        robotBean.setDeviceId(Backend.ROBOT_ID);
        MainApplication.getInstance().setmDeviceBean(robotBean);
        Account.setDeviceId(Backend.ROBOT_ID);
        MainApplication.getInstance().connectMqtt();
        assertTrue("robot SDK connected", await(() -> RalsatiaSDK.getInstance().isConnected()));
    }

    /** Runs the main looper until done holds (at most 10 s); whether it does. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts a screen as Android would, but lets the answers to what it asked in onCreate arrive before it starts
     * (Robolectric's dialogs run the main looper while showing). The screen is destroyed by stop().
     */
    public <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create();
        screens.add(controller);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** What Android does with a screen that finished: it is destroyed (and no longer hears PRClien). */
    public void close(Activity screen) {
        for (Iterator<ActivityController<?>> it = screens.iterator(); it.hasNext(); ) {
            ActivityController<?> controller = it.next();
            if (controller.get() == screen) {
                controller.pause().stop().destroy();
                it.remove();
            }
        }
    }

    public <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** A tap, and what it set off on the main looper (ButterKnife takes one tap until the looper has run). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest dialog showing, but not MainActivity's update offer, which comes up 5 s after it starts. */
    public static Dialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        String update = RuntimeEnvironment.getApplication().getString(R.string.version_update);
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            Button positive = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE) : null;
            if (dialog.isShowing() && (positive == null || !update.contentEquals(positive.getText()))) {
                return dialog;
            }
        }
        return null;
    }

    /** The robot's end of UDPManager's file sync on free loopback ports, the app pointed at it; stopped by stop(). */
    public FileSyncResponder syncFiles() throws Exception {
        int robotPort = freePortAbove();
        int udpPort = freePortAbove();
        fileSync = new FileSyncResponder(robot.getState(), udpPort, robotPort, robotPort - 1);
        fileSync.start();
        UDPManager.BROADCAST_PORT = udpPort;
        UDPManager.MSG_PORT = robotPort;
        System.setProperty("ralsatia.sync.broadcast", "127.0.0.1");
        return fileSync;
    }

    /** A free port whose neighbour below is free too (the phone listens one below the robot's port). */
    private static int freePortAbove() throws Exception {
        while (true) {
            try (ServerSocket socket = new ServerSocket(0)) {
                int port = socket.getLocalPort();
                try (ServerSocket below = new ServerSocket(port - 1)) {
                    return port;
                } catch (Exception taken) {
                    // try another
                }
            }
        }
    }

    public void stop() throws InterruptedException {
        if (fileSync != null) {
            fileSync.stop();
        }
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        RalsatiaSDK.getInstance().disConnect();
        robot.stop();
        broker.stop();
    }
}
