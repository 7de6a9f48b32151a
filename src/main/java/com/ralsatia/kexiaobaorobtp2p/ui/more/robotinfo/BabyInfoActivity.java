package com.ralsatia.kexiaobaorobtp2p.ui.more.robotinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.sdk.IRalsatiaFactory;
import com.belritia.mqttserve.sdk.RalsatiaCallback;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loopview.CalenderDialog;
import com.prirara.publiclib.pub_utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the child's name, birthday and sex that the current robot keeps, and sends changes to it
 * (add_robot_info), on the layout of SetBabyInfoDeviceActivity.
 */
public class BabyInfoActivity extends AppCompatActivity {

    private EditText mNameText;
    private TextView mBirthdayText;
    private CheckBox mBoy;
    private CheckBox mGirl;
    private CalenderDialog calenderDialog;
    private String mName;
    private String mBirthday;
    private int mSex;

    private final IRalsatiaFactory liserner = new IRalsatiaFactory() {
        @Override
        public void AddBabyInfo(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean ok = jsonObject.getInt("error_no") == 0;
                String error_msg = jsonObject.optString("error_msg");
                runOnUiThread(() -> saved(ok, error_msg));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_set_baby_info_layout);
        ImmersionTopView topView = findViewById(R.id.top_view);
        topView.setTitle(getString(R.string.babyinfo_title_text));
        topView.setBackIconEnable(this);
        mNameText = findViewById(R.id.baby_info_name_text);
        mBirthdayText = findViewById(R.id.baby_info_birthday_text);
        mBoy = findViewById(R.id.baby_sex_boy_select_cb);
        mGirl = findViewById(R.id.baby_sex_girl_select_cb);
        DeviceBean deviceBean = MainApplication.getInstance().getmDeviceBean();
        mNameText.setText(deviceBean.getAlias_name());
        mBirthdayText.setText(deviceBean.getBirthday());
        boolean girl = "0".equals(deviceBean.getGender());
        mGirl.setChecked(girl);
        mBoy.setChecked(!girl);
        mBoy.setOnClickListener(v -> mGirl.setChecked(!mBoy.isChecked()));
        mGirl.setOnClickListener(v -> mBoy.setChecked(!mGirl.isChecked()));
        mBirthdayText.setOnClickListener(v -> showTimeSelect());
        findViewById(R.id.btn_set_baby_button).setOnClickListener(v -> save());
        RalsatiaCallback.getInstance().setIRalsatiaListener(liserner);
    }

    private void showTimeSelect() {
        if (calenderDialog == null) {
            calenderDialog = new CalenderDialog(this);
        }
        long time = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(mBirthdayText.getText())) {
                time = new SimpleDateFormat("yyyy-MM-dd").parse(mBirthdayText.getText().toString()).getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calenderDialog.initCalender(time);
        calenderDialog.setTimeLayoutVisibility(View.GONE);
        calenderDialog.setListener(new CalenderDialog.OnClickListener() {
            @Override
            public void confirm(Dialog dialog, String date) {
                mBirthdayText.setText(date.split(" ")[0]);
                DialogUtils.dismiss(calenderDialog);
            }
        });
        DialogUtils.show(calenderDialog);
    }

    private void save() {
        mName = mNameText.getText().toString();
        mBirthday = mBirthdayText.getText().toString();
        mSex = mBoy.isChecked() ? 1 : 0;
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.showToast(this, R.string.input_babyinfo_name_text);
            return;
        }
        if (!RalsatiaSDK.getInstance().isConnected()) {
            ToastUtils.showToast(this, R.string.msg_family_network_exception);
            return;
        }
        DeviceBean deviceBean = MainApplication.getInstance().getmDeviceBean();
        RalsatiaSDK.getInstance().addBabyInfo(Account.getUserId(), deviceBean.getDeviceId(), mName, mSex, mBirthday,
                deviceBean.getRelationship());
    }

    private void saved(boolean ok, String message) {
        if (ok) {
            DeviceBean deviceBean = MainApplication.getInstance().getmDeviceBean();
            deviceBean.setAlias_name(mName);
            deviceBean.setBirthday(mBirthday);
            deviceBean.setGender(String.valueOf(mSex));
            finish();
        }
        ToastUtils.showToast(this, message);
    }

    @Override
    protected void onDestroy() {
        RalsatiaCallback.getInstance().removeIRalsatiaListener(liserner);
        super.onDestroy();
    }
}
