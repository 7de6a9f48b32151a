/*
 * Shows a parent settings screen with two on/off toggles (an IM switch and eye protection),
 * confirmation dialogs for device shutdown and network off, and a password entry. onCreate binds
 * the views and then runs initView, which reads both toggle states from SpUtil ints, where 1 means
 * on. buttonClick is the single click entry point. It flips a toggle, stores it and sends a
 * "remote_control" event through one of two setDeviceEvent overloads, or it opens showDialog,
 * whose confirm button sends the command. base_dialog is shared by buttonClick, showDialog and
 * onDestroy.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.login.LoginActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.SpUtil;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class ParentSetActivity extends AppCompatActivity {
    @BindView(R.id.im_off_img)
    ImageView im_switch;
    @BindView(R.id.protect_eye_img)
    ImageView protect_eye_img;
    @BindView(R.id.shutdown_switch_rl)
    RelativeLayout shutdown_switch_rl;
    @BindView(R.id.net_off_switch_rl)
    RelativeLayout net_off_switch_rl;
    @BindView(R.id.top_view)
    ImmersionTopView top_view;

    /**
     * These starting values are replaced from preferences in initView before the screen is shown.
     */
    private boolean isImswitch = true;
    private boolean isProtectEyeImswitch = true;
    private boolean isShutDownswitch = false;
    private boolean isNetswitch = false;
    private static final int REFRESH_VIEW = 3;
    private Dialog base_dialog;
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_set);
        // Binding must come before initView, because initView sets images on the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        top_view.setBackIconEnable(this);
        top_view.setTitle(getResources().getString(R.string.parent_app_set_text));
        // The default 1 makes the toggle show on when nothing is stored yet. Any stored value
        // other than 1, such as 0 or 2, counts as off.
        int switchNumber = SpUtil.readInt("parent_set_im_switch",1);
        if(switchNumber==1){
            isImswitch = true;
        }else {
            isImswitch = false;
        }
        im_switch.setImageResource(isImswitch ? R.drawable.parent_setting_button_on : R.drawable.parent_setting_button_off);
        int isProtectEyeImswitchSp = SpUtil.readInt("isProtectEyeImswitch",1);
        if(isProtectEyeImswitchSp==1){
            isProtectEyeImswitch = true;
        }else {
            isProtectEyeImswitch = false;
        }
        protect_eye_img.setImageResource(isProtectEyeImswitch ? R.drawable.parent_setting_button_on : R.drawable.parent_setting_button_off);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start/end and resume/pause are reported in pairs so the analytics library can time
        // this screen.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Closes any confirmation dialog that is still open before the activity goes away.
        DialogUtils.dismiss(base_dialog);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @OnClick({R.id.im_off_img,R.id.protect_eye, R.id.shutdown_switch_rl, R.id.net_off_switch_rl, R.id.pwd_set})
    public void buttonClick(View v) {
        switch (v.getId()) {
            case R.id.im_off_img:
                // The flag, preference and icon all change even when setDeviceEvent only shows a
                // toast. After an offline tap, the stored value and the icon show the new state
                // even though no command was sent.
                isImswitch = !isImswitch;
                if(isImswitch){
                    setDeviceEvent("remote_control", "remote_openP2P");
                    SpUtil.writeInt("parent_set_im_switch", 1);
                }else {
                    setDeviceEvent("remote_control", "remote_closeP2P");
                    SpUtil.writeInt("parent_set_im_switch", 0);
                }
                im_switch.setImageResource(isImswitch ? R.drawable.parent_setting_button_on : R.drawable.parent_setting_button_off);
                break;
            case R.id.protect_eye:
                isProtectEyeImswitch = !isProtectEyeImswitch;
                if(isProtectEyeImswitch){
                    // The eye-protection overload also passes "30" and "60" as time and frequency.
                    // The same pair is sent for both on and off.
                    setDeviceEvent("remote_control", "remote_openProtectEye","30", "60");
                    SpUtil.writeInt("isProtectEyeImswitch", 1);
                }else {
                    setDeviceEvent("remote_control", "remote_closeProtectEye","30", "60");
                    SpUtil.writeInt("isProtectEyeImswitch", 0);
                }
                protect_eye_img.setImageResource(isProtectEyeImswitch ? R.drawable.parent_setting_button_on : R.drawable.parent_setting_button_off);
                break;
            case R.id.shutdown_switch_rl:
                // Dismissing first matters because showDialog overwrites base_dialog. An open
                // dialog would otherwise be left without a reference.
                DialogUtils.dismiss(base_dialog);
                showDialog(getString(R.string.parent_app_set_shutdown_text));
                break;
            case R.id.net_off_switch_rl:
                DialogUtils.dismiss(base_dialog);
                showDialog(getString(R.string.parent_app_set_net_off_text));
                break;

            case R.id.pwd_set:
                // Goes through the private startActivity(Class) below, which checks the login
                // state first.
                startActivity(ParentPwdActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * When no account is logged in, the login screen opens instead of the requested class.
     */
    private void startActivity(Class cls) {
        if (Account.isLogin()) {
            startActivity(new Intent(this, cls));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * There are three outcomes: the event is sent; a reconnection is started and a toast shown;
     * or, with no network, only a toast is shown. The event is not queued, so a later reconnection
     * does not resend it.
     */
    private void setDeviceEvent(String event, String event_content) {
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            if (RalsatiaSDK.getInstance().isConnected()) {
                RalsatiaSDK.getInstance().adultSetDeviceEvent(Account.getUserId(), Account.getDeviceId(), "app manage", event, event_content);
            } else {
                ReconnectionMqtt.getInstance().connectMqttServer();
                ToastUtils.showToast(this, R.string.msg_family_network_exception);
            }
        } else {
            ToastUtils.showToast(this, R.string.family_get_rembind_thing_fail_network_text);
        }
    }

    /**
     * Makes the same network and connection checks but calls adultSetHuYanDeviceEvent, passing
     * time and frequency along.
     */
    private void setDeviceEvent(String event, String event_content,String time, String frequency) {
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            if (RalsatiaSDK.getInstance().isConnected()) {
                RalsatiaSDK.getInstance().adultSetHuYanDeviceEvent(Account.getUserId(), Account.getDeviceId(), "app manage", event, event_content,time,frequency);
            } else {
                ReconnectionMqtt.getInstance().connectMqttServer();
                ToastUtils.showToast(this, R.string.msg_family_network_exception);
            }
        } else {
            ToastUtils.showToast(this, R.string.family_get_rembind_thing_fail_network_text);
        }
    }

    /**
     * The title string decides the command. The net-off text leads to closing Wi-Fi, and any other
     * title leads to shutdown.
     */
    private void showDialog(final String title) {
        base_dialog = new Dialog(this, R.style.basedialog);
        base_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        String message = "";
        base_dialog.setContentView(R.layout.dialog_tips_layout);

        TextView titleView = (TextView) base_dialog.findViewById(R.id.titleTextView);
        titleView.setText(title);
        titleView.setTextSize(16);
        TextView contentTextView = (TextView) base_dialog.findViewById(R.id.contentTextView);
        // This text is replaced a few lines below by the confirmation message picked from the
        // title.
        contentTextView.setText(title);
        contentTextView.setTextSize(16);
        if (TextUtils.equals(title, getString(R.string.parent_app_set_net_off_text))){
            message = "请确定是否关闭设备网络？";
        }else {
            message = "请确定是否关闭设备？";
        }
        contentTextView.setText(message);

        base_dialog.findViewById(R.id.cancelLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismiss(base_dialog);
            }
        });
        // Both listeners are attached in this same UI-thread call, so the confirm button has its
        // listener before any tap can be handled.
        DialogUtils.show(base_dialog);
        base_dialog.findViewById(R.id.determineLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same title comparison as above picks the command, so the message shown and
                // the command sent always agree.
                if (TextUtils.equals(title, getString(R.string.parent_app_set_net_off_text))){
                    setDeviceEvent("remote_control", "remote_closeWifi");
                }else {
                    setDeviceEvent("remote_control", "remote_shutdown");
                }

                DialogUtils.dismiss(base_dialog);
            }
        });
    }

}
