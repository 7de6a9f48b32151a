/*
 * Lets the user pick their family relationship to the current device before asking to bind it. On
 * create it fills a three-column grid from relation_name_array, registers with PRClien as an
 * observer and requests the device's family list. notify callbacks, identified by number, can mark
 * relationships that are already taken, finish a bind held back for an MQTT reconnect, or handle
 * the authorization reply. The bind button writes the choice into the shared DeviceBean from
 * MainApplication, adds the device through PRClien, sends a DeviceAuthorize request and opens
 * SimpleScannerFragmentActivity. An approved authorization replaces the shared DeviceBean and,
 * once the user confirms, sends an add-family request.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.model.FamilyInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.more.getfamily.FamilyMemberItem;
import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.sdk.bean.profession.AddDeviceRequest;
import com.belritia.mqttserve.sdk.bean.profession.DeviceAuthorize;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.GsonUtils;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Relation0fBabyFragmentActivity extends MvpAppCompatActivity implements IObserver {

    private static final String tag = Relation0fBabyFragmentActivity.class.getSimpleName();
    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    @BindView(R.id.relation_family_recycle)
    RecyclerView mRecycleView;
    @BindView(R.id.btn_send_bind_device_button)
    Button mBtnBindDevice;

    private AddDeviceRequest addDeviceRequest;
    /**
     * Indexed by mPosition in clickBindDevice and scanned by compareList. Each entry's user_id is
     * its array index as text.
     */
    List<FamilyInfo.FamilyMemberInfo> mMemberList;
    private CommonAdapter<FamilyInfo.FamilyMemberInfo> mCommonAdapter;
    /**
     * Index of the last clicked grid item. -1 means nothing is chosen, and clickBindDevice then
     * only shows a prompt.
     */
    private int mPosition = -1;
    /**
     * Custom label for the entry at index 8. It replaces that item's name in the grid and becomes
     * the relationship when that item is chosen; clickBindDevice restores this default if the
     * label is empty.
     */
    private String mOtherFamily = "其他";
    /**
     * Becomes false only while clickBindDevice waits for an MQTT reconnect. notify event 257
     * checks it to finish the bind that was held back.
     */
    private boolean isConnected = true;

    /**
     * 提示框
     */
    protected LoadDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_relation_babyinfo_layout);
        // Must come after setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        initView();

        //注册状态监听器
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().registerObserver(this);
            PRClien.getInstance().initUserStateListen();
        }
        //获取亲人列表
        getfamily();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing started here is ended by onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        top_view.setTitle(getString(R.string.baby_relation_info_text));
        top_view.setBackIconEnable(this);
        top_view.setLeftOnClickListener(view -> onBackPressed());
        initRecycleView();
    }

    private void initRecycleView() {
        mMemberList = new ArrayList<>();
        // Three columns, scrolling vertically.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(mLayoutManager);
        // The adapter starts empty; test fills it with the resource names at the end of
        // initRecycleView.
        mCommonAdapter = new CommonAdapter<FamilyInfo.FamilyMemberInfo>(this, new ArrayList<>(), R.layout.device_relation_baby_item_layout) {
            @Override
            public void convert(CommonViewHolder viewHolder, FamilyInfo.FamilyMemberInfo memberInfo) {
                // The name label is set only when the name is non-empty.
                if (!TextUtils.isEmpty(memberInfo.user_name)) {
                    viewHolder.setText(R.id.device_name_tv, memberInfo.user_name);
                }
                // user_id holds the item's array index as text, set in test. The switch maps
                // indices 0 to 8 to their icons, and any other index sets no icon.
                switch (Integer.valueOf(memberInfo.user_id)) {
                    case 0:
                        viewHolder.setImageResource(R.id.family_icon_bg, R.drawable.family_dad_icon);
                        break;
                    case 1:
                        viewHolder.setImageResource(R.id.family_icon_bg, R.drawable.family_mom_icon);
                        break;
                    case 2:
                        viewHolder.setImageResource(R.id.family_icon_bg, R.drawable.family_gradfa_icon);
                        break;
                    case 3:
                        viewHolder.setImageResource(R.id.family_icon_bg, R.drawable.family_gradpa_icon);
                        break;
                    case 4:
                        viewHolder.setImageResource(R.id.family_icon_bg, R.drawable.family_gradmapa_icon);
                        break;
                    case 5:
                        viewHolder.setImageResource(R.id.family_icon_bg, R.drawable.family_gradmafa_icon);
                        break;
                    case 6:
                        viewHolder.setImageResource(R.id.family_icon_bg, R.drawable.family_son_icon);
                        break;
                    case 7:
                        viewHolder.setImageResource(R.id.family_icon_bg, R.drawable.family_girl_icon);
                        break;
                    case 8:
                        // At index 8 the label shows mOtherFamily in place of the resource name.
                        viewHolder.setImageResource(R.id.family_icon_bg, R.drawable.family_other_icon);
                        if (mOtherFamily != null && mOtherFamily.length() > 0) {
                            viewHolder.setText(R.id.device_name_tv, mOtherFamily);
                        }
                        break;
                }

                // A taken relationship, marked by compareList, gets the unclickable background and
                // overrides any selection. Otherwise the pressed or normal background follows
                // isSelect.
                if (memberInfo.isHasSelect) {
                    viewHolder.setBackgroundRes(R.id.family_icon_bg, R.drawable.reminder_family_icon_unclick);
                    viewHolder.getView(R.id.family_icon_bg).setClickable(false);
                } else if (memberInfo.isSelect) {
                    viewHolder.setBackgroundRes(R.id.family_icon_bg, R.drawable.reminder_family_icon_press);
                } else {
                    viewHolder.setBackgroundRes(R.id.family_icon_bg, R.drawable.reminder_family_icon_normal);
                }
            }
        };

        mCommonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<FamilyInfo.FamilyMemberInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable FamilyInfo.FamilyMemberInfo data, int position) {
                // Taken relationships cannot be chosen, so the click does nothing.
                if (data.isHasSelect) {
                    return;
                }
                mPosition = position;
                mCommonAdapter.getDatas().get(position).isSelect = true;
                String relationship = mCommonAdapter.getDatas().get(position).user_name;
                Log.d("TestRelarionship", "clickBindDevice: " + relationship);
                mCommonAdapter.notifyDataSetChanged();

                // Selection is single: items whose name matches the clicked one are flagged and
                // all others are cleared, which undoes any earlier choice.
                for (FamilyInfo.FamilyMemberInfo memberInfo : mCommonAdapter.getDatas()) {
                    if (memberInfo.user_name.equals(relationship)) {
                        memberInfo.isSelect = true;
                    } else {
                        memberInfo.isSelect = false;
                    }
                }

                // Choosing the ninth name in the array opens the dialog for a custom relationship
                // label.
                if (relationship.equals(getResources().getStringArray(R.array.relation_name_array)[8])) {
                    showOtherDlg();
                }
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable FamilyInfo.FamilyMemberInfo data, int position) {
                return false;
            }
        });
        mRecycleView.setAdapter(mCommonAdapter);

        test();
    }

    private void test() {
        // Builds one member per relation_name_array entry and uses the index as user_id. A
        // nine-name array gives ids "0" to "8", matching the icon switch in convert.
        String[] memberNameArray = getResources().getStringArray(R.array.relation_name_array);
        if (mMemberList == null) {
            mMemberList = new ArrayList<>();
        }
        if (memberNameArray != null && memberNameArray.length > 0) {
            for (int i = 0; i < memberNameArray.length; i++) {
                FamilyInfo.FamilyMemberInfo memberInfo = new FamilyInfo.FamilyMemberInfo();
                memberInfo.user_name = memberNameArray[i].toString();
                memberInfo.user_id = String.valueOf(i);
                mMemberList.add(memberInfo);
            }
        }
        mCommonAdapter.setList(mMemberList);
    }

    /**
     * Created during activity construction on the main thread. REFRESH_LIST_VIEW messages sent
     * from notify therefore run compareList and redraw the grid on that thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_LIST_VIEW:
                    compareList();
                    mCommonAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    private static final int REFRESH_LIST_VIEW = 2;

    /**
     * Marks as isHasSelect each member whose name equals the identity of a family member PRClien
     * reports for the device. For example, an identity equal to the first array name makes entry 0
     * unclickable. The inner break stops at the first matching name.
     */
    private void compareList() {
        PRClien.getInstance().getmFamilyRember();
        if ((PRClien.getInstance().getmFamilyRember() != null && PRClien.getInstance().getmFamilyRember().size() > 0)
                && (mMemberList != null && mMemberList.size() > 0)) {
            for (FamilyMemberItem memberItem : PRClien.getInstance().getmFamilyRember()) {
                for (FamilyInfo.FamilyMemberInfo memberInfo : mMemberList) {
                    if (memberItem.getIdentity().equals(memberInfo.user_name)) {
                        memberInfo.isHasSelect = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Requires a chosen relationship that is not taken. Index 8 uses mOtherFamily, restored to the
     * default when empty; other indices use the item name. The relationship is written into the
     * shared DeviceBean before any network check, so it stays set even when the bind is deferred.
     */
    @OnClick(R.id.btn_send_bind_device_button)
    public void clickBindDevice() {
        RelationShipItem item = new RelationShipItem();
        int relation_checked = mPosition;
        DeviceBean deviceBean = MainApplication.getInstance().getmDeviceBean();
        String relationship;
        if (relation_checked > -1 && !mMemberList.get(relation_checked).isHasSelect) {
            FamilyInfo.FamilyMemberInfo memberInfo = mMemberList.get(relation_checked);
            if (mPosition == 8) {
                if (TextUtils.isEmpty(mOtherFamily)) {
                    mOtherFamily = "其他";
                    relationship = mOtherFamily;
                } else {
                    relationship = mOtherFamily;
                }
            } else {
                relationship = memberInfo.user_name;
            }
            Log.d("TestRelarionship", "clickBindDevice: " + relationship);
            deviceBean.setRelationship(relationship);
            item.setDeviceID(deviceBean.getDeviceId());
            item.setUserID(Account.getUserId());
            item.setRelationship(deviceBean.getRelationship());
            //到这里已经选择完了
            if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
                if (RalsatiaSDK.getInstance().isConnected()) {
                    PRClien.getInstance().AddDeviceBeanItem(MainApplication.getInstance().getmDeviceBean());
                    Log.d("TestRelarionship", "clickBindDevice: 发送..." + MainApplication.getInstance().getmDeviceBean().getRelationship());
                    isConnected = true;
                    // Sent before startSimpleScannerActivity, because that call finishes this
                    // activity.
                    requestDeviceAuthorize();
                    startSimpleScannerActivity();
                    Toast.makeText(this, getString(R.string.wait_admin_agree_text), Toast.LENGTH_LONG).show();
                } else {
                    isConnected = false;
                    showProgressDialog(getString(R.string.msg_family_network_exception));
                    ReconnectionMqtt.getInstance().connectMqttServer();
                }
            } else {
                isConnected = true;
                ToastUtils.showToast(this, R.string.msg_family_network_unavailable);
            }
        } else {
            ToastUtils.showToast(this, R.string.select_baby_relation_text);
        }
    }

    private void startSimpleScannerActivity() {
        Intent simpleScannerIntent = new Intent(this, SimpleScannerFragmentActivity.class);
        // CLEAR_TOP brings an existing scanner activity in the task forward and closes the
        // activities above it. finish then removes this screen.
        simpleScannerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(simpleScannerIntent);
        finish();
    }

    private void showOtherDlg() {
        // The LengthFilter caps input at 6 characters; setMaxEms only limits the field's width.
        int maxLength = 6;
        InputFilter[] editFilters = {new InputFilter.LengthFilter(maxLength)};
        final EditText et = new EditText(this);
        et.setMaxLines(1);
        et.setFilters(editFilters);
        et.setMaxEms(8);
        et.setText(mOtherFamily);
        //光标移到末尾
        et.setSelection(mOtherFamily.length());
        new AlertDialog.Builder(this).setTitle(getString(R.string.bind_baby_relation_info)).setView(et).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (et.getText().toString() == null) {
                    Toast.makeText(getBaseContext(), "亲人关系输入为空，请重新选择！", Toast.LENGTH_SHORT).show();
                } else if (!isExist(et.getText().toString())) {
                    mOtherFamily = et.getText().toString();
                } else {
                    Toast.makeText(getBaseContext(), "不能选择已有亲人关系！", Toast.LENGTH_SHORT).show();
                }
                mCommonAdapter.notifyDataSetChanged();
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Builds the request from the shared DeviceBean. When the device has no name, the device type
     * name is used instead. The requester is identified by the account's user id and mobile
     * number. Nothing is sent when there is no current device.
     */
    private void requestDeviceAuthorize() {
        DeviceBean deviceBean = MainApplication.getInstance().getmDeviceBean();
        if (deviceBean != null) {
            DeviceAuthorize deviceAuthorize = new DeviceAuthorize();
            deviceAuthorize.setDeviceId(deviceBean.getDeviceId());
            if (deviceBean.getDeviceName() != null) {
                deviceAuthorize.setDeviceName(deviceBean.getDeviceName());
            } else {
                deviceAuthorize.setDeviceName(deviceBean.getDeviceTypeName());
            }
            deviceAuthorize.setOwnerId(deviceBean.getOwner_id());
            deviceAuthorize.setUserName(Account.getUserMobileNum());
            deviceAuthorize.setUserId(Account.getUserId());
            deviceAuthorize(deviceAuthorize);
        }
    }

    public void deviceAuthorize(DeviceAuthorize deviceAuthorize) {
        if (deviceAuthorize != null) {
            RalsatiaSDK.getInstance().deviceAuthorize(deviceAuthorize);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog so it does not outlive this window. It then unregisters from
        // PRClien and releases the listeners started in onCreate.
        dismissLoadDialog();
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }
        super.onDestroy();
    }

    /**
     * 显示加载框
     */
    private void showProgressDialog(String msg) {
        // The dialog is created once and reused. A call made while it is showing changes nothing,
        // not even the message. On timeout the dialog is dismissed and dropped, so the next call
        // builds a new one.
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

    /**
     * 隐藏加载框
     */
    private void dismissLoadDialog() {
        DialogUtils.dismiss(progressDialog);
        // Clearing the field makes the next showProgressDialog create a fresh dialog.
        progressDialog = null;
    }

    @Override
    public void notify(int event_type, int error_code, Object object) {
        // Most events first dismiss the progress dialog. 257 finishes a deferred bind only when
        // isConnected is false, 262 finishes this activity, 8194 passes the payload to
        // receiveDeviceAuthorizeResp, 8211 returns to MainActivity, and 8215 and 8216 refresh the
        // grid through mHandler.
        switch (event_type) {
            case 257:
                dismissLoadDialog();
                if (!isConnected) {
                    isConnected = true;
                    PRClien.getInstance().AddDeviceBeanItem(MainApplication.getInstance().getmDeviceBean());
                    requestDeviceAuthorize();
                    ToastUtils.showToast(this, R.string.wait_admin_agree_text);
                    startSimpleScannerActivity();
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
            case 262:
                finish();
                break;
            case 263:
                dismissLoadDialog();
                ToastUtils.showToast(this, R.string.connect_fail);
                break;
            case 8194:
                if (object != null) {
                    receiveDeviceAuthorizeResp(object.toString());
                }
                break;
            case 8211:
                dismissLoadDialog();
                if (object != null) {
                    ToastUtils.showToast(this, object.toString());
                }
                startMainActivity();
                break;
            case 8212:
                dismissLoadDialog();
                if (object != null) {
                    ToastUtils.showToast(this, object.toString());
                }
                break;
            case 8215:
                dismissLoadDialog();
                if (object != null) {
                    ToastUtils.showToast(this, object.toString());
                }
                // Posting to mHandler runs the list refresh on the main thread, whichever thread
                // calls notify.
                mHandler.sendEmptyMessage(REFRESH_LIST_VIEW);
                break;
            case 8216:
                dismissLoadDialog();
                if (object != null) {
                    ToastUtils.showToast(this, object.toString());
                }
                mHandler.sendEmptyMessage(REFRESH_LIST_VIEW);
                break;
        }
    }

    /**
     * Expects JSON with error_no and error_msg. getInt and getString throw if either is missing,
     * and the exception is only logged. When error_no is 0, the payload is also parsed as a
     * DeviceBean. If that bean has a non-empty device id, PRClien's version of it becomes the
     * shared device and the default device id, and the confirmation dialog is shown. A non-zero
     * code shows error_msg as a toast.
     */
    private void receiveDeviceAuthorizeResp(String object) {
        if (object == null) {
            return;
        }
        try {
            JSONObject resultObj = new JSONObject(object);
            int error_code = resultObj.getInt("error_no");
            String errorMsg = resultObj.getString("error_msg");
            if (error_code == 0) {
                DeviceBean device_bean = new DeviceBean();
                if (resultObj != null) {
                    DeviceBean deviceBean_full = GsonUtils.getSingleBean(object, DeviceBean.class);
                    if (deviceBean_full != null && deviceBean_full.getDeviceId() != null && deviceBean_full.getDeviceId().length() > 0) {
                        DeviceBean new_device = PRClien.getInstance().getDeviceBean(deviceBean_full);
                        MainApplication.getInstance().setmDeviceBean(new_device);
                        //当前的默认设备
                        Account.setDeviceId(new_device.getDeviceId());
                        showAuthDialogResp(this, getString(R.string.admin_agree_your_request_text));
                    }
                }
            } else {
                if (errorMsg != null) {
                    ToastUtils.showToast(this, errorMsg);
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

    /**
     * The dialog cannot be cancelled with back or an outside touch. The user must confirm, which
     * calls sendaddFamily.
     */
    private void showAuthDialogResp(Context context, String msg) {
        Dialog add_dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.public_reminder)).setMessage(msg).
                setPositiveButton(getString(R.string.public_confirm), (dialog, which) -> {
                    sendaddFamily();
                }).create();
        add_dialog.setCanceledOnTouchOutside(false);
        add_dialog.setCancelable(false);
        DialogUtils.show(add_dialog);
    }

    private void startMainActivity() {
        // Adds the current device to the application's device list before returning to
        // MainActivity. CLEAR_TOP brings MainActivity forward while this activity finishes.
        MainApplication.getInstance().addDeviceBeanList(MainApplication.getInstance().getmDeviceBean());
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
    }

    /**
     * Sends the user id, current device id, user mobile and the relationship that clickBindDevice
     * stored. The progress dialog stays until a notify event dismisses it.
     */
    public void sendaddFamily() {
        showProgressDialog(getString(R.string.add_family_member_text));
        PRClien.getInstance().sendAddFamily(Account.getUserId(),
                MainApplication.getInstance().getmDeviceBean().getDeviceId(),
                Account.getUser().getMobile(),
                MainApplication.getInstance().getmDeviceBean().getRelationship(), this);
    }

    @Override
    public void onBackPressed() {
        // Calls MainApplication.setCurrentDevice before leaving. Both finish and
        // super.onBackPressed close this activity.
        MainApplication.getInstance().setCurrentDevice();
        finish();
        super.onBackPressed();
    }

    /**
     * The shared DeviceBean must be set before this activity starts, because its owner id and
     * device id are read here. The progress dialog stays until a later notify event dismisses it.
     */
    private void getfamily() {
        showProgressDialog(getString(R.string.get_family_member_text));
        String deviceId = MainApplication.getInstance().getmDeviceBean().getDeviceId();
        String owner_id = MainApplication.getInstance().getmDeviceBean().getOwner_id();
        PRClien.getInstance().getFamily(owner_id, deviceId, this);
    }

    private boolean isExist(String userInput) {
        String[] stringArray = getResources().getStringArray(R.array.relation_name_array);
        boolean result = false;
        if (stringArray != null && stringArray.length > 0) {
            // The loop stops one short of the end. For a nine-name array it checks indices 0 to 7,
            // so entering the ninth name is accepted.
            for (int i = 0; i < stringArray.length - 1; i++) {
                if (stringArray[i].equals(userInput)) {
                    result = true;
                }
            }
        }
        return result;
    }
}
