/*
 * Hosts a web page in a WebView and turns its JavaScript calls into native screens. On each
 * resume, initView registers this fragment as the SDK's H5 control listener, exposes an H5Control
 * object to the page under the name "control" and loads the page address, which a system property
 * can override. The page sends JSON commands to jsOnclick, whose "cmd" and "data" fields pick the
 * screen to open. It can also call receiveInfo, which answers by calling the page's getUserInfo
 * function with account and device details. The root view is held through a weak reference so a
 * recreated view hierarchy can reuse it while it is still reachable.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.CustomWebView;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.adultsupervision.AdultSupervisionFragmentActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bellreminder.BellRembinderFragmentActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.BookPictureActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.habit.FormGoodHabitFragmentActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.MusicalDanceActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger.ParentMangerActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.robotchatrecord.RobotChatRecordActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.smarthome.WebViewSmartHomeActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.sportcontrol.SportControlActivity;
import com.belritia.mqttserve.RalsatiaSDK;
import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.callback.IFlyHomeCallback;
import com.iflytek.home.sdk.callback.IFlyHomeLoginCallback;
import com.prirara.publiclib.model.repository.Account;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the SDK's H5Control interface, which is a different type from the private inner
 * H5Control class that the page's script calls.
 */
public class ParentsCareFragment extends MvpAppCompatFragment implements com.belritia.mqttserve.sdk.H5Control{

    private static final String TAG = "ParentsCareFragment";

    /**
     * Holds the inflated root weakly; onCreateView reuses it while it is still alive instead of
     * inflating again.
     */
    private WeakReference<View> reference;
    private Unbinder unbinder;

