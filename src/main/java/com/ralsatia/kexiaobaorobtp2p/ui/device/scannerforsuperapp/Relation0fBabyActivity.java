package com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.model.FamilyInfo;
import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.sdk.IRalsatiaFactory;
import com.belritia.mqttserve.sdk.RalsatiaCallback;
import com.belritia.mqttserve.sdk.bean.profession.AddDeviceRequest;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The last step of binding a robot that nobody owns yet: the new owner picks how they relate to
 * the child whose name, birthday and sex SetBabyInfoDeviceActivity took. Binding sends add_device,
 * then the baby info (add_robot_info), then adds the owner to the robot's family (addFamily) and
 * opens the main screen.
 */
public class Relation0fBabyActivity extends MvpAppCompatActivity implements IObserver {

    private static final int OTHER = 8;
    private static final int[] ICONS = {R.drawable.family_dad_icon, R.drawable.family_mom_icon,
            R.drawable.family_gradfa_icon, R.drawable.family_gradpa_icon, R.drawable.family_gradmapa_icon,
            R.drawable.family_gradmafa_icon, R.drawable.family_son_icon, R.drawable.family_girl_icon,
            R.drawable.family_other_icon};

    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    @BindView(R.id.relation_family_recycle)
    RecyclerView mRecycleView;
    @BindView(R.id.btn_send_bind_device_button)
    Button mBtnBindDevice;

    private final List<FamilyInfo.FamilyMemberInfo> mMemberList = new ArrayList<>();
    private CommonAdapter<FamilyInfo.FamilyMemberInfo> mCommonAdapter;
    private int mPosition = -1;
    private String mOtherFamily = "其他";

    private String mBabyName;
    private String mBirthday;
    private int mSex;
    private String mRelationship;
    /** True once add_device has gone out, so a later connection event does not send it again. */
    private boolean isSent = false;
    protected LoadDialog progressDialog;

