package com.iflytek.home.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.iflytek.home.sdk.callback.IFlyHomeCallback;
import com.iflytek.home.sdk.callback.IFlyHomeLoginCallback;
import com.iflytek.home.sdk.webview.WebViewWrapper;
import stubserver.IflyosStandIn;
import stubserver.LocalBackend;
import stubserver.MusicLoginStandIn;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartHomeSignInTest {
    private static final String MOBILE = IflyosStandIn.SEEDED_MOBILE;

    private MusicLoginStandIn music;
    private String base;
    private Activity activity;
    private int seq;
    private final IFlyHomeCallback pages = new IFlyHomeCallback() {
        @Override
        public void openNewPage(String tag) {
        }

        @Override
        public void closePage() {
        }
    };

    @Before
    public void setUp() throws Exception {
        music = LocalBackend.get().pointAppHere().music();
        base = IFlyHome.INSTANCE.baseUrl();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        IFlyHome.INSTANCE.init(activity, "client-1", IFlyHome.LoginWay.STANDARD);
        IFlyHome.INSTANCE.removeToken();
    }

    @Test
    public void userSignsInThroughTheBridgeAuthorizesAndSeesTheDeviceList() throws Exception {
        assertFalse(IFlyHome.INSTANCE.isLogin());
        final boolean[] signedIn = {false};
        WebView loginView = openLoginPage(new IFlyHomeLoginCallback() {
            @Override
            public boolean openNewPage(String tag) {
                return true;
            }

            @Override
            public void onLoginSuccess() {
                signedIn[0] = true;
            }

            @Override
            public void onLoginFailed(int type, Throwable error) {
                fail("login failed: " + error);
            }
        });
        String loginUrl = shadowOf(loginView).getLastLoadedUrl();

        assertEquals(1, new JSONObject(callBridge(loginView, "verifyCode", "{\"mobile\":\"" + MOBILE + "\"}")).getInt("status"));
        JSONObject kg = new JSONObject(callBridge(loginView, "loginWithMobile",
                "{\"mobile\":\"" + MOBILE + "\",\"verifyCode\":\"" + music.lastCode(MOBILE) + "\"}")).getJSONObject("data");

        // what the sign-in page's script does next: the consent page, then its "allow" link
        String consent = get(base + "/oauth/authorize/approve?" + Uri.parse(loginUrl).getEncodedQuery()
                + "&kg_userid=" + kg.getString("userid") + "&kg_token=" + kg.getString("token"), null);
        Matcher allow = Pattern.compile("id=\"allow\" href=\"([^\"]+)\"").matcher(consent);
        assertTrue(consent, allow.find());
        String redirect = redirectOf(base + allow.group(1).replace("&amp;", "&"));
        assertTrue(redirect, redirect.startsWith("iflyos://authorize?code="));

        assertTrue(shadowOf(loginView).getWebViewClient().shouldOverrideUrlLoading(loginView, redirect));
        waitFor(() -> signedIn[0]);
        assertTrue(IFlyHome.INSTANCE.isLogin());

        WebView home = attach(new WebView(activity));
        String tag = IFlyHome.INSTANCE.register(home, pages, "");
        IFlyHome.INSTANCE.openWebPage(tag, "controlled-devices", new HashMap<String, String>());
        String devices = get(shadowOf(home).getLastLoadedUrl(), shadowOf(home).getLastAdditionalHttpHeaders());
        assertTrue(devices, devices.contains("客厅台灯") && devices.contains("卧室空调"));
    }

    @Test
    public void aWrongVerifyCodeIsRefused() throws Exception {
        WebView loginView = openLoginPage(new IFlyHomeLoginCallback() {
            @Override
            public boolean openNewPage(String tag) {
                return true;
            }

            @Override
            public void onLoginSuccess() {
                fail("signed in with a wrong code");
            }

            @Override
            public void onLoginFailed(int type, Throwable error) {
            }
        });
        callBridge(loginView, "verifyCode", "{\"mobile\":\"" + MOBILE + "\"}");
        String wrong = music.lastCode(MOBILE).equals("000000") ? "111111" : "000000";

        String answer = callBridge(loginView, "loginWithMobile", "{\"mobile\":\"" + MOBILE + "\",\"verifyCode\":\"" + wrong + "\"}");

        assertEquals("验证码错误", answer);
        assertFalse(IFlyHome.INSTANCE.isLogin());
    }

    private WebView openLoginPage(final IFlyHomeLoginCallback callback) throws Exception {
        final WebView view = attach(new WebView(activity));
        IFlyHome.INSTANCE.openLogin(new IFlyHomeLoginCallback() {
            @Override
            public boolean openNewPage(String tag) {
                IFlyHome.INSTANCE.register(view, pages, tag);
                return callback.openNewPage(tag);
            }

            @Override
            public void onLoginSuccess() {
                callback.onLoginSuccess();
            }

            @Override
            public void onLoginFailed(int type, Throwable error) {
                callback.onLoginFailed(type, error);
            }
        });
        String page = get(shadowOf(view).getLastLoadedUrl(), null);
        assertTrue(page, page.contains("'verifyCode'") && page.contains("'loginWithMobile'"));
        return view;
    }

    private WebView attach(WebView view) {
        activity.setContentView(view);
        return view;
    }

    /** Calls a bridge handler as the page's script does and returns what it hands back to the page. */
    private String callBridge(final WebView view, String handler, String data) throws Exception {
        WebViewWrapper bridge = (WebViewWrapper) shadowOf(view).getJavascriptInterface(WebViewWrapper.BRIDGE_NAME);
        String id = "cb" + (++seq);
        final String prefix = "IFlyHomeBridgeCallback(" + JSONObject.quote(id) + ",";
        bridge.send(handler, data, id);
        waitFor(() -> {
            String js = shadowOf(view).getLastEvaluatedJavascript();
            return js != null && js.contains(prefix);
        });
        String js = shadowOf(view).getLastEvaluatedJavascript();
        return new JSONArray("[" + js.substring(js.indexOf(prefix) + prefix.length(), js.lastIndexOf(')')) + "]").getString(0);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private static String get(String url, Map<String, String> headers) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> h : (headers == null ? Collections.<String, String>emptyMap() : headers).entrySet()) {
            conn.setRequestProperty(h.getKey(), h.getValue());
        }
        assertEquals(url, 200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static String redirectOf(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setInstanceFollowRedirects(false);
        assertEquals(302, conn.getResponseCode());
        return conn.getHeaderField("Location");
    }
}
