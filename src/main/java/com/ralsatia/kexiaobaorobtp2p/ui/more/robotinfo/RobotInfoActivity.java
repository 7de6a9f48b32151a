/*
 * Shows the current device's name and alias, taken from the application's shared DeviceBean, and
 * mirrors its night rest mode in a checkbox. From here the user can open the detail pages or
 * delete the device. The activity registers as an observer on the PRClien singleton in onCreate
 * and undoes that in onDestroy, so replies to delete and config requests arrive in notify as
 * integer message codes. A delete starts from a confirm dialog and shows a loading dialog. notify
 * then hides that dialog, shows toasts, updates the shared night mode value or finishes the
 * activity, depending on the code. Night mode is kept as the string "0" or "1" on the shared
 * DeviceBean.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.robotinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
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
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_customview.ConfirmDialog;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息页面
 */
public class RobotInfoActivity extends MvpAppCompatActivity implements IObserver {

    public static final int DELETE_CODE = 1;
    private static final String NIGHT_REST_MODE = "night_rest_mode";
    private static final String PROTECT_EYE_TIME = "protect_eye_time";
    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    @BindView(R.id.home_protect_eye_cb)
    CheckBox homeProtectEyeCb;
    @BindView(R.id.home_rest_mode_cb)
    CheckBox homeRestModeCb;
    @BindView(R.id.robot_name_text)
    TextView mRobotNick;
    private ConfirmDialog confirmDialog;
    private LoadDialog loadDialog;
    /**
     * Captured once in initView from MainApplication and read later by the delete confirm listener
     * and by notify code 8213, so a device switched elsewhere after onCreate is not picked up
     * here.
     */
    private DeviceBean deviceBean;