    @BindView(R.id.web_view)
    CustomWebView mWebView;
    /**
     * Written only by the two registerWebView methods, which keep the tag that IFlyHome.register
     * returns.
     */
    String webViewTag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate only when nothing was cached or the cached view was collected; otherwise rebind
        // ButterKnife to the surviving view so mWebView, cleared by onDestroyView, points at it
        // again.
        if (reference == null || reference.get() == null) {
            View view = inflater.inflate(R.layout.fragment_parents_care, container, false);
            unbinder = ButterKnife.bind(this, view);
            reference = new WeakReference<>(view);
        } else {
            unbinder = ButterKnife.bind(this, reference.get());
        }
        return reference.get();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView runs on every resume, so the page is loaded again and a new interface object is
        // added each time the fragment comes back.
        initView();
        // Sets the listener only when the SDK currently reports something other than a
        // ParentsCareFragment.
        if (!(RalsatiaSDK.getInstance().getH5ControlListener() instanceof ParentsCareFragment)) {
            RalsatiaSDK.getInstance().setH5ControlListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife binding, which sets mWebView to null until the next onCreateView
        // binds again.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // After a device switch, the flag is cleared before reloading so the page reloads once per
        // switch; the null check covers calls that arrive before the view is bound.
        if (isVisibleToUser && PRClien.getInstance().isChangeDevice()) {
            PRClien.getInstance().setChangeDevice(false);
            if (mWebView != null) {
                mWebView.reload();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @SuppressLint("AddJavascriptInterface")
    private void initView() {
        Log.d(TAG, "initView");
        RalsatiaSDK.getInstance().setH5ControlListener(this);
        H5Control h5Control=new H5Control();
        // Script on the page reaches the inner class as control.jsOnclick(...) and
        // control.receiveInfo(); only methods marked @JavascriptInterface are visible to it.
        mWebView.addJavascriptInterface(h5Control,"control");
        mWebView.loadUrl(System.getProperty("ralsatia.takecare.url", "https://prod.takecare.example/lamp/app/takeCare_KeXiaoBao/index.html"));
    }

    private void jumpGoodHabit(String url) {

        // The "url" extra carries the page address; jsOnclick passes either the address from the
        // message or the fallback.
        Intent intent = new Intent(getContext(), FormGoodHabitFragmentActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }

    private void jumpAdultActivity() {

        Intent intent = new Intent(getContext(), AdultSupervisionFragmentActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an instance already in the task is brought forward and the
        // activities above it are finished, so repeated taps do not stack copies.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void jumpThingRembind() {

        Intent intent = new Intent(getContext(), BellRembinderFragmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void jumpSportControl() {

        Intent intent = new Intent(getContext(), SportControlActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void jumpChatRecord() {
        Intent intent = new Intent(getContext(), RobotChatRecordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    private void jumpPictureBooks() {

        Intent intent = new Intent(getContext(), BookPictureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    private void jumpMusicalDance(){
        Intent intent = new Intent(getContext(), MusicalDanceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    private void jumpSmartHome(){


        Toast.makeText(getActivity(),"智能家居",Toast.LENGTH_SHORT).show();

        // The SDK is initialised on every tap, before the login state is checked.
        IFlyHome.INSTANCE.init(getContext(), "YOUR_IFLYHOME_CLIENT_ID", IFlyHome.LoginWay.STANDARD);

        // When not logged in, the login flow opens: openNewPage shows the given page in
        // WebViewSmartHomeActivity, and a successful login opens that activity with an empty url.
        // When already logged in, it opens directly.
        if (!IFlyHome.INSTANCE.isLogin()){
            IFlyHome.INSTANCE.openLogin(new IFlyHomeLoginCallback() {
                @Override
                public boolean openNewPage(String url) {
                    Log.d(TAG,"jumpSmartHomes"+url);
                    WebViewSmartHomeActivity.launch(getActivity(),url);
                    return true;
                }

                @Override
                public void onLoginFailed(int code, Throwable t) {
                    Toast.makeText(getActivity(), "登录失败",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onLoginSuccess() {
                    Toast.makeText(getActivity(), "登录成功",Toast.LENGTH_SHORT).show();
                    WebViewSmartHomeActivity.launch(getActivity(),"");
                }
            });
        }else {
            WebViewSmartHomeActivity.launch(getActivity(),"");
        }

    }

    private void jumpAppManager(){
        Intent intent = new Intent(getContext(), ParentMangerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void registerWebViewWithRedirect(String url) {
        // 注册WebView
        webViewTag = IFlyHome.INSTANCE.register(mWebView, new IFlyHomeCallback() {
            @Override
            public void openNewPage(@NotNull String url) {
                Log.d(TAG,"registers"+url);
                registerWebViewWithoutRedirect(url);
            }

            @Override
            public void closePage() {
                Log.d(TAG,"closePage");
            }
        }, url);
    }



    private void registerWebViewWithoutRedirect(String url) {
        // 注册WebView

        webViewTag = IFlyHome.INSTANCE.register(mWebView, new IFlyHomeCallback() {
            @Override
            public void openNewPage(@NotNull String url) {
                Log.d(TAG,"registers"+url);
            }

            @Override
            public void closePage() {
                Log.d(TAG,"closePage");

            }
        }, url);
    }



    @Override
    public void h5Callback(String msg) {

    }


    /**
     * Can be called from any thread because the toast is posted to the UI thread; it does nothing
     * once the fragment is detached and getActivity returns null.
     */
    public void showMsg(final String msg){
        if (getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sets the is_sportcontrol flag from the first four characters of the device id. A listed
     * prefix returns its fixed answer; any other prefix, a null id or an id of four characters or
     * fewer returns false. For example, "R2061234" gives the prefix "R206" and returns true.
     */
    private boolean isSupport(){
        String DeviceId = MainApplication.getInstance().getmDeviceBean().getDeviceId();

        // Because length > 4 is required, an id exactly four characters long is treated the same
        // as a missing one.
        if (DeviceId!=null&&DeviceId.length()>4){
            String SN = DeviceId.substring(0,4);
            if (SN.equals("R806")){
                return false;
            }else if (SN.equals("R106")){
                return false;
            }else if (SN.equals("R108")){
                return false;
            }else if (SN.equals("R206")){
                return true;
            }else if (SN.equals("R201")){
                return true;
            }else if (SN.equals("R606")){
                return false;
            }else if (SN.equals("R608")){
                return true;
            }else if (SN.equals("R208")){
                return false;
            }else if (SN.equals("R610")){
                return true;
            }else if (SN.equals("R671")){
                return true;
            }else if (SN.equals("R672")){
                return true;
            }else if (SN.equals("R673")){
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the opposite default to isSupport: an id longer than four characters returns true
     * unless its prefix is in the list below, while a null or short id returns false. For example,
     * "R6610001" returns false and "R9990001" returns true.
     */
    private boolean isSupportDance(){
        String DeviceId = MainApplication.getInstance().getmDeviceBean().getDeviceId();

        if (DeviceId!=null&&DeviceId.length()>4){
            String SN = DeviceId.substring(0,4);
            if (SN.equals("R660")){
                return false;
            }else if (SN.equals("R631")){
                return false;
            }else if (SN.startsWith("602")){
                return false;
            }else if (SN.startsWith("616")){
                return false;
            }else if (SN.equals("R661")){
                return false;
            }

        }else{
            return false;
        }
        return true;
    }

    /**
     * The WebView calls these methods off the UI thread, so each one hands its work to
     * runOnUiThread before it touches views or starts activities.
     */
    private class H5Control{
        @JavascriptInterface
        public void jsOnclick(final String json){

           getActivity().runOnUiThread(() -> {
               try {
                   JSONObject jsonObject = new JSONObject(json);

                   // Dispatches on "cmd". "openNativePage" maps "data" values "1" to "8" to native
                   // screens and shows a toast for any other value, "finish" closes the host
                   // activity, and "openWebPage" opens the habit screen. Since optString gives ""
                   // for a missing key, a message without a known cmd is ignored. For example,
                   // {"cmd":"openNativePage","data":"3"} opens SportControlActivity.
                   if (jsonObject.optString("cmd").equals("openNativePage")){
                       if (jsonObject.optString("data").equals("1")){
                           ///盯娃列表
                           jumpAdultActivity();
                       }else if (jsonObject.optString("data").equals("2")){
                           //忘事提醒
                           jumpThingRembind();
                       }else if (jsonObject.optString("data").equals("3")){
                           //控制运动
                           jumpSportControl();
                       }else if (jsonObject.optString("data").equals("4")){
                           //听故事
                           jumpPictureBooks();
                       }else if (jsonObject.optString("data").equals("5")){
                           //聊天记录
                           jumpChatRecord();
                       }else if (jsonObject.optString("data").equals("6")){
                           jumpMusicalDance();
                       }else if (jsonObject.optString("data").equals("7")){
                           //智能家居
                           jumpSmartHome();
                       }else if (jsonObject.optString("data").equals("8")){
                           //应用管理
                           jumpAppManager();
                       }else{
                           showMsg(getString(R.string.bookpicture_robot_text));
                       }
                   }else if (jsonObject.optString("cmd").equals("sharePage")){
                        if (jsonObject.optString("data").equals("1")){


                        }else if (jsonObject.optString("data").equals("2")){
                        }else if (jsonObject.optString("data").equals("3")){
                            }else if (jsonObject.optString("data").equals("4")){
                           }
                    }else if (jsonObject.optString("cmd").equals("finish")){
                        getActivity().finish();
                   }else if (jsonObject.optString("cmd").equals("openWebPage")){
                        String urls = jsonObject.optString("data");
                        // optString returns "" rather than null when "data" is missing
                        if (urls!=null && !urls.isEmpty()){
                            jumpGoodHabit(urls);
                        }else {
                            // The fallback address comes from the ralsatia.goodhabit.url system
                            // property, with a built-in default.
                            jumpGoodHabit(System.getProperty("ralsatia.goodhabit.url", "http://203.0.113.10:8080/lamp/app/takeCare/goodhabit.html"));
                        }
                  }
               } catch (JSONException e) {
                   e.printStackTrace();
               }
           });

        }

        @JavascriptInterface
        public void receiveInfo(){
            // Runs on the UI thread because it ends by calling loadUrl on mWebView.
            getActivity().runOnUiThread(() -> {
                try {
                    JSONObject jsonObject = new JSONObject();

                    Account.getUserId();

                    Account.getUserName();

                    jsonObject.put("user_id", Account.getUserId());
                    jsonObject.put("user_name",Account.getUserName());
                    jsonObject.put("device_id", MainApplication.getInstance().getmDeviceBean().getDeviceId());

                    // A missing alias name is sent as an empty string, so the page always receives
                    // the baby_name key.
                    if (MainApplication.getInstance().getmDeviceBean().getAlias_name() != null)
                        jsonObject.put("baby_name", MainApplication.getInstance().getmDeviceBean().getAlias_name());
                    else
                        jsonObject.put("baby_name", "");
                    jsonObject.put("baby_picture","");

                    jsonObject.put("device_id", MainApplication.getInstance().getmDeviceBean().getDeviceId());
                    // The support checks are sent to the page as the numbers 1 or 0, not as
                    // booleans.
                    if (isSupport()){
                        jsonObject.put("is_sportcontrol", 1);
                    }else {
                        jsonObject.put("is_sportcontrol", 0);
                    }

                    if (isSupportDance()){
                        jsonObject.put("is_dancecontrol", 1);
                    }else {
                        jsonObject.put("is_dancecontrol", 0);
                    }



                    String s= jsonObject.toString();
                    // pass the JSON as an escaped JS string literal so quotes in names can't break the script
                    mWebView.loadUrl("javascript:getUserInfo("+JSONObject.quote(s)+")");
                    // The log shows the unquoted text wrapped in single quotes, which is not the
                    // script that actually runs.
                    Log.e(TAG,"javascript:getUserInfo('"+s+"')");
                }catch (Exception e){
                    e.printStackTrace();
                }
            });
        }
    }

}
