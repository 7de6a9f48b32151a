/*
 * Edits one existing bell reminder that is held on the PRClien singleton. onCreate binds the
 * views, registers this screen as an observer of PRClien, and fills the title, time, repeat and
 * remark fields from that reminder. If there is no reminder, the screen finishes. The repeat-day
 * code string lives on PRClien: onResume re-reads it every time the screen comes back, and the
 * save step copies it into the reminder. Pressing complete writes the edited fields into the
 * reminder and sends them through RalsatiaSDK; if the SDK is not connected, it reconnects MQTT
 * first and sends from notify once connected. The 8201 event in notify decides whether the edited
 * reminder is stored back on PRClien and the screen is closed.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bellreminder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.appeaser.sublimepickerlibrary.SublimePickerFragment;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.model.FamilyInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.DevilUtil;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.RecordButton;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the record button listener, the date picker callback and a PRClien observer, so PRClien
 * events arrive through notify.
 */
public class EditorBellRembinderFragmentActivity extends MvpAppCompatActivity implements RecordButton.OnFinishedRecordListener, RecordButton.OnSlideChangedListener, SublimePickerFragment.Callback, IObserver {

    /**
     * Shows the family members in a horizontal row; the click handlers change isSelect directly on
     * the items of its data list.
     */
    private CommonAdapter<FamilyInfo.FamilyMemberInfo> mCommonAdapter;

    @BindView(R.id.top_view)
    ImmersionTopView top_view;

    @BindView(R.id.reminder_family_recycle)
    RecyclerView mRecycleView;

    @BindView(R.id.reminder_family_select_cb)
    CheckBox mSelectCb;

    @BindView(R.id.reminder_title_et)
    EditText mReminderTitleEt;

    @BindView(R.id.reminder_record_btn)
    RecordButton mReminderRecordBtn;

    @BindView(R.id.reminder_time_tv)
    TextView mReminderTimeTv;

    @BindView(R.id.repeat_time_tv)
    TextView mRepeatTimeTv;

    @BindView(R.id.remarks_content_text)
    EditText mRemarksEt;

    /**
     * List scanned on save: each member with isSelect set and a non-null user_id becomes one entry
     * of the reminder's member list.
     */
    List<FamilyInfo.FamilyMemberInfo> mMemberList;

    /**
     * Reminder being edited, taken from PRClien in initData; the save step and every send read
     * their values from here.
     */
    private RembindThingItem mItem;

    /**
     * Position of the last clicked member; it stays -1 until the first click.
     */
    private int mPosition = -1;

    private String mOtherFamily;