    private final IRalsatiaFactory liserner = new IRalsatiaFactory() {
        @Override
        public void addDevice(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int error_no = jsonObject.getInt("error_no");
                if (error_no == 0) {
                    RalsatiaSDK.getInstance().addBabyInfo(Account.getUserId(), deviceId(), mBabyName, mSex, mBirthday, mRelationship);
                } else if (error_no == 5) {
                    runOnUiThread(() -> failed(getString(R.string.device_is_right_now)));
                } else {
                    String error_msg = jsonObject.optString("error_msg");
                    runOnUiThread(() -> failed(error_msg));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void AddBabyInfo(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getInt("error_no") == 0) {
                    DeviceBean deviceBean = MainApplication.getInstance().getmDeviceBean();
                    deviceBean.setAlias_name(mBabyName);
                    deviceBean.setBirthday(mBirthday);
                    deviceBean.setGender(String.valueOf(mSex));
                    deviceBean.setRelationship(mRelationship);
                    deviceBean.setOwner_id(Account.getUserId());
                    Account.setOwnerid(Account.getUserId());
                    PRClien.getInstance().sendAddFamily(Account.getUserId(), deviceBean.getDeviceId(),
                            Account.getUser().getMobile(), mRelationship, Relation0fBabyActivity.this);
                } else {
                    String error_msg = jsonObject.optString("error_msg");
                    runOnUiThread(() -> failed(error_msg));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_relation_babyinfo_layout);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mBabyName = extras.getString("babyname");
            mBirthday = extras.getString("birthday");
            mSex = "0".equals(extras.getString("sex")) ? 0 : 1;
        }
        top_view.setTitle(getString(R.string.baby_relation_info_text));
        top_view.setBackIconEnable(this);
        initRecycleView();
        RalsatiaCallback.getInstance().setIRalsatiaListener(liserner);
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().registerObserver(this);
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

    private void initRecycleView() {
        String[] names = getResources().getStringArray(R.array.relation_name_array);
        for (int i = 0; i < names.length; i++) {
            FamilyInfo.FamilyMemberInfo memberInfo = new FamilyInfo.FamilyMemberInfo();
            memberInfo.user_name = names[i];
            memberInfo.user_id = String.valueOf(i);
            mMemberList.add(memberInfo);
        }
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        mCommonAdapter = new CommonAdapter<FamilyInfo.FamilyMemberInfo>(this, new ArrayList<>(), R.layout.device_relation_baby_item_layout) {
            @Override
            public void convert(CommonViewHolder viewHolder, FamilyInfo.FamilyMemberInfo memberInfo) {
                int index = Integer.parseInt(memberInfo.user_id);
                boolean other = index == OTHER && !TextUtils.isEmpty(mOtherFamily);
                viewHolder.setText(R.id.device_name_tv, other ? mOtherFamily : memberInfo.user_name);
                if (index < ICONS.length) {
                    viewHolder.setImageResource(R.id.family_icon_bg, ICONS[index]);
                }
                viewHolder.setBackgroundRes(R.id.family_icon_bg, memberInfo.isSelect
                        ? R.drawable.reminder_family_icon_press : R.drawable.reminder_family_icon_normal);
            }
        };
        mCommonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<FamilyInfo.FamilyMemberInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable FamilyInfo.FamilyMemberInfo data, int position) {
                mPosition = position;
                for (int i = 0; i < mMemberList.size(); i++) {
                    mMemberList.get(i).isSelect = i == position;
                }
                mCommonAdapter.notifyDataSetChanged();
                if (position == OTHER) {
                    showOtherDlg();
                }
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable FamilyInfo.FamilyMemberInfo data, int position) {
                return false;
            }
        });
        mRecycleView.setAdapter(mCommonAdapter);
        mCommonAdapter.setList(mMemberList);
    }

    private void showOtherDlg() {
        final EditText et = new EditText(this);
        et.setMaxLines(1);
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        et.setText(mOtherFamily);
        et.setSelection(et.getText().length());
        new AlertDialog.Builder(this).setTitle(getString(R.string.bind_baby_relation_info)).setView(et)
                .setPositiveButton("确定", (dialog, which) -> {
                    mOtherFamily = et.getText().toString();
                    mCommonAdapter.notifyDataSetChanged();
                }).setNegativeButton("取消", null).show();
    }

    public void clickBindDevice() {
        if (mPosition < 0) {
            ToastUtils.showToast(this, R.string.select_baby_relation_text);
            return;
        }
        mRelationship = mPosition == OTHER && !TextUtils.isEmpty(mOtherFamily) ? mOtherFamily : mMemberList.get(mPosition).user_name;
        DeviceBean deviceBean = MainApplication.getInstance().getmDeviceBean();
        deviceBean.setRelationship(mRelationship);
        RelationShipItem item = new RelationShipItem();
        item.setDeviceID(deviceBean.getDeviceId());
        item.setUserID(Account.getUserId());
        item.setRelationship(mRelationship);
        PRClien.getInstance().AddRelationShipItem(item);
        if (!NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            ToastUtils.showToast(this, R.string.msg_family_network_unavailable);
            return;
        }
        showProgressDialog(getString(R.string.bind_device_info));
        isSent = false;
        if (RalsatiaSDK.getInstance().isConnected()) {
            sendAddDevice();
        } else {
            ReconnectionMqtt.getInstance().connectMqttServer();
        }
    }

    /** The owner's binding of the robot; the reply comes to the listener's addDevice. */
    private void sendAddDevice() {
        isSent = true;
        DeviceBean deviceBean = MainApplication.getInstance().getmDeviceBean();
        AddDeviceRequest request = new AddDeviceRequest();
        request.setDeviceId(deviceBean.getDeviceId());
        request.setUserId(Account.getUserId());
        request.setUserName(Account.getUserMobile());
        request.setDeviceTypeId(deviceBean.getDeviceTypeId());
        request.setDeviceName(deviceBean.getDeviceName());
        RalsatiaSDK.getInstance().addDevice(request);
    }

    private String deviceId() {
        return MainApplication.getInstance().getmDeviceBean().getDeviceId();
    }

    private void failed(String message) {
        dismissLoadDialog();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    @Override
    public void notify(int event, int value, Object object) {
        switch (event) {
            case 257:
                if (progressDialog != null && !isSent) {
                    sendAddDevice();
                }
                break;
            case 258:
            case 263:
                failed(getString(R.string.connect_fail));
                break;
            case 259:
                failed(getString(R.string.msg_family_network_unavailable));
                break;
            case 262:
                finish();
                break;
            case 8211:
                dismissLoadDialog();
                if (object != null) {
                    ToastUtils.showToast(this, object.toString());
                }
                startMainActivity();
                break;
            case 8212:
                failed(object == null ? null : object.toString());
                break;
        }
    }

    private void startMainActivity() {
        MainApplication.getInstance().addDeviceBeanList(MainApplication.getInstance().getmDeviceBean());
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void showProgressDialog(String msg) {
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
        progressDialog = null;
    }

    @Override
    protected void onDestroy() {
        dismissLoadDialog();
        RalsatiaCallback.getInstance().removeIRalsatiaListener(liserner);
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        MainApplication.getInstance().setCurrentDevice();
        finish();
        super.onBackPressed();
    }
}
