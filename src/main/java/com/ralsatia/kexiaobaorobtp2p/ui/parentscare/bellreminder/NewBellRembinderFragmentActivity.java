/*
 * Builds a reminder from what the user enters and submits it through RalsatiaSDK, then waits for
 * PRClien to report back through notify(). The user types a title, picks a date and time in a
 * SublimePicker dialog, and taps family members in a horizontal list. The repeat choice is set on
 * the AlarmTimeSet screen and read back from PRClien in onResume. Tapping the title bar's right
 * text checks the input and fills mItem. It then sends at once, or starts an MQTT reconnect and
 * sends when notify() reports the connection. A loading dialog covers the wait, and the notify()
 * branches that report failure or the reply close it.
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
import com.prirara.publiclib.model.repository.Account;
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
 * Screen for creating a reminder. It collects a title, a date and time, the repeat days, a remark
 * and the selected family members, then sends them through RalsatiaSDK. It implements IObserver
 * so PRClien can report connection and send results through notify().
 */
public class NewBellRembinderFragmentActivity extends MvpAppCompatActivity implements RecordButton.OnFinishedRecordListener, RecordButton.OnSlideChangedListener, SublimePickerFragment.Callback, IObserver {

    @BindView(R.id.top_view)
    ImmersionTopView top_view;

    @BindView(R.id.reminder_family_recycle)
    RecyclerView mRecycleView;
    /**
     * Draws each FamilyMemberInfo as an item whose background shows its isSelect flag, so flipping
     * the flag and calling notifyDataSetChanged is enough to update the highlight.
     */
    private CommonAdapter<FamilyInfo.FamilyMemberInfo> mCommonAdapter;
    /**
     * The reminder being assembled. It is created with the activity and refilled field by field on
     * every submit, so a retry after a failure overwrites the earlier values instead of building a
     * new object.
     */
    private RembindThingItem mItem=new RembindThingItem();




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