    /**
     * Date-time text built by the picker callback; while it is null, saving keeps the reminder's
     * existing date.
     */
    private String mDataTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_bell_reminder);
        // Binding must come before initView, because initView uses the bound view fields right
        // away.
        ButterKnife.bind(this);
        initView();

        if (PRClien.getInstance() != null) {
            PRClien.getInstance().registerObserver(this);
            PRClien.getInstance().initClient();
            PRClien.getInstance().initUserStateListen();
        }
    }

    /**
     * 控件初始化
     */
    private void initView() {
        top_view.setTitle(getString(R.string.family_rembind_editor_thing_title_text));
        top_view.setBackIconEnable(this);
        top_view.setRightText(getString(R.string.msg_complete));
        mReminderRecordBtn.setOnFinishedRecordListener(this);
        mReminderRecordBtn.setOnSlideChangedListener(this);
        // The member list is built before initData, so the list is already set up even if initData
        // finishes the screen.
        initRecycleView();
        initData();
    }

    private void initData() {
        mItem = PRClien.getInstance().getmRembindThingItem();
        if (mItem != null) {
            mReminderTitleEt.setText(mItem.getTopic());
            mReminderTimeTv.setText(mItem.getDate());
            // Both the raw day codes and their display text are put on PRClien; onResume and the
            // save step later read the codes back from there.
            mRepeatTimeTv.setText(getWeekDate(mItem.getDate(),mItem.getWeekday()));
            String weedkDayStr=mItem.getWeekday();
            PRClien.getInstance().setmWeekDayStr(weedkDayStr);
            String  weedkDay=mRepeatTimeTv.getText().toString();
            PRClien.getInstance().setmWeekDay(weedkDay);
            mRemarksEt.setText(mItem.getRemark());
        } else {
            // Finishing inside onCreate makes Android skip onStart and onResume, so onResume never
            // runs with a null mItem.
            finish();
        }
    }

    /**
     * Turns a comma-separated list of day codes SU..SA into names from weekday_array, at indexes
     * 0..6, joined by commas. For example, "MO,WE" gives weekdays[1] + "," + weekdays[3]. The
     * value "never" gives the never text, null gives null, and codes it does not recognise are
     * skipped.
     */
    private String getWeekDate(String date, String weekday) {
        if (weekday == null) return null;
        String weekDateStr = null;
        if (weekday.equals("never")) {
            weekDateStr = getString(R.string.family_repeat_time_never_text);
        }else {
            String[] weekdays = getResources().getStringArray(R.array.weekday_array);
            String[] weeks = weekday.split(",");
            String weekStr = "";
            for (int j = 0; j < weeks.length; j++) {
                if (weeks[j].equals("SU")) {
                    weekStr += weekdays[0] + ",";
                } else if (weeks[j].equals("MO")) {
                    weekStr += weekdays[1] + ",";
                } else if (weeks[j].equals("TU")) {
                    weekStr += weekdays[2] + ",";
                } else if (weeks[j].equals("WE")) {
                    weekStr += weekdays[3] + ",";
                } else if (weeks[j].equals("TH")) {
                    weekStr += weekdays[4] + ",";
                } else if (weeks[j].equals("FR")) {
                    weekStr += weekdays[5] + ",";
                } else if (weeks[j].equals("SA")) {
                    weekStr += weekdays[6] + ",";
                }
            }
            // Drops the trailing comma left by the loop, so "a,b," becomes "a,b"; if no code
            // matched, the result is the empty string.
            if (weekStr != null && weekStr.length() > 1)
                weekStr = weekStr.substring(0, weekStr.length() - 1);
            weekDateStr = weekStr;
        }
        return weekDateStr;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        String weekDayStr = PRClien.getInstance().getmWeekDayStr();
        // Runs again each time the screen returns, for example from the repeat screen started in
        // onClick, so the repeat text follows PRClien's current codes; a null code string is shown
        // as never.
        mRepeatTimeTv.setText(getWeekDate(mItem.getDate(), weekDayStr == null ? "never" : weekDayStr));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate and releases the client before the activity
        // itself is torn down.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }
        super.onDestroy();
    }

    /**
     * Fills the member list from relation_name_array, leaving out its last entry; the user_id of
     * each member is its index, so 5 names give the ids "0" to "3".
     */
    private void test() {
        String[] relation_name_array = getResources().getStringArray(R.array.relation_name_array);
        if (mMemberList == null) {
            mMemberList = new ArrayList<>();
        }
        if (relation_name_array != null && relation_name_array.length > 0) {
            for (int i = 0; i < relation_name_array.length - 1; i++) {
                FamilyInfo.FamilyMemberInfo info = new FamilyInfo.FamilyMemberInfo();
                info.user_name = relation_name_array[i].toString();
                info.user_id = String.valueOf(i);
                mMemberList.add(info);
            }
        }
        mCommonAdapter.setList(mMemberList);
    }

    /**
     * 设置主题提醒设置人员
     */
    private void initRecycleView() {
        mMemberList = new ArrayList<>();
        // Horizontal row of member icons; the background of each icon shows whether that member is
        // selected.
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecycleView.setHasFixedSize(true);
        mCommonAdapter = new CommonAdapter<FamilyInfo.FamilyMemberInfo>(this, new ArrayList<>(), R.layout.rembind_thing_item_layout) {

            @Override
            public void convert(CommonViewHolder holder, FamilyInfo.FamilyMemberInfo data) {
                if (!TextUtils.isEmpty(data.user_name))
                    holder.setText(R.id.device_name_tv, data.user_name);
                int userid = Integer.valueOf(data.user_id);
                if (data.isSelect) {
                    holder.setBackgroundRes(R.id.family_icon_bg, R.drawable.reminder_family_icon_press);
                } else {
                    holder.setBackgroundRes(R.id.family_icon_bg, R.drawable.reminder_family_icon_normal);
                }
            }
        };
        mCommonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<FamilyInfo.FamilyMemberInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable FamilyInfo.FamilyMemberInfo datas, int position) {
                // A click here only ever sets isSelect to true; in this class, the select-all
                // checkbox is the only place that clears it.
                mPosition = position;
                mCommonAdapter.getDatas().get(position).isSelect = true;
                String name = mCommonAdapter.getDatas().get(position).user_name;
                mCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable FamilyInfo.FamilyMemberInfo datas, int position) {
                return false;
            }
        });
        mRecycleView.setAdapter(mCommonAdapter);
        test();
    }

    @OnClick({R.id.reminder_family_select_cb, R.id.reminder_time_rl, R.id.right_tv, R.id.repeat_time_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reminder_family_select_cb:
                // Copies the checkbox's checked state to every member, so select-all can both
                // select and clear all of them at once.
                for (int i = 0; i < mCommonAdapter.getDatas().size(); i++) {
                    mCommonAdapter.getDatas().get(i).isSelect = mSelectCb.isChecked();
                }
                mCommonAdapter.notifyDataSetChanged();
                break;
            case R.id.reminder_time_rl:
                //选择提醒日期和时间
                showTimePicker();
                break;
            case R.id.repeat_time_rl:
                //选择提醒的重复日期
                Intent intent = new Intent(this, AlarmTimeSet.class);
                // CLEAR_TOP brings an existing repeat screen in this task to the front instead of
                // stacking a new copy, closing any activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.right_tv:
                // An empty title keeps the old topic and an unset mDataTime keeps the old date.
                // The remark is always overwritten, even with an empty string, and the members are
                // rebuilt from the current selection.
                if (mItem == null) return;
                //保存提醒主题的设置
                String topic = mReminderTitleEt.getText().toString();
                if (topic != null && topic.length() > 0) {
                    mItem.setTopic(topic);
                }
                if (mDataTime != null) {
                    mItem.setDate(mDataTime);
                }
                String weekDay = null;
                if (PRClien.getInstance().getmWeekDayStr() == null) {
                    weekDay = "never";
                } else {
                    weekDay = PRClien.getInstance().getmWeekDayStr();
                }
                mItem.setWeekday(weekDay);
                String remark = mRemarksEt.getText().toString();
                mItem.setRemark(remark);
                List<String> members = new ArrayList<>();
                for (int i = 0; i < mMemberList.size(); i++) {
                    if (mMemberList.get(i).isSelect == true && mMemberList.get(i).user_id != null) {
                        members.add(mMemberList.get(i).user_id);
                    }
                }
                mItem.setMember(members);
                mItem.setContent("");
                // With no network, only a toast appears. With a network, the loading dialog is
                // shown, and the update is either sent now or deferred through isSend until notify
                // receives 257.
                if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
                    showProgressDialog(getString(R.string.family_send_rembind_thing_text));
                    if (RalsatiaSDK.getInstance().isConnected()) {
                        updateRembindThing();
                    } else {
                        isSend = true;
                        ReconnectionMqtt.getInstance().connectMqttServer();
                    }
                } else {
                    ToastUtils.showToast(this, R.string.msg_family_network_unavailable);
                }
                break;
        }
    }

    /**
     * Sends every field of mItem as the modified reminder; the server's answer comes back through
     * notify as event 8201.
     */
    private void updateRembindThing() {
        RalsatiaSDK.getInstance().modifyRembindTing(mItem.getUser_id(), mItem.getDevice_id(), mItem.getTopic(), mItem.getType(), mItem.getContent(), mItem.getStatus(),
                mItem.getWeekday(), mItem.getDate(), mItem.getMember(), mItem.getRemark(), mItem.getTransaction_id());
    }

    /**
     * 设置提醒类型
     *
     * @param isRecord
     */
    @OnCheckedChanged(R.id.reminder_type_iv)
    public void onCheckedChanged(boolean isRecord) {
        // When checked, the screen switches to recording mode and the text title field is hidden;
        // when unchecked, the title field is shown and the record button is hidden.
        if (isRecord) {
            mReminderTitleEt.setVisibility(View.GONE);
            mReminderRecordBtn.setVisibility(View.VISIBLE);
        } else {
            mReminderTitleEt.setVisibility(View.VISIBLE);
            mReminderRecordBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinishedRecord(String audioPath) {
        Toast.makeText(this, audioPath, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void slideChanged(String str) {
        // Shows on the record button the hint text sent while the user slides.
        mReminderRecordBtn.setText(str);
    }

    @Override
    public void onCancelled() {
    }

    /**
     * 用户选择的时间和重复条件
     *
     * @param selectedDate
     * @param hourOfDay
     * @param minute
     * @param recurrenceOption
     * @param recurrenceRule
     */
    @Override
    public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
        StringBuilder builder = new StringBuilder();
        // Calendar months start at 0, so 1 is added: month 0 shows as 1. The year, month and day
        // are joined with "-" and are not zero-padded.
        if (selectedDate.getType() == SelectedDate.Type.SINGLE) {//单选一个时间
            builder.append(String.valueOf(selectedDate.getStartDate().get(Calendar.YEAR)));
            builder.append("-");
            builder.append(String.valueOf(selectedDate.getStartDate().get(Calendar.MONTH) + 1));
            builder.append("-");
            builder.append(String.valueOf(selectedDate.getStartDate().get(Calendar.DAY_OF_MONTH)));
        } else if (selectedDate.getType() == SelectedDate.Type.RANGE) {//多选一个时间区域
            // When range selection is used, the two dates are formatted in the default locale and
            // joined by "-".
            builder.append(DateFormat.getDateInstance().format(selectedDate.getStartDate().getTime())).append("-").append(DateFormat.getDateInstance().format(selectedDate.getEndDate().getTime()));
        }
        builder.append("   ");
        // Hours and minutes are padded to two digits, so hour 9 and minute 5 give "09:05", placed
        // after three spaces.
        if (hourOfDay < 10) {
            builder.append("0" + String.valueOf(hourOfDay));
        } else {
            builder.append(String.valueOf(hourOfDay));
        }
        builder.append(":");
        if (minute < 10) {
            builder.append("0" + String.valueOf(minute));
        } else {
            builder.append(String.valueOf(minute));
        }
        //保存日期
        mDataTime = builder.toString();
        //显示选择之后的日期
        mReminderTimeTv.setText(builder.toString());
    }

    /**
     * Opens the date picker as a dialog with no title; the result comes back through
     * onDateTimeRecurrenceSet on this activity.
     */
    private void showTimePicker() {
        SublimePickerFragment pickerFrag = new SublimePickerFragment();
        pickerFrag.setCallback(this);
        // Options
        Pair<Boolean, SublimeOptions> optionsPair = getOptions();
        if (!optionsPair.first) { // If options are not valid
            Toast.makeText(this, "No pickers activated", Toast.LENGTH_SHORT).show();
            return;
        }
        // Valid options
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUBLIME_OPTIONS", optionsPair.second);
        pickerFrag.setArguments(bundle);
        pickerFrag.setStyle(SublimePickerFragment.STYLE_NO_TITLE, 0);
        pickerFrag.show(getSupportFragmentManager(), "SUBLIME_PICKER");
    }

    /**
     * Shows the date picker first and allows a range to be chosen, so the callback can receive
     * either a SINGLE or a RANGE date.
     */
    private Pair<Boolean, SublimeOptions> getOptions() {
        SublimeOptions options = new SublimeOptions();
        // Show the date picker first
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        options.setDisplayOptions(3);
        // Enable the date range selection feature
        options.setCanPickDateRange(true);
        return new Pair<>(true, options);
    }

    /**
     * 隐藏软键盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch-down, DevilUtil decides from the focused view and the touch whether to
        // hide the keyboard. The event is still passed on to super, so views keep receiving it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (DevilUtil.isShouldHideInput(v, ev)) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                DevilUtil.hideSoftInput(v.getWindowToken(), inputManager);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Created the first time it is needed and reused after that; dismissLoadDialog sets it back to
     * null.
     */
    protected LoadDialog progressDialog;

    private void showProgressDialog(String showMessage) {
        if (progressDialog == null) {
            progressDialog = new LoadDialog(this, showMessage, true);
            progressDialog.setFailedMessage("");
            progressDialog.setTimeOutListener(dialog -> dismissLoadDialog());
        }
        // While the dialog is already showing, a new call leaves its message unchanged.
        if (progressDialog.isShowing())
            return;
        progressDialog.show();
        progressDialog.setMessage(showMessage);
    }

    /**
     * 取消dialog
     */
    private void dismissLoadDialog() {
        DialogUtils.dismiss(progressDialog);
        progressDialog = null;
    }

    /**
     * Set when a save happens while disconnected; notify clears it before sending, so the deferred
     * update is sent at most once per save.
     */
    private boolean isSend=false;
    @Override
    public void notify(int what, int arg1, Object obj) {
        switch (what) {
            // 连接成功后补发待发送的修改
            case 257:
                if (isSend) {
                    isSend = false;
                    updateRembindThing();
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
            //提醒修改通知
            case 8201:
                dismissLoadDialog();
                // The payload is read as JSON: an error_no of "0" stores mItem back on PRClien and
                // closes the screen, and any other value shows error_msg. If parsing fails, only a
                // stack trace is printed.
                String reslut = obj.toString();
                if (reslut == null) {
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(reslut);
                    String reminder_cmd_state = jsonObject.getString("error_no");
                    if (reminder_cmd_state.equals("0")) {
                        PRClien.getInstance().updateRembindRhingitem(mItem);
                        finish();
                    } else {
                        ToastUtils.showToast(this, jsonObject.getString("error_msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 262: {
                finish();
            }
            break;
            case 263: {
                dismissLoadDialog();
                ToastUtils.showToast(this, R.string.connect_fail);
            }
            break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
