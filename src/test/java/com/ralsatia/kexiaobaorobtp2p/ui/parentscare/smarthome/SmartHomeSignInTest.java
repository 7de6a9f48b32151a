package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.smarthome;

import static com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig.await;
import static com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.webview.WebViewWrapper;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.CareRig;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.ParentsCareFragment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.IflyosStandIn;
import stubserver.MusicLoginStandIn;

/** Smart home from the parents' care tab: iFLYOS sign-in through the app's bridge, the device list, a scanned device. */
@RunWith(RobolectricTestRunner.class)
public class SmartHomeSignInTest {
    private static final String MOBILE = IflyosStandIn.SEEDED_MOBILE;

    private CareRig rig;
    private MusicLoginStandIn music;
    private MainActivity main;
    private int seq;

    @Before
    public void setUp() throws Exception {
        rig = new CareRig();
        music = rig.server.music();
    }

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    @Test
    public void aParentSignsInThroughTheBridgeAuthorizesAndSeesTheDeviceList() throws Exception {
        String page = deviceList(signIn());

        assertTrue(page, page.contains("客厅台灯") && page.contains("卧室空调"));
    }

    @Test
    public void aScannedDeviceIsAuthorizedAndListed() throws Exception {
        Activity devices = signIn();
        click(devices.findViewById(R.id.right_iv));
        SmartHomeScanActivity scanner = rig.open(SmartHomeScanActivity.class, started(devices, SmartHomeScanActivity.class));

        scanner.onScanQRCodeSuccess(IFlyHome.INSTANCE.baseUrl() + "/web/smart_home/authorize?device_id=" + IflyosStandIn.NEW_DEVICE_ID);
        WebView authorize = rig.open(WebViewSmartHomeActivity.class, started(scanner, WebViewSmartHomeActivity.class))
                .findViewById(R.id.web_view);
        String ask = get(shadowOf(authorize).getLastLoadedUrl(), shadowOf(authorize).getLastAdditionalHttpHeaders());
        get(IFlyHome.INSTANCE.baseUrl() + link(ask, "allow"), null);

        assertTrue(deviceList(devices).contains("儿童房音箱"));
    }

    @Test
    public void aWrongVerifyCodeIsRefused() throws Exception {
        WebView login = openSmartHome();
        callBridge(login, "verifyCode", "{\"mobile\":\"" + MOBILE + "\"}");
        String wrong = music.lastCode(MOBILE).equals("000000") ? "111111" : "000000";

        String answer = callBridge(login, "loginWithMobile", "{\"mobile\":\"" + MOBILE + "\",\"verifyCode\":\"" + wrong + "\"}");

        assertEquals("验证码错误", answer);
        assertFalse(IFlyHome.INSTANCE.isLogin());
    }

    /** The hub page's smart-home item: the app's sign-in screen with the iFLYOS sign-in page. */
    private WebView openSmartHome() throws Exception {
        main = rig.open(MainActivity.class);
        click(main.findViewById(R.id.robot_parents_care_rb));
        ParentsCareFragment care = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            care = f instanceof ParentsCareFragment ? (ParentsCareFragment) f : care;
        }
        WebView hub = care.getView().findViewById(R.id.web_view);
        Object control = shadowOf(hub).getJavascriptInterface("control");
        Method jsOnclick = control.getClass().getMethod("jsOnclick", String.class);
        jsOnclick.setAccessible(true); // as the web view calls it
        jsOnclick.invoke(control, "{\"cmd\":\"openNativePage\",\"data\":\"7\"}");
        WebView login = screenStarted().findViewById(R.id.web_view);
        String page = get(shadowOf(login).getLastLoadedUrl(), null);
        assertTrue(page, page.contains("'verifyCode'") && page.contains("'loginWithMobile'"));
        return login;
    }

    /** Signs in as the sign-in page's script does; the device list screen that follows. */
    private Activity signIn() throws Exception {
        WebView login = openSmartHome();
        assertEquals(1, new JSONObject(callBridge(login, "verifyCode", "{\"mobile\":\"" + MOBILE + "\"}")).getInt("status"));
        JSONObject kg = new JSONObject(callBridge(login, "loginWithMobile",
                "{\"mobile\":\"" + MOBILE + "\",\"verifyCode\":\"" + music.lastCode(MOBILE) + "\"}")).getJSONObject("data");
        String consent = get(IFlyHome.INSTANCE.baseUrl() + "/oauth/authorize/approve?"
                + Uri.parse(shadowOf(login).getLastLoadedUrl()).getEncodedQuery()
                + "&kg_userid=" + kg.getString("userid") + "&kg_token=" + kg.getString("token"), null);
        String redirect = redirectOf(IFlyHome.INSTANCE.baseUrl() + link(consent, "allow"));
        assertTrue(shadowOf(login).getWebViewClient().shouldOverrideUrlLoading(login, redirect));
        return screenStarted();
    }

    /** The page the screen's web view shows, as it loads it. */
    private static String deviceList(Activity screen) throws Exception {
        WebView view = screen.findViewById(R.id.web_view);
        return get(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastAdditionalHttpHeaders());
    }

    /** The smart-home screen the app starts next, opened (other screens MainActivity starts are passed by). */
    private Activity screenStarted() throws Exception {
        return rig.open(WebViewSmartHomeActivity.class, started(main, WebViewSmartHomeActivity.class));
    }

    /** The next start of screen from, passing by other starts. */
    private static Intent started(Activity from, Class<? extends Activity> screen) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(screen.getName())));
        return next[0];
    }

    private static String link(String page, String id) {
        Matcher m = Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(page);
        assertTrue(page, m.find());
        return m.group(1).replace("&amp;", "&");
    }

    /** Calls a bridge handler as the page's script does and returns what it hands back to the page. */
    private String callBridge(WebView view, String handler, String data) throws Exception {
        WebViewWrapper bridge = (WebViewWrapper) shadowOf(view).getJavascriptInterface(WebViewWrapper.BRIDGE_NAME);
        String prefix = "IFlyHomeBridgeCallback(" + JSONObject.quote("cb" + (++seq)) + ",";
        bridge.send(handler, data, "cb" + seq);
        assertTrue(await(() -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).contains(prefix)));
        String js = shadowOf(view).getLastEvaluatedJavascript();
        return new JSONArray("[" + js.substring(js.indexOf(prefix) + prefix.length(), js.lastIndexOf(')')) + "]").getString(0);
    }

    private static String get(String url, Map<String, String> headers) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        (headers == null ? Collections.<String, String>emptyMap() : headers).forEach(conn::setRequestProperty);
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
