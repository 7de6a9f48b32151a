/*
 * Hosts the direction pad that drives the device. In onCreate ButterKnife binds the pad, and
 * initView gives it blue bitmaps and a SportControlListener. The activity then registers with
 * PRClien and starts the client and user-state listening, which onDestroy undoes. While the pad is
 * held, its timer calls the listener, which turns the direction into a movement string and sends
 * it through RalsatiaSDK; release sends "stop". PRClien notifications arrive in notify, which
 * shows toasts or closes the screen.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.sportcontrol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraSportActivity extends MvpAppCompatActivity implements IObserver{
    /**
     * Maps pad directions to head-turn strings through sendDeviceHeadCmd; on release it sends the
     * same "stop" command as the movement listener.
     */
    private class HeadControlListener implements DirectControlCiclrImageView.PublishListener {

        @Override
        public void publishToDevice(int direction) {
            // The pad calls this from its Timer thread, and an exception escaping a TimerTask ends
            // that Timer, so failures are discarded to keep the repeats going.
            try {
                sendDeviceHeadCmd(direction);
            } catch (Exception e) {
            }
        }

        @Override
        public void stopPublishtoDevice() {
            sendDeviceCmd("stop");
        }
    }

    /**
     * Installed on the pad by initView; maps directions to movement strings through
     * sendDeviceSportCmd.
     */
    private class SportControlListener implements DirectControlCiclrImageView.PublishListener {

        @Override
        public void publishToDevice(int direction) {
            try {
             sendDeviceSportCmd(direction);
            } catch (Exception e) {
            }
        }

        @Override
        public void stopPublishtoDevice() {
            sendDeviceCmd("stop");
        }
    }

    /**
     * Assigned by ButterKnife.bind in onCreate through CameraSportActivity_ViewBinding, and used
     * by initView right after.
     */
    @BindView(R.id.sport_action_control)
    DirectControlCiclrImageView mSportImg;
    /**
     * Message code for mControlhandler; each send method tags its message with it and puts the
     * command string in obj.
     */
    private static final int REFRESH_TEXT_VIEW = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_sport_layout);
        ButterKnife.bind(this);
        initView();

       // Registration and client start are undone in the same order in onDestroy; both blocks are
       // skipped when PRClien.getInstance() returns null.
       if(PRClien.getInstance() != null) {
           PRClien.getInstance().registerObserver(this);
           PRClien.getInstance().initClient();
           PRClien.getInstance().initUserStateListen();
       }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName()); // 统计页面
        MobclickAgent.onPause(this);  //统计时长
    }

    /**
     * The pad has already loaded yellow bitmaps in onFinishInflate; initDataView(2) swaps in blue
     * ones before the first draw, which is when the pad scales its bitmaps.
     */
    private void initView() {
        // 2: blue panel
        mSportImg.initDataView(2);
        mSportImg.setListener(new SportControlListener());
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if(PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }
        super.onDestroy();
    }

    /**
     * Maps 1 to "movetofront", 2 to "movetoright", 3 to "movetobehind" and 4 to "movetoleft"; 0 or
     * any other value leaves cmdString empty, and that empty string is still sent. With no network
     * only a toast is shown; with network but no SDK connection, a reconnect starts and the
     * command is dropped rather than queued.
     */
    private void sendDeviceSportCmd(int direction) {
        String cmdString = "";
        switch (direction) {
            case 0:

                break;
            case 1:
                cmdString = "movetofront";
                break;
            case 2:
                cmdString = "movetoright";
                break;
            case 3:
                cmdString = "movetobehind";
                break;
            case 4:
                cmdString = "movetoleft";
                break;
        }

        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            if (RalsatiaSDK.getInstance().isConnected()) {
                if (mControlhandler != null) {
                    Message msg = mControlhandler.obtainMessage();
                    msg.what = REFRESH_TEXT_VIEW;
                    msg.arg1 = 0;
                    msg.obj = cmdString;
                    mControlhandler.sendMessage(msg);
                }
                RalsatiaSDK.getInstance().adultSetDeviceEvent(Account.getUserId(), Account.getDeviceId(), cmdString, cmdString, cmdString);
            } else {
                ReconnectionMqtt.getInstance().connectMqttServer();
                ToastUtils.showToast(this, R.string.msg_family_network_exception);
            }
        } else {
            ToastUtils.showToast(this, R.string.family_get_rembind_thing_fail_network_text);
        }
    }



    /**
     * Same flow as sendDeviceSportCmd but with head strings: 1 up, 2 right, 3 down, 4 left, and an
     * empty string for 0 or unknown values.
     */
    private void sendDeviceHeadCmd(int direction) {
        String cmdString = "";
        switch (direction) {
            case 0:

                break;
            case 1:
                cmdString = "headtoup";
                break;
            case 2:
                cmdString = "headtoright";
                break;
            case 3:
                cmdString = "headtodown";
                break;
            case 4:
                cmdString = "headtoleft";
                break;
        }

        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            if (RalsatiaSDK.getInstance().isConnected()) {
                if (mControlhandler != null) {
                    Message msg = mControlhandler.obtainMessage();
                    msg.what = REFRESH_TEXT_VIEW;
                    msg.arg1 = 0;
                    msg.obj = cmdString;
                    mControlhandler.sendMessage(msg);
                }
                RalsatiaSDK.getInstance().adultSetDeviceEvent(Account.getUserId(), Account.getDeviceId(), cmdString, cmdString, cmdString);
            } else {
                ReconnectionMqtt.getInstance().connectMqttServer();
                ToastUtils.showToast(this, R.string.msg_family_network_exception);
            }
        } else {
            ToastUtils.showToast(this, R.string.family_get_rembind_thing_fail_network_text);
        }
    }

    /**
     * Shared by both listeners on release; it applies the same network and connection checks to a
     * literal command, so a "stop" issued while disconnected is not delivered.
     */
    private void sendDeviceCmd(final String cmdString) {
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            if (RalsatiaSDK.getInstance().isConnected()) {
                if (mControlhandler != null) {
                    Message msg = mControlhandler.obtainMessage();
                    msg.what = REFRESH_TEXT_VIEW;
                    msg.arg1 = 0;
                    msg.obj = cmdString;
                    mControlhandler.sendMessage(msg);
                }
                RalsatiaSDK.getInstance().adultSetDeviceEvent(Account.getUserId(), Account.getDeviceId(), cmdString, cmdString, cmdString);
            } else {
                ReconnectionMqtt.getInstance().connectMqttServer();
                ToastUtils.showToast(this, R.string.msg_family_network_exception);
            }
        } else {
            ToastUtils.showToast(this, R.string.family_get_rembind_thing_fail_network_text);
        }
    }

    /**
     * Dispatches PRClien codes: 258 and 263 show connect_fail, 259 shows the network-unavailable
     * message, 262 closes the activity, 257 is ignored and 8210 carries a JSON reply. Other codes
     * do nothing.
     */
    @Override
    public void notify(int what,int arg1,Object data) {
        switch (what) {
            case 257:
                break;
            case 258:
                ToastUtils.showToast(this,R.string.connect_fail);
                break;
            case 259:
                ToastUtils.showToast(this,R.string.msg_family_network_unavailable);
                break;
            case 262:
                finish();
                break;
            case 263:
                ToastUtils.showToast(this, R.string.connect_fail);
                break;
            case 8210:
                // For 8210 the payload's toString() is parsed as JSON. error_no "5" shows
                // device_is_right_now, and any other value, "0" included, shows error_msg. If
                // error_no is absent, optString gives "" and the else branch runs; a missing
                // error_msg then makes getString throw a JSONException, which is only logged.
                String jsonStringData = data == null ? null : data.toString();
                if (!(jsonStringData == null)) {
                    try {
                        JSONObject object = new JSONObject(jsonStringData);
                        if (object.optString("error_no").equals("0")) {
                            ToastUtils.showToast(this, object.getString("error_msg"));
                        } else if (object.optString("error_no").equals("5")) {
                            ToastUtils.showToast(this, getString(R.string.device_is_right_now));
                        } else {
                            ToastUtils.showToast(this, object.getString("error_msg"));
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }

                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }



    /**
     * Built as a field initializer while the activity is constructed on the main thread, so this
     * no-argument Handler uses the main Looper even when sends start on the pad's Timer thread.
     * The REFRESH_TEXT_VIEW case takes no action.
     */
    Handler mControlhandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_TEXT_VIEW:
                    break;
            }
        }
    };

}
