package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.belritia.mqttserve.Mosquitto;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_utils.StringUtils;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.model.request.LoginRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.RegisterRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.VerifyCodeRequest;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db.UserInfoDBManager;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db.UserSettingsDbManager;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db.domain.UserSetting;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.adapter.domain.FriendDateResponse;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.model.LoginOutState;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.tools.NotificationTools;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.chat.VideoCallFragment;
import com.prirara.publiclib.network.NetworkClientNew;
import com.yzxIM.IMManager;
import com.yzxIM.data.db.ChatMessage;
import com.yzxtcp.UCSManager;
import com.yzxtcp.data.UcsReason;
import com.yzxtcp.listener.ILoginListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import stub.robot.RobotStandIn;
import stubserver.BackendServer;
import stubserver.LocalBackend;

/**
 * Chat through the app's IM screens and the IM stand-in, which signs in with the tokens stubs/server issues and carries
 * the messages between the phone and the robot stand-in over the broker.
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {
    private static final String MOBILE = "13800000007";
    private static final String ROBOT = "R851A0000001";

    private BackendServer server;
    private Mosquitto broker;
    private RobotStandIn chatRobot;

    /** Where LoginOutState reports the IM login, as MainActivity does. */
    static class LoginScreen extends ContextWrapper implements ILoginListener {
        UcsReason reason;

        LoginScreen(Context base) {
            super(base);
        }

        @Override
        public void onLogin(UcsReason reason) {
            this.reason = reason;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = LocalBackend.get().pointAppHere();
        APIService api = NetworkClientNew.getInstance().getService(APIService.class);
        api.findRegisterCode(new VerifyCodeRequest(MOBILE, "YOUR_APP_KEY")).execute();
        api.register(new HashMap<>(), new RegisterRequest("YOUR_APP_KEY", "YOUR_REGISTER_SECRET", MOBILE,
                server.backend().captchaFor(MOBILE), StringUtils.MD5("abc12345"), "")).execute();
        DeviceBean robot = new DeviceBean();
        robot.setDeviceId(ROBOT);
        MainApplication.getInstance().setmDeviceBean(robot);
    }

    @After
    public void tearDown() throws InterruptedException {
        if (chatRobot != null) {
            chatRobot.stop();
            broker.stop();
        }
    }

    /** The IM token of a new login (the one LoginPresenter stores as "IMToken"). */
    private String login() throws Exception {
        LoginRequest request = new LoginRequest(MOBILE, "android", StringUtils.MD5("abc12345"), "", "YOUR_APP_KEY",
                "YOUR_APP_ID");
        return NetworkClientNew.getInstance().getService(APIService.class).login(request).execute().body().data.token;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private UcsReason imLogin(String token) throws Exception {
        LoginScreen screen = new LoginScreen(RuntimeEnvironment.getApplication());
        new LoginOutState().action(screen, token);
        await(() -> screen.reason != null);
        return screen.reason;
    }

    @Test
    public void aStaleTokenIsRefusedAndTheCurrentOneSignsIn() throws Exception {
        String stale = login();
        String current = login();

        assertEquals(UCSManager.TOKEN_REFUSED, imLogin(stale).getReason());
        assertEquals(UCSManager.LOGIN_SUCCESS, imLogin(current).getReason());
    }

    @Test
    public void aMessageSentInTheBabysChatReachesTheRobotItsAnswerIsListedAndTheChatMenuOpensTheVideoCall()
            throws Exception {
        // the robot stand-in on the broker that carries the chat
        broker = new Mosquitto();
        System.setProperty("ralsatia.mqtt.url", broker.url());
        chatRobot = new RobotStandIn(broker.url(), ROBOT);
        chatRobot.start();
        assertEquals(UCSManager.LOGIN_SUCCESS, imLogin(login()).getReason());
        ActivityController<IMChatInteractionActivity> chats =
                Robolectric.buildActivity(IMChatInteractionActivity.class).setup();
        chats.get().findViewById(R.id.rl_chat_baby).performClick();
        Intent opened = shadowOf(chats.get()).getNextStartedActivity();

        IMMessageActivity chat = Robolectric.buildActivity(IMMessageActivity.class, opened).setup().get();
        ((EditText) chat.findViewById(R.id.et_message)).setText("晚饭吃了吗");
        chat.findViewById(R.id.btn_send).performClick();
        ListView messages = chat.findViewById(R.id.lv_messages);
        int last = messages.getAdapter().getCount() - 1;
        assertEquals("晚饭吃了吗", ((ChatMessage) messages.getAdapter().getItem(last)).getContent());
        assertTrue(((ChatMessage) messages.getAdapter().getItem(last)).isFromMyself());
        await(() -> chatRobot.getState().chat.size() > 0);
        assertEquals("晚饭吃了吗", chatRobot.getState().chat.get(0).get("content").getAsString());
        chatRobot.sendChat(UCSManager.getUserId(), "吃了");
        await(() -> messages.getAdapter().getCount() == last + 2);
        assertEquals("吃了", ((ChatMessage) messages.getAdapter().getItem(last + 1)).getContent());
        assertFalse(((ChatMessage) messages.getAdapter().getItem(last + 1)).isFromMyself());

        chats.pause().resume();
        ListView conversations = chats.get().findViewById(R.id.lv_conversation);
        assertEquals(ROBOT, IMManager.getInstance(chat).getConversationList().get(0).getTargetId());
        assertEquals(1, conversations.getAdapter().getCount());

        IMChatInteractionActivity.showChatMenu(chats.get(), conversations);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(5));
        ActivityController<CommonActivity> screen = Robolectric.buildActivity(CommonActivity.class,
                shadowOf(chats.get()).getNextStartedActivity()).setup();
        CommonActivity call = screen.get();
        assertTrue(call.getSupportFragmentManager().findFragmentById(R.id.content_fl) instanceof VideoCallFragment);
        // full screen brings the camera controls, leaving it the portrait ones, and both stay through the turns
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(call.findViewById(R.id.home_call_end_tv).isShown());
        assertFalse(call.findViewById(R.id.home_video_catch).isShown());
        call.findViewById(R.id.home_call_end_tv).performClick();
        turn(screen, Configuration.ORIENTATION_LANDSCAPE);
        assertTrue(call.findViewById(R.id.home_video_catch).isShown() && call.findViewById(R.id.home_video_catch).getWidth() > 0);
        assertFalse(call.findViewById(R.id.home_call_end_tv).isShown());
        call.findViewById(R.id.home_land_record_click_tv).performClick();
        turn(screen, Configuration.ORIENTATION_PORTRAIT);
        assertTrue(call.findViewById(R.id.home_call_end_tv).isShown());
    }

    /** The device turns as the screen asked (a screen that handles no turn is rebuilt: another activity). */
    private static void turn(ActivityController<CommonActivity> screen, int orientation) {
        CommonActivity before = screen.get();
        Configuration turned = new Configuration(before.getResources().getConfiguration());
        turned.orientation = orientation;
        screen.configurationChange(turned);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, screen.get());
    }

    @Test
    public void aNewMessageIsNotifiedUnlessNotifyingIsOff() throws Exception {
        assertEquals(UCSManager.LOGIN_SUCCESS, imLogin(login()).getReason());
        UserInfoDBManager.getInstance().setCurrentLoginUser(UCSManager.getUserId(), login());
        UserSetting setting = UserSettingsDbManager.getInstance().getById(
                UserInfoDBManager.getInstance().getCurrentLoginUser().getAccount());
        ChatMessage message = babysMessageReceived();

        NotificationTools.showNotification(setting, message);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("妈妈我想你", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText());

        manager.cancelAll();
        setting.setMsgNotify(false);
        UserSettingsDbManager.getInstance().save(setting);
        NotificationTools.showNotification(UserSettingsDbManager.getInstance().getById(setting.getAccount()), message);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void aConversationSearchShowsWhatMatchesAndNothingWhenNothingDoes() throws Exception {
        assertEquals(UCSManager.LOGIN_SUCCESS, imLogin(login()).getReason());
        babysMessageReceived();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent()
                .putExtra("searchCategory", "phoneContactsSearch")).setup().get();
        ListView results = search.findViewById(R.id.main_lv_search_results);

        search.onRefreshAutoComplete("宝");
        assertEquals(1, results.getAdapter().getCount());
        search.onRefreshAutoComplete("zzz");
        assertEquals(0, results.getAdapter().getCount());
    }

    /** A message from the robot (宝贝), received as the IM SDK hands it on. */
    private static ChatMessage babysMessageReceived() {
        ChatMessage message = new ChatMessage();
        message.setTargetId(ROBOT);
        message.setNickName("宝贝");
        message.setContent("妈妈我想你");
        IMManager.getInstance(RuntimeEnvironment.getApplication()).receiveMessages(Collections.singletonList(message));
        return message;
    }

    /** The app's robot SDK signed in on the broker as user u7. */
    private static void connectRobotSdk(Mosquitto broker) throws Exception {
        System.setProperty("ralsatia.mqtt.url", broker.url());
        Account.setUserId("u7");
        RalsatiaSDK.getInstance().disConnect();
        RalsatiaSDK.getInstance().initRalsatiaSDK(RuntimeEnvironment.getApplication(), "u7", MOBILE, "md5",
                new ByteArrayInputStream(new byte[0]), "123456");
        await(() -> RalsatiaSDK.getInstance().isConnected());
    }

    @Test
    public void aFriendSearchFindsAnotherRobotOnTheBrokerAndRefusesAnUnknownId() throws Exception {
        Mosquitto broker = new Mosquitto();
        RobotStandIn robot = new RobotStandIn(broker.url(), ROBOT);
        RobotStandIn other = new RobotStandIn(broker.url(), "R851A0000077");
        robot.start();
        other.start();
        try {
            connectRobotSdk(broker);
            IMAddFriendSearchActivity search = Robolectric.buildActivity(IMAddFriendSearchActivity.class).setup().get();
            EditText box = search.findViewById(R.id.search_edit);
            box.setText("r851a0000077");
            box.onEditorAction(3);
            await(() -> shadowOf(search).peekNextStartedActivityForResult() != null);
            Intent detail = shadowOf(search).getNextStartedActivityForResult().intent;
            assertEquals(IMAddFriendUserDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("r851a0000077", detail.getStringExtra("friendDeviceId"));

            box.setText("R851A0000099");
            box.onEditorAction(3);
            await(() -> search.findViewById(R.id.rl_resp).getVisibility() == View.VISIBLE);
            assertEquals(search.getString(R.string.im_friend_info_error),
                    ((TextView) search.findViewById(R.id.tv_resp)).getText().toString());
        } finally {
            RalsatiaSDK.getInstance().disConnect();
            other.stop();
            robot.stop();
            broker.stop();
        }
    }

    @Test
    public void aFriendRequestFromTheApplyScreenWaitsForAuthorizing() throws Exception {
        Mosquitto broker = new Mosquitto();
        RobotStandIn robot = new RobotStandIn(broker.url(), ROBOT);
        robot.start();
        try {
            connectRobotSdk(broker);

            IMAddFriendApplyActivity apply = Robolectric.buildActivity(IMAddFriendApplyActivity.class,
                    new Intent().putExtra("friendDeviceId", ROBOT.toLowerCase()).putExtra("friendDeviceAlias", "小宝"))
                    .setup().get();
            ((TextView) apply.findViewById(R.id.et_send_friend)).setText("我是乐乐妈妈");
            ((TextView) apply.findViewById(R.id.et_send_friend_remarks)).setText("乐乐");
            apply.findViewById(R.id.btn_apply_friend).performClick();
            await(apply::isFinishing);
            assertTrue(apply.isFinishing());

            IMFriendAuthorizeActivity authorize = Robolectric.buildActivity(IMFriendAuthorizeActivity.class).setup().get();
            ListView requests = authorize.findViewById(R.id.lv);
            await(() -> requests.getAdapter().getCount() > 0);
            FriendDateResponse request = (FriendDateResponse) requests.getAdapter().getItem(0);
            assertNotNull(request);
            assertEquals(ROBOT, request.deviceId);
            assertEquals("我是乐乐妈妈", request.alias);
            assertEquals("小宝", request.friendRemark);
        } finally {
            RalsatiaSDK.getInstance().disConnect();
            robot.stop();
            broker.stop();
        }
    }
}
