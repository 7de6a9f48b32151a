package com.ralsatia.kexiaobaorobtp2p.ui.more.helpandfeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.pub_utils.CommUtils;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.more.setting.PrivacyPolicyActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.more.setting.SystemSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.BackendServer;
import stubserver.LocalBackend;

/**
 * Feedback typed on the help and feedback screen reaches the server; an empty one is refused by the app. The
 * settings' privacy policy opens its page, and their message switch turns the message notices off and on.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    private static int nextMobile;
    private final String MOBILE = "139000001" + String.format("%02d", nextMobile++);
    private BackendServer server;

    private JsonObject post(String path, String data) throws Exception {
        Request request = new Request.Builder().url(server.url() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"data\":" + data + "}")).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return new JsonParser().parse(body).getAsJsonObject();
    }

    @Before
    public void signIn() throws Exception {
        server = LocalBackend.get();
        post("lamp/appUser/1.0/sendCaptcha", "{\"mobile\":\"" + MOBILE + "\"}");
        JsonObject user = post("lamp/appUser/1.0/register", "{\"mobile\":\"" + MOBILE + "\",\"password\":\"pw\",\"captcha\":\""
                + server.backend().captchaFor(MOBILE) + "\"}").getAsJsonObject("data");
        Account.setUserId(user.get("userId").getAsString());
        Account.setUser(user.get("userId").getAsString(), MOBILE, MOBILE, "Mum");
        Account.setLoginToken(user.get("token").getAsString());
        Account.setLogin(true);
    }

    private FeedBackActivity send(String content, String phone) throws Exception {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.feedback_content_et)).setText(content);
        ((EditText) screen.findViewById(R.id.feedback_phone_et)).setText(phone);
        screen.findViewById(R.id.feedback_submit_btn).performClick();
        for (int i = 0; i < 100 && !screen.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        FeedBackActivity screen = send("The robot sings too loud", MOBILE);
        assertTrue(screen.isFinishing());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        List<JsonObject> sent = server.backend().feedbacks();
        assertEquals("The robot sings too loud", sent.get(sent.size() - 1).get("content").getAsString());
    }

    @Test
    public void anEmptyFeedbackIsRefusedBeforeSending() throws Exception {
        int before = server.backend().feedbacks().size();
        FeedBackActivity screen = send("", MOBILE);
        assertEquals(screen.getString(R.string.msg_family_feedback_content), ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
        assertEquals(before, server.backend().feedbacks().size());
    }

    @Test
    public void thePrivacyPolicyFromTheSettingsShowsItsPage() throws Exception {
        Activity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        settings.findViewById(R.id.privacy_policy_tv).performClick();
        Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) policy.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(CommUtils.getPrivacypolicy(), url);
        policy.getAssets().open(url.substring("file:///android_asset/".length())).close();
    }

    @Test
    public void theSettingsMessageSwitchTurnsTheMessageNoticesOffAndOn() throws Exception {
        Activity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        assertTrue(settings.findViewById(R.id.msg_switch_iv).isSelected());
        settings.findViewById(R.id.msg_switch_iv).performClick();
        assertFalse(Account.isMessage());
        Activity again = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        assertFalse(again.findViewById(R.id.msg_switch_iv).isSelected());
        again.findViewById(R.id.msg_switch_iv).performClick();
        assertTrue(Account.isMessage() && again.findViewById(R.id.msg_switch_iv).isSelected());
    }
}
