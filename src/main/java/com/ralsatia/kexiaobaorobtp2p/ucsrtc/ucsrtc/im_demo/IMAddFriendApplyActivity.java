/*
 * A form screen that sends a friend request to one device and shows the server's answer. onCreate
 * reads the target device ID and alias from the intent extras. When send is tapped, the three text
 * fields go to RalsatiaSDK.addDeviceFriend, but only if the connection is up; otherwise
 * connectMqtt is called and nothing is sent. The answer arrives later through the IObserver that
 * onCreate registers with PRClien. notify turns error_no into a toast, sets the result and closes
 * the screen. onDestroy unregisters the observer and releases PRClien.
 */
package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.mydefineview.YzxTopBar;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.base.BaseActivity;
import com.prirara.publiclib.model.repository.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class IMAddFriendApplyActivity extends BaseActivity implements IObserver {

    private static final String TAG = "IMAddFriendApplyActivity";

    private YzxTopBar yzxTopBar;
    private RelativeLayout mImgBackLayout;//返回按钮
    private Button btnSend; //发送按钮
    private EditText etSendFriend; // 添加好友
    private EditText etSendFriendParent; // 家长名称
    private EditText etSendFriendRemarks; //好友备注

    //传递参数
    private String friendDeviceId;
    /**
     * Each of these two fields stays null when the launching intent lacks the matching extra.
     */
    private String friendDeviceAlias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_apply);

        // Registering before any request is sent lets the result callback reach this screen. If
        // PRClien has no instance, the observer is not registered.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().registerObserver(this);
        }

        if (getIntent().hasExtra("friendDeviceId")) {
            friendDeviceId = getIntent().getStringExtra("friendDeviceId");
        }

        if (getIntent().hasExtra("friendDeviceAlias")) {
            friendDeviceAlias = getIntent().getStringExtra("friendDeviceAlias");
        }

        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v == mImgBackLayout) {
            finish();
        } else if (v == btnSend) { //发送好友请求信息
            Log.d(TAG,"friendDeviceId: " + friendDeviceId);
            // Nothing is sent in the disconnected branch, so the user has to press send again once
            // the connection is up.
            if (RalsatiaSDK.getInstance().isConnected()) {
                // The current user ID is passed twice. The target device ID is upper-cased, so
                // "ab12" is sent as "AB12".
                RalsatiaSDK.getInstance().addDeviceFriend(Account.getUserId(),
                        Account.getUserId(), //加好友，当前用户ID
                        friendDeviceId.toUpperCase(), //被加好友的设备ID
                        etSendFriend.getText().toString(),
                        etSendFriendParent.getText().toString(),
                        etSendFriendRemarks.getText().toString(),
                        friendDeviceAlias);
            } else { //连接MQTT
                MainApplication.getInstance().connectMqtt();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void initView() {
        yzxTopBar = findViewById(R.id.yzx_topbar);
        yzxTopBar.setTitle(getString(R.string.im_add_friend_apply_title));

        mImgBackLayout = findViewById(R.id.imbtn_back);
        mImgBackLayout.setOnClickListener(this);

        btnSend = findViewById(R.id.btn_apply_friend);
        etSendFriend = findViewById(R.id.et_send_friend);
        etSendFriendParent = findViewById(R.id.et_send_friend_parent);
        etSendFriendRemarks = findViewById(R.id.et_send_friend_remarks);

        btnSend.setOnClickListener(this);

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the registration in onCreate, so the destroyed activity stops receiving
        // notify calls.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
        }
    }

    @Override
    public void notify(int msgType, int arg1, Object obj) {
        switch (msgType) {
            case 12305: //添加好友结果
                if (obj == null) {
                    return;
                }
                String resultA8 = obj.toString();

                try {
                    JSONObject objJsonA8 = new JSONObject(resultA8);
                    // optInt returns 0 when error_no is missing or not numeric, so a reply without
                    // that field is shown as success. A string value such as "3" is converted to
                    // the number 3.
                    int error_no = objJsonA8.optInt("error_no");
                    String error_msg = objJsonA8.optString("error_msg");

                    if (error_no == 1) { //已经是好友
                        Toast.makeText(this,getString(R.string.im_chat_have_friend_error), Toast.LENGTH_LONG).show();
                    } else if (error_no == 2) { //用户未授权
                        Toast.makeText(this,getString(R.string.im_chat_add_unauthorize_error), Toast.LENGTH_LONG).show();
                    } else if (error_no == 3) { //自己加自己
                        Toast.makeText(this,getString(R.string.im_chat_add_user_error), Toast.LENGTH_LONG).show();

                    }  else if (error_no == 4) { //设备未绑定
                        Toast.makeText(this,getString(R.string.im_chat_device_unbind_error), Toast.LENGTH_LONG).show();

                    } else if (error_no == 5) { //设备不在线
                        Toast.makeText(this,getString(R.string.im_chat_friend_unline_error), Toast.LENGTH_LONG).show();

                    } else if (error_no == 6) { //设备ID不正确
                        Toast.makeText(this,getString(R.string.im_chat_friend_id_error), Toast.LENGTH_LONG).show();

                    } else if (error_no == 0) { //请求成功
                        Toast.makeText(this,getString(R.string.im_chat_add_friend_request), Toast.LENGTH_LONG).show();

                    } else { //其他错误
                        // Codes outside 0 to 6, for example 7, show the server's error_msg text
                        // unchanged. If error_msg is missing, optString gives an empty string.
                        Toast.makeText(this,error_msg, Toast.LENGTH_LONG).show();
                    }


                    // Every reply that parses, success or failure, sets the result to -1
                    // (RESULT_OK) and closes the form. Only a JSON parse error keeps the form
                    // open.
                    setResult(-1);
                    finish();


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }
}
