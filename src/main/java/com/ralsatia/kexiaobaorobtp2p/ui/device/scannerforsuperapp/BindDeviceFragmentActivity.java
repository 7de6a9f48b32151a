/*
 * Shows the details of the device held by MainApplication and listens to PRClien events while the
 * screen lives. onCreate binds the views, fills them from the shared device bean, registers this
 * screen as an observer and starts user state listening, and onDestroy undoes all of this. The
 * bind button hands off to the relation screen. notify routes event codes: a code 8194 reply with
 * error_no 0 replaces the shared device bean and opens a confirmation dialog whose button calls
 * sendaddFamily. sendaddFamily shows a progress dialog until code 8211 or 8212 arrives, and 8211
 * then records the device and opens MainActivity.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.GsonUtils;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class BindDeviceFragmentActivity extends MvpAppCompatActivity implements IObserver {
    @BindView(R.id.top_view)
    ImmersionTopView                            top_view;

    @BindView(R.id.device_name_tv)
    TextView                                    mDevicename;
    @BindView(R.id.baby_name_tv)
    TextView                                    mBabyName;
    @BindView(R.id.baby_birthday_tv)
    TextView                                    mBabyBitthday;
    @BindView(R.id.admin_phone_tv)
    TextView                                    mAdminPhone;
    @BindView(R.id.btn_bind_device_button)
    Button                                      mBtnBindDevice;

    /**
     * Created lazily by showProgressDialog and set back to null on every dismiss, so the next show
     * builds a fresh dialog.
     */
    protected LoadDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_bind_babyinfo_layout);
        ButterKnife.bind(this);
        initView();
        // Without a PRClien instance the screen never registers, so notify is never called and the
        // family request cannot finish.
        if (PRClien.getInstance()!= null) {
            PRClien.getInstance().registerObserver(this);
            PRClien.getInstance().initUserStateListen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired with onPageEnd in onPause so each visit is counted with its own
        // start and end.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
    private void initView(){
        top_view.setTitle(getString(R.string.bind_device_info));
        top_view.setBackIconEnable(this);
        top_view.setLeftOnClickListener(view -> onBackPressed());
        // If the shared bean is null, every label keeps its layout text. The device name falls
        // back to the type name, and null text fields become empty strings.
        DeviceBean mDeviceBean = MainApplication.getInstance().getmDeviceBean();
        if (mDeviceBean != null){
            if (mDeviceBean.getDeviceName() != null) {
                mDevicename.setText(mDeviceBean.getDeviceName());
            }else {
                mDevicename.setText(mDeviceBean.getDeviceTypeName());
            }
            if (mDeviceBean.getAlias_name() != null) {
                mBabyName.setText(mDeviceBean.getAlias_name());
            }else {
                mBabyName.setText("");
            }
            if (mDeviceBean.getBirthday() != null) {
                mBabyBitthday.setText(mDeviceBean.getBirthday());
            }else {
                mBabyBitthday.setText("");
            }
            // The admin label prefers the account owner name, then the bean's owner id. With
            // neither, it shows a toast, but nothing returns early, so the bind button still
            // works.
            if (Account.getOwnername() != null) {
                mAdminPhone.setText(Account.getOwnername());
            }else if (mDeviceBean.getOwner_id() != null){
                mAdminPhone.setText(mDeviceBean.getOwner_id());
            }else {
                mAdminPhone.setText("");
                ToastUtils.showToast(getApplicationContext(), "绑定失败，请登录重试！");
            }
        }

    }

    @OnClick(R.id.btn_bind_device_button)
    public void clickBindDevice(){
        // CLEAR_TOP plus finish removes this screen, so going back from the relation screen does
        // not return here.
        Intent intent1 = new Intent(this, Relation0fBabyFragmentActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent1);
        finish();
    }
    // Message codes delivered by PRClien observers
    @Override
    public void notify(int type, int id, Object msg) {
        // Codes 258 and 263 show the same connect-fail toast, 262 only closes the screen, and only
        // 8211 moves on to MainActivity; unknown codes are ignored.
        switch (type) {
            case 258:
                ToastUtils.showToast(this, R.string.connect_fail);
                break;
            case 259:
                ToastUtils.showToast(this, R.string.msg_family_network_unavailable);
                break;
            case 262:
                finish();
                break;
            case 263:
                ToastUtils.showToast(this, R.string.connect_fail);
                break;
            case 8194:
                // A null payload is skipped, so no dialog appears and the flow stops at this
                // point.
                if (msg != null)
                    receiveDeviceAuthorizeResp(msg.toString());
                break;
            case 8211:
                // Closes the progress dialog opened by sendaddFamily before the payload toast,
                // because both outcomes end the request.
                dismissLoadDialog();
                if (msg != null)
                    ToastUtils.showToast(this, msg.toString());
                startMainActivity();
                break;
            case 8212:
                dismissLoadDialog();
                if (msg != null)
                    ToastUtils.showToast(this, msg.toString());
                break;
            default:
                break;
        }
    }
    /**
     * getInt and getString throw JSONException when error_no or error_msg is missing. Such a reply
     * is only logged, and nothing is shown to the user.
     */
    private void receiveDeviceAuthorizeResp(String message) {
        if (message == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(message);
            int error_no = json.getInt("error_no");
            String error_msg = json.getString("error_msg");
            // For example, {"error_no":0,...} with a device id goes on to the dialog, while
            // {"error_no":5,"error_msg":"x"} only shows the toast "x".
            if (error_no == 0) {
                DeviceBean device = new DeviceBean();
                if (json != null) {
                    device = GsonUtils.getSingleBean(message, DeviceBean.class);
                    // A reply without a non-empty device id returns silently, so no family request
                    // is sent.
                    if (device == null || device.getDeviceId() == null || device.getDeviceId().length() <= 0) {
                        return;
                    }
                    // The bean must be stored in MainApplication before the dialog opens, because
                    // sendaddFamily and startMainActivity read the device back from there.
                    device = PRClien.getInstance().getDeviceBean(device);
                    MainApplication.getInstance().setmDeviceBean(device);
                    Account.setDeviceId(device.getDeviceId());
                    showAuthDialogResp(this, getString(R.string.admin_agree_your_request_text));
                }
            } else {
                if (error_msg != null)
                    ToastUtils.showToast(this, error_msg);
                else
                    ToastUtils.showToast(this, getString(R.string.admin_refuse_your_request_text));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The dialog cannot be cancelled, so confirming it is the only way to close it, and that
     * always sends the family request. The deviceName argument becomes the message text.
     */
    private void showAuthDialogResp(Context context, String deviceName) {
        Dialog dialog = new AlertDialog.Builder(BindDeviceFragmentActivity.this)
                .setTitle(getResources().getString(R.string.public_reminder)).
                        setMessage(deviceName).
                        setPositiveButton(getString(R.string.public_confirm), (dialog1, which) -> {
                            sendaddFamily();
                        }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        DialogUtils.show(dialog);
    }
    public void sendaddFamily() {
        // The progress dialog stays up until notify dismisses it on 8211 or 8212 or its timeout
        // listener fires. The call needs a stored device bean and a current account user.
        showProgressDialog(getString(R.string.add_family_member_text));
        PRClien.getInstance().sendAddFamily(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(), Account.getUser().getMobile(), MainApplication.getInstance().getmDeviceBean().getRelationship(), this);
    }
    private void startMainActivity(){
        // Adds the confirmed device to the application's device list before MainActivity opens, so
        // that screen can see it.
        MainApplication.getInstance().addDeviceBeanList(MainApplication.getInstance().getmDeviceBean());
        Intent intent1 = new Intent(this, MainActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent1);
        finish();
    }
    @Override
    protected void onDestroy() {
        dismissLoadDialog();
        // Unregisters before release so that this finished screen gets no further events.
        if (PRClien.getInstance()!= null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }
        super.onDestroy();
    }
    private void showProgressDialog(String msg) {
        // An existing dialog is reused. Its message is updated only when it is not already
        // showing, so a second call while it is visible keeps the old text.
        if (progressDialog == null) {
            progressDialog = new LoadDialog(this, msg, true);
            progressDialog.setFailedMessage("");
            progressDialog.setTimeOutListener(dialog -> dismissLoadDialog());
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setMessage(msg);
        }
    }

    private void dismissLoadDialog() {
        DialogUtils.dismiss(progressDialog);
        // Clearing the reference forces showProgressDialog to build a new dialog next time.
        progressDialog = null;
    }

    @Override
    public void onBackPressed() {
        // The application's current device is updated through setCurrentDevice before the screen
        // closes.
        MainApplication.getInstance().setCurrentDevice();
        finish();
        super.onBackPressed();
    }
}
