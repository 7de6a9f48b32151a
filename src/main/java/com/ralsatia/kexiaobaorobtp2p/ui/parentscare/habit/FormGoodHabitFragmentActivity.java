/*
 * Activity form of the habit web page. It loads the "url" intent extra into CustomWebView and
 * gives the page a "control" object with receiveInfo and jsOnclick. receiveInfo returns user and
 * device data by calling the page's getUserInfo function. jsOnclick closes the screen, shares
 * through the Umeng share API, or sends a "star" event to the device through RalsatiaSDK. The
 * activity holds the SDK's H5Control listener from creation, takes it back on resume, and clears
 * it on destroy. UMShareAPI is obtained in onCreate, given activity results, and released in
 * onDestroy.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.habit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.CustomWebView;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONException;
import org.json.JSONObject;

public class FormGoodHabitFragmentActivity extends MvpAppCompatActivity implements com.belritia.mqttserve.sdk.H5Control {


    private static final String TAG = FormGoodHabitFragmentActivity.class.getSimpleName();
    private String mUrlStr;

    @BindView(R.id.web_view)
    CustomWebView mWebView;


    @Override
    public void onResume() {
        super.onResume();
        // The listener is taken back unless an instance of this class already holds it; another
        // instance that holds it keeps it.
        if (!(RalsatiaSDK.getInstance().getH5ControlListener() instanceof FormGoodHabitFragmentActivity)) {
            RalsatiaSDK.getInstance().setH5ControlListener(this);
        }

        // Checked on every resume, so coming back to this screen after the account was kicked off
        // closes it at once.
        if (MainApplication.getInstance().isKickedOff()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_form_good_habit);
        // Binding must follow setContentView, because the binder looks up web_view in the window's
        // decor view.
        ButterKnife.bind(this);
        mUrlStr = getIntent().getStringExtra("url");
        initView();
        // 初始化友盟分享
        UMShareAPI.get(this);

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @SuppressLint("AddJavascriptInterface")
    private void initView() {
        RalsatiaSDK.getInstance().setH5ControlListener(this);
        H5Control mHAndoid = new H5Control();
        mWebView.addJavascriptInterface(mHAndoid, "control");
        mWebView.loadUrl(mUrlStr);

    }

    @Override
    public void onDestroy() {
        mWebView.destroy();
        // Unlike onResume, this clears the SDK listener without checking who holds it.
        RalsatiaSDK.getInstance().setH5ControlListener(null);
        UMShareAPI.get(this).release();
        super.onDestroy();

    }

    @Override
    public void h5Callback(String result) {
    }


    /**
     * 友盟
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from share platform screens to the share API so that its callbacks, here
        // shareListener, can fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private class H5Control {

        @JavascriptInterface
        public void receiveInfo() {
            // Moved to the UI thread because loadUrl must run there and JavascriptInterface calls
            // do not.
            runOnUiThread(() -> {
                try {
                    JSONObject info = new JSONObject();
                    String userId = Account.getUserId();
                    String selectBaby = Account.getUserName();

                    info.put("user_id", Account.getUserId());
                    info.put("user_name", Account.getUserName());
                    info.put("baby_name", "");
                    info.put("baby_picture", "");
                    // device_id comes from the selected device bean; if getting it throws, the
                    // catch prints the error and the page gets no reply.
                    info.put("device_id", MainApplication.getInstance().getmDeviceBean().getDeviceId());

                    String param = info.toString();
                    // The reply is made by running the page's getUserInfo function with the JSON
                    // object as its argument.
                    mWebView.loadUrl("javascript:getUserInfo" + "(" + param + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        }

        @JavascriptInterface
        public void jsOnclick(String value) {
            runOnUiThread(() -> {
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    String cmd = jsonObject.optString("cmd");
                    if (jsonObject.optString("cmd").equals("openNativePage")) {

                    } else if (jsonObject.optString("cmd").equals("sharePage")) {
                        //分享
                        //分享链接
                        String shareUrl = jsonObject.optString("url");

                        // The share link is the page's url field; the title is the app name, the
                        // thumbnail a fixed drawable, and the description the device alias
                        // followed by a reward text.
                        UMWeb web = new UMWeb(shareUrl);
                        UMImage image = new UMImage(FormGoodHabitFragmentActivity.this, R.drawable.default_thum);

                        web.setTitle(getString(R.string.app_name));//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(MainApplication.getInstance().getmDeviceBean().getAlias_name() + getString(R.string.family_baby_reward_text));//描述
                        // Each of the four platforms uses shareListener for its result; any other
                        // data value builds the web object but shares nothing.
                        if (jsonObject.optString("data").equals("1")) {
                            //1-微信   2-朋友圈  3-qq空间 4-微博
                            new ShareAction(FormGoodHabitFragmentActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();

                        } else if (jsonObject.optString("data").equals("2")) {
                            new ShareAction(FormGoodHabitFragmentActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
                        } else if (jsonObject.optString("data").equals("3")) {
                            if (web != null) {
                                new ShareAction(FormGoodHabitFragmentActivity.this).setPlatform(SHARE_MEDIA.QZONE).withMedia(web).setCallback(shareListener).share();
                            }
                        } else if (jsonObject.optString("data").equals("4")) {
                            if (web != null) {
                                new ShareAction(FormGoodHabitFragmentActivity.this).setPlatform(SHARE_MEDIA.SINA).withMedia(web).setCallback(shareListener).share();
                            }

                        }
                    } else if (jsonObject.optString("cmd").equals("finish")) {
                        finish();
                    } else if (jsonObject.optString("cmd").equals("back")) {
                        finish();
                    } else if (jsonObject.optString("cmd").equals("star")) { //点赞
                        // The page's name field becomes the first event field, and "clickstar"
                        // fills the other two. With no connection a reconnect starts, and the
                        // click is not sent again.
                        String starCmd = jsonObject.optString("name");
                        if (RalsatiaSDK.getInstance().isConnected()) {
                            RalsatiaSDK.getInstance().
                                    adultSetDeviceEvent(Account.getUserId(),
                                            Account.getDeviceId(),
                                            starCmd,
                                            "clickstar",
                                            "clickstar");
                        } else {
                            ReconnectionMqtt.getInstance().connectMqttServer();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }

    }

    /**
     * Shows a short English toast for success, failure and cancel through showToastInThread; a
     * share start shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        // 分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToastInThread(FormGoodHabitFragmentActivity.this, "share succcess");
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToastInThread(FormGoodHabitFragmentActivity.this, "share fail");
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToastInThread(FormGoodHabitFragmentActivity.this, "share cancel");
        }
    };
}