    private SettingPresenter settingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_info_layout);
        ButterKnife.bind(this);
        initView();
        if (PRClien.getInstance() != null) {
            // Both calls are matched in onDestroy, and both are skipped together when the
            // singleton is null.
            PRClien.getInstance().registerObserver(this);
            PRClien.getInstance().initUserStateListen();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Re-read on every resume from the shared bean, which notify also writes. A null bean or
        // null mode leaves the checkbox as it was. Any value other than "1", for example "2",
        // unchecks it.
        if (MainApplication.getInstance().getmDeviceBean()!= null && MainApplication.getInstance().getmDeviceBean().getmNightMode() != null) {
            if (MainApplication.getInstance().getmDeviceBean().getmNightMode().equals("0")) {
                homeRestModeCb.setChecked(false);
            } else if (MainApplication.getInstance().getmDeviceBean().getmNightMode().equals("1")) {
                homeRestModeCb.setChecked(true);
            } else {
                homeRestModeCb.setChecked(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化View
     */
    private void initView() {
        top_view.setTitle(getString(R.string.babyinfo_title_text));
        top_view.setBackIconEnable(this);
        // If the shared bean is null, the title keeps the string resource set above and the
        // nickname text is not touched.
        deviceBean = MainApplication.getInstance().getmDeviceBean();
        if (deviceBean != null) {
            // The title prefers the device name and falls back to the device type name only when
            // the name is null; an empty name is still used.
            if (deviceBean.getDeviceName() != null) {
                top_view.setTitle(deviceBean.getDeviceName());
            } else {
                top_view.setTitle(deviceBean.getDeviceTypeName());
            }

            // An empty alias counts as missing, so "" shows the default name string, the same as
            // null.
            if (deviceBean.getAlias_name() != null && deviceBean.getAlias_name().length() > 0) {
                String nick = deviceBean.getAlias_name();
                mRobotNick.setText(nick);
            } else
                mRobotNick.setText(getString(R.string.home_version_name));
        }
    }

    @OnClick({R.id.robot_info_rl, R.id.home_delete_device, R.id.baby_info_relayout})
    public void onClick(View view) {
        if (view.getId() == R.id.robot_info_rl) {
            Intent intent = new Intent(this, DeviceInfoActivity.class);
            // CLEAR_TOP makes an existing DeviceInfoActivity in the task come forward and closes
            // the activities above it, instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (view.getId() == R.id.home_delete_device) {
            // The dialog is built once and reused, but its yes listener is replaced on each click,
            // so it always acts on the current deviceBean field.
            if (confirmDialog == null) {
                confirmDialog = new ConfirmDialog(this);
            }
            confirmDialog.yesClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Two gates in order: device connectivity first, then the RalsatiaSDK MQTT
                    // connection. If the SDK is not connected, a reconnect is started and the user
                    // must retry.
                    if (deviceBean != null) {
                        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
                            showLoading();
                            if (RalsatiaSDK.getInstance().isConnected()) {
                                // The delete request goes through PRClien with this activity
                                // passed along, and the local conversation is removed straight
                                // after, without waiting for the reply that comes back through
                                // notify.
                                PRClien.getInstance().deletFamily(Account.getUserId(), deviceBean.getDeviceId(), RobotInfoActivity.this);
                                UnitUtil.deleteConversation(deviceBean.getDeviceId());
                            } else {
                                ReconnectionMqtt.getInstance().connectMqttServer();
                                ToastUtils.showToast(RobotInfoActivity.this, R.string.msg_family_network_exception);
                            }
                        } else
                            ToastUtils.showToast(RobotInfoActivity.this, R.string.msg_family_network_unavailable);
                    }
                    // The dialog closes whichever branch ran, including when deviceBean is null
                    // and nothing was sent.
                    DialogUtils.dismiss(confirmDialog);
                }
            });
            confirmDialog.setMessage(getResources().getString(R.string.home_delete_confirm));
            DialogUtils.show(confirmDialog);
        } else if (view.getId() != R.id.home_protect_eye_cb && view.getId() != R.id.home_rest_mode_cb
                && view.getId() == R.id.baby_info_relayout) {
            Intent intent = new Intent(this, BabyInfoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // The observer is removed before PRClien releases its resources, so notify is not called
        // on this finishing activity during that release.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }

        // Dismisses any loading dialog still open so it does not outlive the activity's window.
        hideLoading();
        super.onDestroy();
    }

    /**
     * The dialog is built lazily, and hideLoading nulls it, so each show after a hide builds a new
     * LoadDialog.
     */
    public void showLoading() {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        loadDialog.show();
        DialogUtils.show(loadDialog);
    }

    public void hideLoading() {
        DialogUtils.dismiss(loadDialog);
        loadDialog = null;
    }

    @Override
    public void notify(int msgCode, int value, Object obj) {
        switch (msgCode) {
            // 262 only closes the page, while 8195 first clears PRClien's device list and then
            // closes it.
            case 262:
                finish();
                break;
            case 8195:
                PRClien.getInstance().clearDeviceBeanList();
                finish();
                break;
            // 257, 258 and 259 all end the loading state. Only 258 and 259 also show a toast.
            case 257:
                hideLoading();
                break;
            case 258:
                hideLoading();
                ToastUtils.showToast(this, R.string.connect_fail);
                break;
            case 259:
                hideLoading();
                ToastUtils.showToast(RobotInfoActivity.this, R.string.msg_family_network_unavailable);
                break;
            case 8213:
                // Sends the device delete through RalsatiaSDK with device id first and user id
                // second. The loading dialog stays up until a later code hides it.
                RalsatiaSDK.getInstance().deleteDevice(deviceBean.getDeviceId(), Account.getUserId());
                break;
            case 8214:
                hideLoading();
                // When obj is present, its text is shown as is. When it is null, the generic
                // network message is shown instead.
                if (obj!=null)
                ToastUtils.showToast(RobotInfoActivity.this, obj.toString());
                else
                ToastUtils.showToast(RobotInfoActivity.this, R.string.msg_family_network_unavailable);
                break;
            case 8225:
                hideLoading();
                // obj carries a JSON reply string. A null reply returns right after hiding the
                // loading dialog and leaves the checkbox alone.
                String displayConfig = obj != null ? obj.toString() : null;
                if (displayConfig == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(displayConfig);
                    // optString returns "" for a missing key, so a reply without error_no takes
                    // the failure branch. On success, night_mode "0" or "1" updates both the
                    // shared bean and the checkbox. Any other value leaves both unchanged.
                    if (jsonObject.optString("error_no").equals("0")) {
                        // getString throws when error_msg is absent, so the catch below skips the
                        // night mode update that would follow.
                        ToastUtils.showToast(RobotInfoActivity.this, jsonObject.getString("error_msg") );
                        if (jsonObject.optString("night_mode").equals("0")) {
                            MainApplication.getInstance().getmDeviceBean().setmNightMode("0");
                            homeRestModeCb.setChecked(false);
                        } else if (jsonObject.optString("night_mode").equals("1")) {
                            MainApplication.getInstance().getmDeviceBean().setmNightMode("1");
                            homeRestModeCb.setChecked(true);
                        }
                    } else {
                        // revert the switch when the device rejected the change
                        if (homeRestModeCb.isChecked()) {
                            // Only the checkbox flips back; the shared bean's night mode is not
                            // written in this branch.
                            homeRestModeCb.setChecked(false);
                        } else {
                            homeRestModeCb.setChecked(true);
                        }
                        ToastUtils.showToast(RobotInfoActivity.this, jsonObject.getString("error_msg") );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8210:
                // Unlike 8225, this case never hides the loading dialog, and a null reply returns
                // with no visible change.
                String errDisplayConfig = obj != null ? obj.toString() : null;
                if (errDisplayConfig == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(errDisplayConfig);
                    if (jsonObject.optString("error_no").equals("0")) {
                        ToastUtils.showToast(RobotInfoActivity.this, jsonObject.getString("error_msg") );
                    }else {
                        // error_no "5" forces night mode on in both the bean and the checkbox and
                        // shows a fixed string instead of the reply's error_msg. Any other nonzero
                        // code just shows error_msg.
                        if (jsonObject.optString("error_no").equals("5")) {
                            MainApplication.getInstance().getmDeviceBean().setmNightMode("1");
                            homeRestModeCb.setChecked(true);
                            ToastUtils.showToast(RobotInfoActivity.this, getString(R.string.device_is_right_now));
                        } else
                        ToastUtils.showToast(RobotInfoActivity.this, jsonObject.getString("error_msg") );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }

    public void displayConfig(String msg) {
    }
}