    private String mType;
    private String mContent;
    private String mTopic;
    /**
     * Stays null until onDateTimeRecurrenceSet runs; the submit branch refuses to send while it is
     * null.
     */
    private String mDataTime;
    private String mStatus;
    private String mWeekDay;
    private String mRemark;
    private String mMember;
    /**
     * Members shown in the list; the submit branch collects the user_id of every entry here whose
     * isSelect is true.
     */
    List<FamilyInfo.FamilyMemberInfo> mMemberList;
    /**
     * Set when a submit had to start a reconnect first; notify() sends the pending item on the
     * next connected report and clears the flag so it is sent only once.
     */
    private boolean isSend=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bell_reminder_new);
        ButterKnife.bind(this);
        initView();

        // The observer is registered before initClient so that notify() is already hooked up when
        // the client starts reporting; onDestroy undoes these three steps.
        if(PRClien.getInstance()!=null){
            PRClien.getInstance().registerObserver(this);
            PRClien.getInstance().initClient();
            PRClien.getInstance().initUserStateListen();
        }
    }

    private void initView() {
        top_view.setTitle(getString(R.string.family_rembind_new_thing_title_text));
        top_view.setBackIconEnable(this);
        top_view.setRightText(getString(R.string.msg_complete));
        mReminderRecordBtn.setOnFinishedRecordListener(this);
        mReminderRecordBtn.setOnSlideChangedListener(this);


        initRecycleView();

        // Resets the shared repeat choice to "never" (code and label) each time this screen is
        // created, so a value left from an earlier visit is not reused.
        PRClien.getInstance().setmWeekDayStr("never");
        PRClien.getInstance().setmWeekDay(getString(R.string.family_repeat_time_never_text));

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);

        // Rereads the repeat label here because it can change while AlarmTimeSet is in front; a
        // null, empty or one-character value shows the "never" label instead.
        mWeekDay=PRClien.getInstance().getmWeekDay();
        if(mWeekDay!=null&&mWeekDay.length()>1){
            mRepeatTimeTv.setText(mWeekDay);

        }else {
            mRepeatTimeTv.setText(getString(R.string.family_repeat_time_never_text));
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        // Unregisters before releasing, so no callback reaches this activity while the client is
        // being torn down.
        if(PRClien.getInstance()!=null){
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }
        super.onDestroy();
    }


    /**
     * Fills mMemberList from the relation_name_array resource, using each name's array index as
     * its user_id. The loop bound is length-1, so with four names only indices 0 to 2 are added.
     * The list then goes to the adapter with setList.
     */
    private void test(){
        String[] nameArray = getResources().getStringArray(R.array.relation_name_array);
        if(mMemberList==null){
            mMemberList=new ArrayList<>();
        }

        if(nameArray!=null&&nameArray.length>0){

            for (int i=0;i<nameArray.length-1;i++){
                FamilyInfo.FamilyMemberInfo info =new FamilyInfo.FamilyMemberInfo();
                info.user_name=nameArray[i].toString();
                info.user_id=String.valueOf(i);
                mMemberList.add(info);
            }

        }
        mCommonAdapter.setList(mMemberList);
    }

    /**
     * 初始化recycleView
     */
    private void initRecycleView() {
        // Runs from initView, before the observer registration in onCreate; the adapter starts
        // with an empty list and is filled by test() at the end.
        mMemberList=new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setHasFixedSize(true);
        mCommonAdapter = new CommonAdapter<FamilyInfo.FamilyMemberInfo>(this, new ArrayList<>(), R.layout.rembind_thing_item_layout) {

            @Override
            public void convert(CommonViewHolder holder, FamilyInfo.FamilyMemberInfo name) {
                if (!TextUtils.isEmpty(name.user_name)) {
                    holder.setText(R.id.device_name_tv, name.user_name);
                }
                // The background is chosen on every bind, so recycled holders never keep the
                // previous item's highlight.
                int mId=Integer.valueOf(name.user_id);
                if(name.isSelect==true){
                    holder.setBackgroundRes(R.id.family_icon_bg,R.drawable.reminder_family_icon_press);
                }else {
                    holder.setBackgroundRes(R.id.family_icon_bg,R.drawable.reminder_family_icon_normal);
                }
            }
        };
        /**RecycleView item点击事件**/
        mCommonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<FamilyInfo.FamilyMemberInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable FamilyInfo.FamilyMemberInfo name, int position) {
                // Toggles the tapped member's selection in the adapter's data and redraws the
                // list.
                if(mCommonAdapter.getDatas().get(position).isSelect==true){
                    mCommonAdapter.getDatas().get(position).isSelect=false;
                }else {
                    mCommonAdapter.getDatas().get(position).isSelect=true;
                }
                String ser_id=mCommonAdapter.getDatas().get(position).user_name;
                mCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable FamilyInfo.FamilyMemberInfo name, int position) {
                return false;
            }
        });

        mRecycleView.setAdapter(mCommonAdapter);
        test();
    }

    /**
     * Handles four click sources: submit (right_tv), select-all checkbox, the time row that opens
     * the picker, and the repeat row that opens AlarmTimeSet.
     */
    @OnClick({R.id.reminder_family_select_cb, R.id.reminder_time_rl, R.id.right_tv, R.id.repeat_time_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                if(mItem==null){
                    mItem=new RembindThingItem();
                }
                // Checks run in order: title first, then date and time; the first missing field
                // shows its toast and stops the submit before anything is sent. The title is
                // always read from the text field, even when the record button is shown in its
                // place.
                mTopic=mReminderTitleEt.getText().toString();
                if(mTopic==null||mTopic.length()<1){
                    ToastUtils.showToast(NewBellRembinderFragmentActivity.this,R.string.rembind_thing_title_empity_text);
                    return;
                }
                mItem.setTopic(mTopic);
                if(mDataTime==null){
                    ToastUtils.showToast(NewBellRembinderFragmentActivity.this,R.string.family_input_rembind_time_text );
                    return;
                }
                mItem.setDate(mDataTime);
                // Type "0" and status "1" are fixed values for every reminder made on this screen,
                // and content is always sent empty.
                mType="0";
                mItem.setType(mType);
                // Uses the weekday code that PRClien holds and falls back to "never" when it is
                // null.
                if(PRClien.getInstance().getmWeekDayStr()==null){
                    mItem.setWeekday("never");
                }else {
                    mItem.setWeekday(PRClien.getInstance().getmWeekDayStr());
                }
                mStatus="1";
                mItem.setStatus(mStatus);
                mRemark=mRemarksEt.getText().toString();
                mItem.setRemark(mRemark);
                // Collects ids in list order and skips selected entries whose user_id is null;
                // with no one selected, an empty list is sent.
                List<String> member=new ArrayList<>();
                for (int i=0;i<mMemberList.size();i++){
                    if(mMemberList.get(i).isSelect==true&&mMemberList.get(i).user_id!=null){
                        member.add(mMemberList.get(i).user_id);
                    }
                }

                mItem.setMember(member);
                mItem.setContent("");
                // Without a network only a toast is shown, and no dialog or reconnect is started.
                // If the SDK is already connected the item goes out now. Otherwise isSend marks it
                // pending until notify() gets the connected report.
                if(NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())){
                    showProgressDialog(getString(R.string.family_send_rembind_thing_text));
                    if(RalsatiaSDK.getInstance().isConnected()){
                        sendRembindThing();
                    }else {
                        isSend=true;
                        ReconnectionMqtt.getInstance().connectMqttServer();
                    }

                }else {
                    ToastUtils.showToast(NewBellRembinderFragmentActivity.this,R.string.msg_family_network_unavailable);
                }
                break;
            case R.id.reminder_family_select_cb:
                // Copies the checkbox state to every member, so one tap selects or clears them all
                // regardless of earlier single taps.
                for (int i=0;i<mCommonAdapter.getDatas().size();i++){
                    mCommonAdapter.getDatas().get(i).isSelect=mSelectCb.isChecked();
                }
                mCommonAdapter.notifyDataSetChanged();
                break;
            case R.id.reminder_time_rl:
                showTimePicker();
                break;
            case R.id.repeat_time_rl:
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing AlarmTimeSet in the back stack rather
                // than stacking another copy.
                Intent i = new Intent(this, AlarmTimeSet.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                break;
        }

    }

    /**
     * 发送告之提醒
     */
    private void sendRembindThing() {
        // Stamps the current account's user and device ids onto mItem, so the stored item matches
        // what was sent. The send result is not returned here; it arrives later through notify().
        mItem.setUser_id(Account.getUserId());
        mItem.setDevice_id(Account.getDeviceId());
        addRembindTing(mItem.getTopic(),mItem.getType(),mItem.getContent(),mItem.getStatus(),mItem.getWeekday(),mItem.getDate(),mItem.getMember(),mItem.getRemark());
    }

    /**
     * Reads the ids from Account again and passes every field to the SDK in one call; the topic
     * and date must already be set on mItem.
     */
    private void addRembindTing(String topic, String type, String content, String status, String weekday, String date, List<String> member, String remark) {
        String user_id=Account.getUserId();
        String device_id=Account.getDeviceId();
        RalsatiaSDK.getInstance().addRembindTing(user_id,device_id,topic,type,content,status,weekday,date,member,remark);
    }

    @OnCheckedChanged(R.id.reminder_type_iv)
    public void onCheckedChanged(boolean isChecked) {
        // Checked swaps the title text field for the record button, and unchecked swaps them back;
        // only one of the two is visible at a time.
        if (isChecked) {
            mReminderTitleEt.setVisibility(View.GONE);
            mReminderRecordBtn.setVisibility(View.VISIBLE);
        } else {
            mReminderTitleEt.setVisibility(View.VISIBLE);
            mReminderRecordBtn.setVisibility(View.GONE);
        }
    }


    @Override
    public void onFinishedRecord(String audioPath) {
        // The recorded file is only reported in a toast; its path is not stored on mItem.
        Toast.makeText(NewBellRembinderFragmentActivity.this, audioPath, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelled() {

    }


    @Override
    public void slideChanged(String str) {
        mReminderRecordBtn.setText(str);
    }

    @Override
    public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
        StringBuilder sb = new StringBuilder();
        // For a single date the text is year-month-day with the zero-based Calendar.MONTH raised
        // by one and no padding, so month index 0 and day 5 give "…-1-5".
        if (selectedDate.getType() == SelectedDate.Type.SINGLE) {
            sb.append(String.valueOf(selectedDate.getStartDate().get(Calendar.YEAR)));
            sb.append("-");
            sb.append(String.valueOf(selectedDate.getStartDate().get(Calendar.MONTH)+1));
            sb.append("-");
            sb.append(String.valueOf(selectedDate.getStartDate().get(Calendar.DAY_OF_MONTH)));


        } else if (selectedDate.getType() == SelectedDate.Type.RANGE) {
            // For a range, both ends use the locale's default date format joined by "-".
            sb.append(DateFormat.getDateInstance().format(selectedDate.getStartDate().getTime()));
            sb.append("-");
            sb.append(DateFormat.getDateInstance().format(selectedDate.getEndDate().getTime()));

        }
        sb.append("   ");
        // Pads hour and minute to two digits after a three-space gap, so 9 and 5 give "09:05".
        if(hourOfDay<10){
            sb.append( "0"+String.valueOf(hourOfDay));
        }else {
            sb.append( String.valueOf(hourOfDay));
        }
        sb.append(":");
        if(minute<10){
            sb.append( "0"+String.valueOf(minute));

        }else {
            sb.append( String.valueOf(minute));
        }

        // This string is both shown and later sent as the reminder date, so the two always match.
        mDataTime=sb.toString();
        mReminderTimeTv.setText(mDataTime);
    }

    private void showTimePicker(){
        // Opens the date and time picker as a dialog fragment; its result comes back through
        // onDateTimeRecurrenceSet because this activity is set as the callback.
        SublimePickerFragment pickerFrag = new SublimePickerFragment();
        pickerFrag.setCallback(this);

        // Options
        Pair<Boolean, SublimeOptions> optionsPair = getOptions();

        if (!optionsPair.first) { // If options are not valid
            Toast.makeText(this, "No pickers activated",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Valid options
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUBLIME_OPTIONS", optionsPair.second);
        pickerFrag.setArguments(bundle);

        pickerFrag.setStyle(SublimePickerFragment.STYLE_NO_TITLE, 0);
        pickerFrag.show(this.getSupportFragmentManager(), "SUBLIME_PICKER");
    }


    private Pair<Boolean, SublimeOptions> getOptions() {
        SublimeOptions options = new SublimeOptions();
        // Opens on the date picker with the time picker also enabled, and allows a date range; the
        // Boolean in the returned pair is always true here.
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        options.setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER
                | SublimeOptions.ACTIVATE_TIME_PICKER);
        // Enable/disable the date range selection feature
        boolean canPickDateRange = true;
        options.setCanPickDateRange(canPickDateRange);
        return new Pair<>(true, options);
    }

    /**
     * dispatchTouchEvent 隐藏输入法
     ***/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, DevilUtil decides whether the focused view's keyboard should close.
        // The event is always passed on to super, so normal touch handling is unaffected.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (DevilUtil.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                DevilUtil.hideSoftInput(v.getWindowToken(), imm);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     *显示连接框
     *
     */
    protected LoadDialog progressDialog;
    /**
     * Creates the dialog lazily and only once until dismissLoadDialog clears it. On timeout it
     * dismisses itself through dismissLoadDialog, so the next call builds a fresh dialog.
     */
    private void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new LoadDialog(this, message, true);
            progressDialog.setFailedMessage("");
            progressDialog.setTimeOutListener(dialog -> {
                dismissLoadDialog();
            });
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setMessage(message);
        }
    }

    private void dismissLoadDialog() {
        // Clearing the field makes the next showProgressDialog build a new dialog, not reuse the
        // dismissed one.
        DialogUtils.dismiss(progressDialog);
        progressDialog = null;
    }

    @Override
    public void notify(int what, int arg1, Object obj) {
        // Callbacks come from PRClien. Codes 258, 259 and 263 close the dialog and show an error
        // toast, 262 closes the screen, 8200 carries the JSON reply, and any other code is
        // ignored.
        switch (what){
            //连接mqtt服务成功
            case 257:
                // Sends only when a submit is waiting; a connected report without a pending submit
                // does nothing.
                if(isSend==true){
                    isSend=false;
                    sendRembindThing();
                }

                break;
            case 258:
                dismissLoadDialog();
                ToastUtils.showToast(NewBellRembinderFragmentActivity.this,R.string.connect_fail);
                break;
            case 259:
                dismissLoadDialog();
                ToastUtils.showToast(NewBellRembinderFragmentActivity.this,R.string.msg_family_network_unavailable);
                break;
            case 262:
                finish();
                break;
            case 263:
                dismissLoadDialog();
                ToastUtils.showToast(NewBellRembinderFragmentActivity.this,R.string.connect_fail);
                break;
            case 8200:
                //增加提醒，后续的操作
                dismissLoadDialog();
                // The reply is JSON with error_no. Zero means success: the transaction_id is saved
                // on mItem, the item goes to PRClien and the screen closes. Any other value shows
                // error_msg and leaves the screen open for another try.
                String result_ser=obj.toString();
                if(result_ser==null){
                    return;
                }
                // Parse errors are only logged; the dialog is already closed, so the user stays on
                // the form with no message.
                try {
                    JSONObject object=new JSONObject(result_ser);
                    int error_no=object.getInt("error_no");
                    switch (error_no){
                        case 0:
                            String transaction_id=object.getString("transaction_id");
                            mItem.setTransaction_id(transaction_id);
                            PRClien.getInstance().AddRembindRhingitem(mItem);
                            finish();
                            break;
                        default:
                            String error_msg=object.getString("error_msg");
                            ToastUtils.showToast(NewBellRembinderFragmentActivity.this,error_msg);
                            break;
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
        // Closes the screen directly, so a pending send or an open dialog is simply abandoned.
        finish();
    }
}
