/*
 * Fragment that shows a web page in CustomWebView, loaded from the "url" argument, and gives the
 * page a JavaScript object named "control". The inflated view is held through a WeakReference, so
 * a later onCreateView returns the same view and does not reload while that view is still alive.
 * The fragment takes the SDK's H5Control listener on setup, and on resume unless a
 * ParentsCareFragment holds it. On destroy it clears the listener only if it still holds it. Page
 * calls come in on the WebView's background thread and are moved to the UI thread before they act.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.habit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.CustomWebView;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.ParentsCareFragment;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.model.repository.Account;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class FormGoodHabitFragment extends MvpAppCompatFragment implements com.belritia.mqttserve.sdk.H5Control {


    private static final String TAG = FormGoodHabitFragment.class.getSimpleName();
    private String mUrlStr;

    @BindView(R.id.web_view)
    CustomWebView mWebView;

    /**
     * Lets the built view be reused across onCreateView calls without the fragment keeping it
     * alive.
     */
    private WeakReference<View> reference;

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Rebuilds only when no view was kept or it has been collected; otherwise binding, reading
        // arguments and loading the page are all skipped.
        if (reference == null || reference.get() == null) {
            View layout = inflater.inflate(R.layout.fragment_form_good_habit, container, false);
            ButterKnife.bind(this, layout);
            reference = new WeakReference<View>(layout);

            // Arguments holding "url" must be set before the fragment is shown, since
            // getArguments() is read directly.
            mUrlStr = getArguments().getString("url");
            initView();

        }

        return reference.get();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A ParentsCareFragment listener is left in place; any other holder is replaced by this
        // fragment.
        if (!(RalsatiaSDK.getInstance().getH5ControlListener() instanceof ParentsCareFragment)) {
            RalsatiaSDK.getInstance().setH5ControlListener(this);
        }
    }



    @SuppressLint("AddJavascriptInterface")
    private void initView() {
        RalsatiaSDK.getInstance().setH5ControlListener(this);

        H5Control mHAndoid = new H5Control();
        // The page reaches the H5Control methods as window.control, for example
        // control.jsOnclick(...).
        mWebView.addJavascriptInterface(mHAndoid, "control");
        mWebView.loadUrl(mUrlStr);

    }

    @Override
    public void onDestroy() {
        // Clearing only when this fragment is still the listener keeps a listener set by another
        // screen in place.
        if (RalsatiaSDK.getInstance().getH5ControlListener() == this) {
            RalsatiaSDK.getInstance().setH5ControlListener(null);
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void h5Callback(String result) {
    }

    private class H5Control {

        @JavascriptInterface
        public void jsOnclick(String value) {
            // JavascriptInterface calls arrive on a WebView background thread, so the work is
            // posted to the UI thread, where finish and loadUrl must run.
            getActivity().runOnUiThread(() -> {
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    // Of the cmd values, "finish" and "back" both close the hosting activity; for
                    // example {"cmd":"back"} ends it, and invalid JSON is only printed.
                    if (jsonObject.optString("cmd").equals("openNativePage")) {

                    } else if (jsonObject.optString("cmd").equals("sharePage")) {
                        //分享
                        if (jsonObject.optString("data").equals("1")) {
                            //1-微信   2-朋友圈  3-qq空间 4-微博
                        } else if (jsonObject.optString("data").equals("2")) {

                        } else if (jsonObject.optString("data").equals("3")) {

                        } else if (jsonObject.optString("data").equals("4")) {

                        }
                    } else if (jsonObject.optString("cmd").equals("finish")) {
                        getActivity().finish();
                    }else if (jsonObject.optString("cmd").equals("back")) {
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }

        @JavascriptInterface
        public void openWebPage(String parameter){
            getActivity().runOnUiThread(() -> {
                try {
                    JSONObject jsonObject = new JSONObject(parameter);
                    String url = jsonObject.optString("url");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }


        @JavascriptInterface
        public void getUserInfo(){
            getActivity().runOnUiThread(() -> {
                try {
                    // Builds user_id and user_name from Account, leaves baby_name and baby_picture
                    // empty, and returns the data by calling the page's getUserInfo with the JSON
                    // object as its argument.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("user_id",Account.getUserId());
                    jsonObject.put("user_name",Account.getUserName());
                    jsonObject.put("baby_name","");
                    jsonObject.put("baby_picture","");
                    String info = jsonObject.toString();
                    mWebView.loadUrl("javascript:getUserInfo" + "(" +info+")");



                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }


}
