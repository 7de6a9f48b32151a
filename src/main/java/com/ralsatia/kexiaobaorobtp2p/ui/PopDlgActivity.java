/*
 * Shows a confirm dialog for a push message carried in the intent extras, in one of two modes
 * picked by the int extra "type". Type 0 parses a device authorization request from the JSON "msg"
 * and lets the owner grant or refuse it, then publishes a device_authorize_resp through
 * RalsatiaSDK. Type 1 shows the service_hint_safe text with only a confirm button. Confirming it
 * or pressing back sends a push message through PRClien and logs out to LoginActivity. A missing
 * bundle or msg closes the dialog at once, and page views go to MobclickAgent in onResume and
 * onPause.
 */
package com.ralsatia.kexiaobaorobtp2p.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.login.LoginActivity;
import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.request.RequestHelper;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.repository.DeviceRepository;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class PopDlgActivity extends Activity {

    /**
     * These five fields are filled only by receiveDeviceAuthorize for type 0, and they are read
     * back when a button is pressed.
     */
    private String userName;
    /**
     * Holds 0 when the extra is missing, because getInt defaults to 0; any value other than 0 or 1
     * leaves the dialog text unset, and both buttons then only close it.
     */
    private int type;
    private String userId;
    private String fromId;
    private String deviceId;
    private String deviceName;
    @BindView(R.id.dialog_title_tv)
    TextView mTitle;
    @BindView(R.id.dialog_content_tv)
    TextView mContent;
    @BindView(R.id.btn_cancle)
    TextView mCancel;
    @BindView(R.id.btn_yes)
    TextView mBtnConfirm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_confirm_layout);
        ButterKnife.bind(this);
        initView();
    }
    @Override
    public void onResume() {
        super.onResume();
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
        // Touches outside the dialog do not close it, so the user has to answer with a button or
        // with back.
        setFinishOnTouchOutside(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        String msg = bundle.getString("msg");
        type = bundle.getInt("type");
        // msg is required for both types, even though only type 0 reads it.
        if (msg == null) {
            finish();
            return;
        }
        if (type == 0) {
            receiveDeviceAuthorize(msg);
            mTitle.setText(getString(R.string.public_reminder));
            // A key missing from msg gives an empty string through optString, so the text still
            // builds. If parsing failed, the fields stay null and Java string concatenation shows
            // them as "null" while finish is already pending.
            String content = userName + getResources().getString(R.string.scene_apply) + deviceName + getString(R.string.scene_apply_device);
            mContent.setText(content);
            mCancel.setText(getString(R.string.public_cancell));
            mBtnConfirm.setText(getString(R.string.public_confirm));
        } else if (type == 1) {
            mCancel.setVisibility(View.GONE);
            mTitle.setText(getString(R.string.public_reminder));
            String content = getString(R.string.service_hint_safe);
            mContent.setText(content);
            mCancel.setText(getString(R.string.public_cancell));
            mBtnConfirm.setText(getString(R.string.public_confirm));
        }
    }

    @Override
    public void onBackPressed() {
        // Back on type 0 closes the dialog without publishing any device_authorize_resp.
        if (type == 0) {

        } else if (type == 1) {
            PRClien.getInstance().sendPushMessage((char) 262,null);
            logout();
        }
        finish();
        super.onBackPressed();
    }

    /**
     * optString returns an empty string for absent keys, so after a successful parse none of the
     * fields is null; only a JSON syntax error leaves them null.
     */
    private void receiveDeviceAuthorize(String obj) {
        if (obj == null) return;
        try {
            JSONObject jsonObject = new JSONObject(obj);
            userName = jsonObject.optString("user_name");
            fromId = jsonObject.optString("from_id");
            deviceId = jsonObject.optString("device_id");
            deviceName = jsonObject.optString("device_name");
            userId = jsonObject.optString("user_id");
        } catch (JSONException e) {
            finish();
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_cancle, R.id.btn_yes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_yes:
                if (type == 0) {
                    // These checks fail only when parsing failed; nothing is sent then, and the
                    // dialog just closes.
                    if (fromId != null && deviceId != null && deviceName != null && userId != null && userName != null) {
                        // "0" as error_no grants the request; the cancel button sends "1" for the
                        // same request.
                        deviceAuthorizeResp(fromId, deviceId, deviceName, userId, userName, "0");
                    }
                } else if (type == 1) {
                    PRClien.getInstance().sendPushMessage((char)262,null);
                    logout();
                }
                finish();
                break;

            case R.id.btn_cancle:
                if (type == 0) {
                    if (fromId != null && deviceId != null && deviceName != null && userId != null && userName != null) {
                        deviceAuthorizeResp(fromId, deviceId, deviceName, userId, userName, "1");
                    }
                }
                finish();
                break;
        }
    }

    /**
     * 回复机器主人是否授权用户给该机器人控制权
     *
     * @param fromId
     * @param deviceId
     * @param deviceName
     * @param userId
     * @param userName
     * @param errorNo
     */
    private void deviceAuthorizeResp(String fromId, String deviceId, String deviceName, String userId, String userName, String errorNo) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The helper is given the new object, the requester's fromId and the message name; the
            // device, user and owner fields are then added on top of what it set.
            RequestHelper.userToServerUserPublicString(jsonObject, fromId, "device_authorize_resp");
            jsonObject.put("device_id", deviceId);
            jsonObject.put("device_name", deviceName);
            jsonObject.put("user_id", userId);
            jsonObject.put("user_name", userName);
            jsonObject.put("owner_id", Account.getUserId());
            jsonObject.put("error_no", errorNo);
            // Sent through the same RalsatiaSDK connection that logout later closes.
            RalsatiaSDK.getInstance().publish("ralsatia/server/user/1.1/", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 退出登录
     */
    private void logout() {
        // The stored user_device row for the current device is removed before the login flag is
        // cleared and the RalsatiaSDK connection is closed; if the application holds no device,
        // nothing is deleted.
        MainApplication.getInstance().setKickedOff(true);
        if (MainApplication.getInstance().getmDeviceBean() != null) {
            DeviceRepository.deleteSingleModle(Account.getUserId(),MainApplication.getInstance().getmDeviceBean().getDeviceId(), "user_device");
        }
        Account.setLogin(false);
        RalsatiaSDK.getInstance().disConnect();
        Intent intent = new Intent(this, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing LoginActivity in the
        // task; the dialog itself is finished by both callers after logout returns.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
