/*
 * Lets the user drive a device's body and head from two direction pads and three buttons. Each pad
 * direction or button click becomes a fixed command string sent through
 * RalsatiaSDK.adultSetDeviceEvent. Every send first checks the phone's network and then the SDK
 * connection. When both pass, it posts the command text through mControlhandler so the message
 * TextView shows the last command. onCreate binds views before initView uses them and then
 * registers with PRClien, which calls notify with event codes that show toasts or close the
 * screen. onDestroy unregisters and releases PRClien.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.sportcontrol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.UnitUtil;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that steers the device's body and head from two direction pads and sends fixed command
 * strings through RalsatiaSDK. It also observes PRClien and reacts to its event codes in notify.
 */
public class SportControlActivity extends MvpAppCompatActivity implements IObserver {
    
    @BindView(R.id.sport_action_control)
    DirectControlCiclrImageView mSportImg;
    
    @BindView(R.id.head_action_control)
    DirectControlCiclrImageView mHeadImg;
    
    @BindView(R.id.message_text)
    TextView mMessageText;
    
    /**
     * This is the only what value mControlhandler acts on; the command string travels in obj.
     */
    private final static int REFRESH_TEXT_VIEW = 1;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_control_layout);
        ButterKnife.bind(this);
        
        // Runs after ButterKnife.bind because it dereferences the bound pads, which would still be
        // null before binding.
        initView();
        // The activity is registered as an observer before initClient and initUserStateListen run;
        // onDestroy undoes all three steps under the same null check.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().registerObserver(this);
            PRClien.getInstance().initClient();
            PRClien.getInstance().initUserStateListen();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the same simple class name in onResume and
        // onPause, so the analytics agent can pair them into one page visit.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
    
    private void initView() {
        mSportImg.initDataView(2);
        mSportImg.setListener(new SportControlListener());
        mHeadImg.initDataView(1);
        mHeadImg.setListener(new HeadControlListener());
        // View.GONE takes the head pad out of the layout entirely, so no head commands can be
        // issued when UnitUtil.isSupportHead is false.
        if (!UnitUtil.isSupportHead()){
            mHeadImg.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
    
    
    @OnClick({R.id.back_charge_battery_btn, R.id.back_origin_btn, R.id.back_img_btn})
    public void onClick(View v) {
        // The charge and origin buttons send one-off commands through the same checks as the pads;
        // the back image only closes the screen and sends nothing.
        if (v.getId() == R.id.back_charge_battery_btn) {
            sendDeviceCmd("movetocharge");
        } else if (v.getId() == R.id.back_origin_btn) {
            sendDeviceCmd("headtoinit");
        } else if (v.getId() == R.id.back_img_btn) {
            finish();
        }
    }
    
    /**
     * Receives direction events from the body pad; publishToDevice swallows any exception from
     * sending, so a failure never reaches the pad.
     */
    private class SportControlListener implements DirectControlCiclrImageView.PublishListener {
        
        @Override
        public void publishToDevice(int dArection) {
            try {
                sendDeviceSportCmd(dArection);
            } catch (Exception e) {
            }
        }
        
        @Override
        public void stopPublishtoDevice() {
            sendDeviceCmd("stop");
        }
    }
    
    /**
     * Works like SportControlListener but routes directions to head commands; both listeners send
     * the same "stop" command.
     */
    private class HeadControlListener implements DirectControlCiclrImageView.PublishListener {
        
        @Override
        public void publishToDevice(int dArection) {
            try {
                sendDeviceHeadCmd(dArection);
            } catch (Exception e) {
            }
        }
        
        @Override
        public void stopPublishtoDevice() {
            sendDeviceCmd("stop");
        }
    }
    
    
    /**
     * Maps the pad's direction values clockwise from the front: 1 front, 2 right, 3 behind and 4
     * left, so direction 3 gives "movetobehind". Values outside 1 to 4 leave deviceCmd empty.
     */
    private void sendDeviceSportCmd(int dArection) {
        String deviceCmd = "";
        switch (dArection) {
            case 1:
                deviceCmd = "movetofront";
                break;
            case 2:
                deviceCmd = "movetoright";
                break;
            case 3:
                deviceCmd = "movetobehind";
                break;
            case 4:
                deviceCmd = "movetoleft";
                break;
        }
        
        // With no network it shows one toast and sends nothing. With a network but no SDK
        // connection it starts an MQTT reconnect and shows another toast, also without sending, so
        // the user has to repeat the action.
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            if (RalsatiaSDK.getInstance().isConnected()) {
                // The label update is queued before the SDK call, so the command text is shown
                // even if the send throws; the handler never reads arg1.
                if (mControlhandler != null) {
                    Message msg = mControlhandler.obtainMessage();
                    msg.what = REFRESH_TEXT_VIEW;
                    msg.arg1 = 0;
                    msg.obj = deviceCmd;
                    mControlhandler.sendMessage(msg);
                }
                // The same command string fills all three string arguments.
                RalsatiaSDK.getInstance().adultSetDeviceEvent(Account.getUserId(),
                        Account.getDeviceId(), deviceCmd, deviceCmd, deviceCmd);
            } else {
                //提示网络不可用，连接服务器
                ReconnectionMqtt.getInstance().connectMqttServer();
                ToastUtils.showToast(SportControlActivity.this,
                        R.string.msg_family_network_exception);
                
            }
        } else {
            //提示网络不可用
            ToastUtils.showToast(SportControlActivity.this,
                    R.string.family_get_rembind_thing_fail_network_text);
        }
    }
    
    /**
     * Head mapping: 1 up, 2 right, 3 down and 4 left, so direction 4 gives "headtoleft"; the send
     * path after the switch matches sendDeviceSportCmd.
     */
    private void sendDeviceHeadCmd(int dArection) {
        String deviceCmd = "";
        switch (dArection) {
            case 1:
                deviceCmd = "headtoup";
                break;
            case 2:
                deviceCmd = "headtoright";
                break;
            case 3:
                deviceCmd = "headtodown";
                break;
            case 4:
                deviceCmd = "headtoleft";
                break;
        }
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            if (RalsatiaSDK.getInstance().isConnected()) {
                if (mControlhandler != null) {
                    Message msg = mControlhandler.obtainMessage();
                    msg.what = REFRESH_TEXT_VIEW;
                    msg.arg1 = 0;
                    msg.obj = deviceCmd;
                    mControlhandler.sendMessage(msg);
                }
                RalsatiaSDK.getInstance().adultSetDeviceEvent(Account.getUserId(),
                        Account.getDeviceId(), deviceCmd, deviceCmd, deviceCmd);
            } else {
                //提示网络不可用，连接服务器
                ReconnectionMqtt.getInstance().connectMqttServer();
                ToastUtils.showToast(SportControlActivity.this,
                        R.string.msg_family_network_exception);
                
            }
        } else {
            //提示网络不可用
            ToastUtils.showToast(SportControlActivity.this,
                    R.string.family_get_rembind_thing_fail_network_text);
        }
    }
    
    /**
     * Shared send path for the buttons and for both pads' stop callbacks; it sends the command as
     * given instead of mapping a direction.
     */
    private void sendDeviceCmd(String cmd) {
        
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            if (RalsatiaSDK.getInstance().isConnected()) {
                if (mControlhandler != null) {
                    Message msg = mControlhandler.obtainMessage();
                    msg.what = REFRESH_TEXT_VIEW;
                    msg.arg1 = 0;
                    msg.obj = cmd;
                    mControlhandler.sendMessage(msg);
                }
                RalsatiaSDK.getInstance().adultSetDeviceEvent(Account.getUserId(),
                        Account.getDeviceId(), cmd, cmd, cmd);
            } else {
                //提示网络不可用，连接服务器
                ReconnectionMqtt.getInstance().connectMqttServer();
                ToastUtils.showToast(SportControlActivity.this,
                        R.string.msg_family_network_exception);
                
            }
        } else {
            //提示网络不可用
            ToastUtils.showToast(SportControlActivity.this,
                    R.string.family_get_rembind_thing_fail_network_text);
        }
    }
    
    /**
     * The no-argument Handler constructor binds to the looper of the thread building the activity,
     * which is the main thread. handleMessage therefore runs on the UI thread and can update
     * mMessageText whatever thread posted the message.
     */
    Handler mControlhandler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Object obj = msg.obj;
            switch (what) {
                case REFRESH_TEXT_VIEW:
                    // A null obj leaves the current text unchanged.
                    if (null != obj) {
                        mMessageText.setText(obj.toString());
                    }
                    break;
            }
        }
    };
    
    
    /**
     * PRClien passes an event code in what. Codes 258 and 263 show the same connection-failure
     * toast, 259 shows a network-unavailable toast, and 262 closes the screen; 257 and unlisted
     * codes are ignored.
     */
    @Override
    public void notify(int what, int arg1, Object obj) {
        switch (what) {
            case 8210:
                // 设备回复的消息，结果不做处理
                String data = obj.toString();
                if (data == null) {
                    return;
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.optString("error_no").equals("0")) {
                        } else if (jsonObject.optString("error_no").equals("5")) {
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                }
                break;
            
            case 258:
                ToastUtils.showToast(SportControlActivity.this,
                        R.string.connect_fail);
                
                break;
            
            
            case 259:
                ToastUtils.showToast(SportControlActivity.this,
                        R.string.msg_family_network_unavailable);
                
                break;
            case 257:
                break;
            case 263:
                ToastUtils.showToast(SportControlActivity.this,
                        R.string.connect_fail);
                
                break;
            
            case 262:
                finish();
                break;
            default:
                
        }
    }
    
    
    @Override
    protected void onDestroy() {
        // Unregisters before calling release and releaseUserStateListen, which reverses the order
        // used in onCreate.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }
        super.onDestroy();
    }
    
    
}
