/*
 * Collects a baby's name, sex and birthday and drives the binding steps for the device held in
 * MainApplication's current DeviceBean. Two callback paths feed it. The PRClien observer method
 * notify sends the add-device request on the first 257 signal and later handles authorization and
 * add-family results. The liserner object registered with RalsatiaCallback chains an add-device
 * reply into an add-baby-info request, and that into sendaddFamily. The shared DeviceBean is read
 * and updated along the way, and a successful add-family result returns to MainActivity.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.ralsatia.kexiaobaorobtp2p.ui.utils.DevilUtil;
import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.sdk.RalsatiaCallback;
import com.belritia.mqttserve.sdk.IRalsatiaFactory;
import com.belritia.mqttserve.sdk.bean.profession.AddDeviceRequest;
import com.belritia.mqttserve.utils.Check;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_customview.loopview.CalenderDialog;
import com.prirara.publiclib.pub_utils.GsonUtils;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SetBabyInfoDeviceActivity extends MvpAppCompatActivity implements IObserver {
    private static final String TAG = "SetBabyInfoDeviceActivity";

    @BindView(R.id.top_view)
    ImmersionTopView top_view;//标题
    @BindView(R.id.btn_set_baby_button)
    Button mSetBtn;
    @BindView(R.id.baby_info_birthday_text)
    TextView mDataTimeText;

    @BindView(R.id.baby_sex_boy_select_cb)
    CheckBox mBoyIsSelect;
    @BindView(R.id.baby_sex_girl_select_cb)
    CheckBox mGirlIsSelect;

    private CalenderDialog calenderDialog;

    protected LoadDialog progressDialog;

    /**
     * Built by addDevice and read by sendAddDeviceRequest, which sends nothing while it is still
     * null.
     */
    private AddDeviceRequest addDeviceRequest;
    /**
     * Set on the first 257 signal in notify, so repeats of that signal do not send the add-device
     * request again.
     */
    private boolean isConnected = false;

    @BindView(R.id.baby_info_name_text)
    EditText mBabyNameText;

    /**
     * Birthday as yyyy-MM-dd, set only by the date picker after it rejects future dates; until
     * then it is empty, which makes clickSetBabyDevice stop with a toast.
     */
    private String mTimeData;
    private String mBabyName;
    private int mSex = 1;//1表示男 0表示女

    /**
     * Copied from MainApplication in initView; both liserner callbacks read its device id, and
     * notify skips the add-device step while it is null.
     */
    public DeviceBean deviceBean;

    /**
     * Both callbacks read error_no and error_msg from JSON text; on a JSONException the reply is
     * only logged, so any loading dialog stays up.
     */
    private IRalsatiaFactory liserner = new IRalsatiaFactory() {
        @Override
        public void addDevice(String result) {

            try {
                JSONObject jsonObject = new JSONObject(result);
                int error_no = jsonObject.getInt("error_no");
                String error_msg = jsonObject.getString("error_msg");
                // Any error_no other than 1 and 5 continues like 0 and sends the baby info; 1
                // shows the server's message and 5 shows a fixed string, and both of those dismiss
                // the loading dialog and stop.
                if (error_no == 0) {
                    String mUserID = Account.getUserId();
                    // Requires both deviceBean and the application's current DeviceBean to be set,
                    // since the relationship is read from the shared one.
                    sendADDBabyInfoRequest(mUserID, deviceBean.getDeviceId(), mBabyName,
                            mSex, mTimeData, MainApplication.getInstance().getmDeviceBean().getRelationship());
                } else if (error_no == 1) {
                    dismissLoadDialog();
                    ToastUtils.showToast(SetBabyInfoDeviceActivity.this, error_msg);
                } else if (error_no == 5) {
                    dismissLoadDialog();
                    ToastUtils.showToast(SetBabyInfoDeviceActivity.this, getString(R.string.device_is_right_now));
                } else {
                    String mUserID = Account.getUserId();
                    sendADDBabyInfoRequest(mUserID, deviceBean.getDeviceId(), mBabyName,
                            mSex, mTimeData, MainApplication.getInstance().getmDeviceBean().getRelationship());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            super.addDevice(result);
        }

        @Override
        public void AddBabyInfo(String result) {

            try {
                JSONObject jsonObject = new JSONObject(result);
                int error_no = jsonObject.getInt("error_no");
                String error_msg = jsonObject.getString("error_msg");
                // On success the shared DeviceBean is switched to the admin relationship with this
                // user as owner before sendaddFamily runs, because that call reads the
                // relationship from the same bean.
                if (error_no == 0) {
                    MainApplication.getInstance().getmDeviceBean().setAlias_name(mBabyName);
                    MainApplication.getInstance().getmDeviceBean().setRelationship(getString(R.string.baby_relation_admin));
                    MainApplication.getInstance().getmDeviceBean().setBirthday(mTimeData);
                    MainApplication.getInstance().getmDeviceBean().setGender(String.valueOf(mSex));
                    Account.setOwnerid(Account.getUserId());
                    MainApplication.getInstance().getmDeviceBean().setOwner_id(Account.getUserId());
                    sendaddFamily();
                } else {
                    dismissLoadDialog();
                    ToastUtils.showToast(SetBabyInfoDeviceActivity.this, error_msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            super.AddBabyInfo(result);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_set_baby_info_layout);
        ButterKnife.bind(this);
        initView();
        // liserner is a field so the same object can be removed again in onDestroy.
        RalsatiaCallback.getInstance().setIRalsatiaListener(liserner);
        // The observer is registered before initClient, so any signal raised while the client
        // starts already reaches notify.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().registerObserver(this);//注册观察者模式
            PRClien.getInstance().initClient();
            PRClien.getInstance().initUserStateListen();
        }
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


    @Override
    protected void onDestroy() {
        // Dismissing the loading dialog here keeps it from outliving this activity's window.
        dismissLoadDialog();
        RalsatiaCallback.getInstance().removeIRalsatiaListener(liserner);
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);//反注册
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }
        super.onDestroy();
    }

    private void initView() {
        top_view.setTitle(getString(R.string.babyinfo_title_text));
        top_view.setBackIconEnable(this);
        top_view.setLeftOnClickListener((view) -> onBackPressed());
        // Boy is the default choice, matching mSex's starting value of 1.
        mGirlIsSelect.setChecked(false);
        mBoyIsSelect.setChecked(true);
        String mUserID = Account.getUserId();
        String deviceID = Account.getDeviceId();
        // deviceBean may be null here, and in that case notify never sends the add-device request.
        deviceBean = MainApplication.getInstance().getmDeviceBean();
        if (deviceBean != null) {
            String mFirmWareID = deviceBean.getDeviceId();
            String mFirmWareName = deviceBean.getDeviceName();
        }
    }

    @OnClick(R.id.btn_set_baby_button)
    public void clickSetBabyDevice() {
        // Validates the name first and then the birthday, stopping at the first empty one with a
        // toast.
        mBabyName = mBabyNameText.getText().toString();
        Log.d(TAG, "mBabyName" + mBabyName);
        if (TextUtils.isEmpty(mBabyName)) {
            ToastUtils.showToast(this, R.string.input_babyinfo_name_text);
            return;
        }
        if (TextUtils.isEmpty(mTimeData)) {
            ToastUtils.showToast(this, R.string.input_baby_birthday_text);
            return;
        }
        mSex = 1;
        // onClick keeps the two sex boxes mutually exclusive, so the boy box alone decides:
        // checked gives 1, unchecked gives 0.
        if (mBoyIsSelect.isChecked()) {
            mSex = 1;
        } else {
            mSex = 0;
        }

        // This path only hands name, birthday and sex ("1" or "0") to the relationship screen and
        // closes this one; it sends nothing to the server itself.
        startRelationShipActivity(mBabyName, mTimeData, String.valueOf(mSex));
    }

    private void startToMainActivity() {
        // Adds the current shared DeviceBean to the application's device list before leaving;
        // CLEAR_TOP brings back an existing MainActivity and removes the activities above it.
        MainApplication.getInstance().addDeviceBeanList(MainApplication.getInstance().getmDeviceBean());
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void startRelationShipActivity(String name, String birthday, String sex) {
        // The extras use the string keys babyname, birthday and sex, which the receiving activity
        // must read under the same names.
        Intent intent = new Intent(this, Relation0fBabyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle mBundle = new Bundle();
        mBundle.putString("babyname", name);
        mBundle.putString("birthday", birthday);
        mBundle.putString("sex", sex);
        intent.putExtras(mBundle);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only on a fresh press, the keyboard is hidden when DevilUtil.isShouldHideInput returns
        // true for the focused view and this event; the event is then passed on in every case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (DevilUtil.isShouldHideInput(v, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                DevilUtil.hideSoftInput(v.getWindowToken(), inputMethodManager);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @OnClick({R.id.baby_sex_boy_select_cb, R.id.baby_sex_girl_select_cb, R.id.baby_info_birthday_text})
    public void onClick(View view) {

        int id = view.getId();
        // A CheckBox has already toggled itself when this runs, so each branch ends with exactly
        // one box checked. For example, tapping the checked boy box unchecks it, and the else
        // branch then rechecks it and clears girl, so the choice can never become empty.
        switch (id) {
            case R.id.baby_sex_boy_select_cb:
                if (mBoyIsSelect.isChecked()) {
                    mGirlIsSelect.setChecked(false);
                } else {
                    mBoyIsSelect.setChecked(true);
                    mGirlIsSelect.setChecked(false);
                }
                break;
            case R.id.baby_sex_girl_select_cb:
                if (mGirlIsSelect.isChecked()) {
                    mBoyIsSelect.setChecked(false);

                } else {
                    mGirlIsSelect.setChecked(true);
                    mBoyIsSelect.setChecked(false);
                }
                break;
            case R.id.baby_info_birthday_text:
                showTimeSelect();
                break;

        }
    }

    private void showTimeSelect() {
        // The dialog is created once and reused on later openings, while its listener is replaced
        // on each call.
        if (calenderDialog == null) {
            calenderDialog = new CalenderDialog(this);
        }

        // Opens at today when no birthday has been chosen, otherwise at the shown date; if that
        // text fails to parse, the dialog keeps whatever date it already had.
        if (TextUtils.isEmpty(mDataTimeText.getText().toString())) {
            calenderDialog.initCalender(System.currentTimeMillis());
        } else {
            SimpleDateFormat smf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = smf.parse(mDataTimeText.getText().toString());
                calenderDialog.initCalender(date.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Hides the dialog's time section so that only a date is picked.
        calenderDialog.setTimeLayoutVisibility(View.GONE);
        calenderDialog.setListener(new CalenderDialog.OnClickListener() {
            @Override
            public void confirm(Dialog dialog, String date) {
                try {
                    long current_time = System.currentTimeMillis();
                    SimpleDateFormat smf = new SimpleDateFormat("yyyy-MM-dd");
                    // parse reads the leading yyyy-MM-dd and ignores the text after it, so the day
                    // is compared at local midnight against the current moment. Today therefore
                    // passes, while any later day shows a hint and leaves the dialog open.
                    Date date_date = smf.parse(date);
                    long time = date_date.getTime();
                    if (time > current_time) {
                        ToastUtils.showToast(SetBabyInfoDeviceActivity.this, getString(R.string.youth_baby_info_birthday_hint));
                    } else {

                        // Keeps only the text before the first space, so a value shaped like
                        // 'yyyy-MM-dd hh:mm' is stored as its date part.
                        String time_data = date.split(" ")[0];
                        mDataTimeText.setText(time_data);
                        mTimeData = time_data;
                        DialogUtils.dismiss(calenderDialog);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        DialogUtils.show(calenderDialog);
    }

    /**
     * Builds the add-device request from the account's user id and mobile plus the given device
     * id, type id and name, then sends it at once.
     */
    public void addDevice(String mFirmWareID, String devicetypeid, String devicename, String relationaryship) {

        addDeviceRequest = new AddDeviceRequest();
        String mUserID = Account.getUserId();
        String mUserMobile = Account.getUserMobile();
        addDeviceRequest.setDeviceId(mFirmWareID);
        addDeviceRequest.setUserName(mUserMobile);
        addDeviceRequest.setUserId(mUserID);
        addDeviceRequest.setDeviceTypeId(devicetypeid);
        addDeviceRequest.setDeviceName(devicename);
        sendAddDeviceRequest();

    }

    private void sendAddDeviceRequest() {
        if (Check.isNull(addDeviceRequest)) {
            return;
        }
        RalsatiaSDK.getInstance().addDevice(addDeviceRequest);
    }

    private void sendADDBabyInfoRequest(String UserID, String DeviceID, String devicename, int mSex, String mTimeData, String mRelaytionTyope) {
        Log.d("TestAddRelationship", "sendADDBabyInfoRequest: 管理员绑定： " + mRelaytionTyope);
        RalsatiaSDK.getInstance().addBabyInfo(UserID, DeviceID, devicename, mSex, mTimeData, mRelaytionTyope);
    }

    private void showProgressDialog(String message) {
        // The dialog is created once, with a timeout listener that dismisses it; because
        // dismissLoadDialog clears the field, the next call builds a fresh dialog.
        if (progressDialog == null) {
            progressDialog = new LoadDialog(this, message, true);
            progressDialog.setFailedMessage("");
            progressDialog.setTimeOutListener(dialog -> dismissLoadDialog());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            // The message is set on every call that shows the dialog, so a reused dialog displays
            // the new text.
            progressDialog.setMessage(message);
        }
    }

    private void dismissLoadDialog() {
        // The field is cleared even when the dialog was never shown, which lets showProgressDialog
        // start over.
        DialogUtils.dismiss(progressDialog);
        progressDialog = null;
    }

    @Override
    public void notify(int situation, int flag, Object extra) {

        // Situation codes are compared as raw numbers, and any code not listed here is ignored.
        switch (situation) {
            case 257:
                // Only the first 257 sends the add-device request, and only when initView found a
                // deviceBean.
                if (!isConnected) {
                    isConnected = true;
                    if (deviceBean != null) {
                        String relationaryship = getString(R.string.baby_relation_admin);
                        addDevice(deviceBean.getDeviceId(), deviceBean.getDeviceTypeId(), deviceBean.getDeviceTypeName(), relationaryship);
                    }
                }
                break;
            case 258:
                dismissLoadDialog();
                ToastUtils.showToast(this, R.string.connect_fail);
                break;
            case 259:
                dismissLoadDialog();
                ToastUtils.showToast(this, R.string.msg_family_network_unavailable);
                break;
            case 263:
                dismissLoadDialog();
                ToastUtils.showToast(this, R.string.connect_fail);
                break;
            case 8194:
                if (extra != null) {
                    // The authorization reply arrives as text in extra.
                    receiveDeviceAuthorizeResp(extra.toString());
                }
                break;
            case 8211:

                // For 8211, any message in extra is shown and the app returns to MainActivity;
                // 8212 shows its message and stays on this screen.
                dismissLoadDialog();
                if (extra != null) {
                    ToastUtils.showToast(SetBabyInfoDeviceActivity.this, extra.toString());
                }
                startToMainActivity();
                break;
            case 8212:
                dismissLoadDialog();
                if (extra != null) {
                    ToastUtils.showToast(SetBabyInfoDeviceActivity.this, extra.toString());
                }
                break;
            case 262:
                // Closes the screen; listener removal and client release still happen in
                // onDestroy.
                SetBabyInfoDeviceActivity.this.finish();
                break;

        }
    }

    private void receiveDeviceAuthorizeResp(String response) {
        if (response == null) return;
        try {
            JSONObject jsonObject = new JSONObject(response);
            int error_no = jsonObject.getInt("error_no");
            String error_msg = jsonObject.getString("error_msg");
            // On error_no 0 the whole reply is parsed as a DeviceBean and used only if its device
            // id is non-empty. It then becomes the shared DeviceBean and the account's device id
            // before the confirm dialog appears.
            if (error_no == 0) {

                DeviceBean deviceBean = new DeviceBean();
                if (jsonObject != null) {

                    DeviceBean deviceBeenlist = GsonUtils.getSingleBean(response, DeviceBean.class);
                    if (deviceBeenlist != null && deviceBeenlist.getDeviceId() != null &&
                            deviceBeenlist.getDeviceId().length() > 0) {
                        deviceBean = PRClien.getInstance().getDeviceBean(deviceBeenlist);
                        MainApplication.getInstance().setmDeviceBean(deviceBean);
                        Account.setDeviceId(deviceBean.getDeviceId());
                        String mNotice = getString(R.string.admin_agree_your_request_text);
                        showAuthDialogResp(this, mNotice);
                    }
                }
            } else {
                // Shows the server's message when present, otherwise a fixed refusal text.
                if (error_msg != null) {
                    ToastUtils.showToast(this, error_msg);
                } else {
                    ToastUtils.showToast(this, getString(R.string.admin_refuse_your_request_text));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showAuthDialogResp(Context context, String notice) {
        Dialog notice_dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.public_reminder)).setMessage(notice)
                .setPositiveButton(getString(R.string.public_confirm),
                        (dialog, which) -> {
                            sendaddFamily();

                        }).create();
        // With both cancel paths off, the dialog closes only through its confirm button, which
        // sends the add-family request.
        notice_dialog.setCanceledOnTouchOutside(false);
        notice_dialog.setCancelable(false);
        DialogUtils.show(notice_dialog);
    }

    public void sendaddFamily() {
        // Reads the device id and relationship from the shared DeviceBean at call time, so callers
        // must update that bean first.
        PRClien.getInstance().sendAddFamily(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(), Account.getUser().getMobile(),
                MainApplication.getInstance().getmDeviceBean().getRelationship(), this);
    }

    @Override
    public void onBackPressed() {
        // Resets the application's current device before leaving, since receiveDeviceAuthorizeResp
        // may have replaced it during this flow.
        MainApplication.getInstance().setCurrentDevice();
        this.finish();
        super.onBackPressed();
    }
}
