/*
 * Shows a robot's chat history split over seven day slots: slot 1 on the left is six days back and
 * slot 7 on the right is the latest day. onCreate binds the views, fills the day labels and the
 * list adapter, registers with the PRClien client and asks ChatRecordPresenter for the stored
 * device's records. The ChatRecordView callbacks then store one list per slot through refreshList
 * and relabel the days through refreshDataTime. Tapping a day restyles the seven labels and posts
 * a message to MyHandler, which swaps that slot's list into the one shared adapter. Slot 7 is
 * displayed as soon as its list arrives.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.robotchatrecord;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves both as the MVP view of ChatRecordPresenter and as a PRClien observer, but the observer
 * hook notify is empty, so client events do not change this screen.
 */
public class RobotChatRecordActivity extends MvpAppCompatActivity implements IObserver, ChatRecordView {
    /**
     * Message codes for MyHandler, one per day slot: REFRESH_LIST1_VIEW selects mChatList1 and so
     * on up to slot 7. The switch in handleMessage only needs them to be distinct.
     */
    private final static char REFRESH_LIST1_VIEW = 0x0101;
    private final static char REFRESH_LIST2_VIEW = 0x0102;
    private final static char REFRESH_LIST3_VIEW = 0x0103;
    private final static char REFRESH_LIST4_VIEW = 0x0104;
    private final static char REFRESH_LIST5_VIEW = 0x0105;
    private final static char REFRESH_LIST6_VIEW = 0x0106;
    private final static char REFRESH_LIST7_VIEW = 0x0107;

    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    /**
     * Month header; initView writes the current year and month, and onClick writes the month of
     * the tapped slot.
     */
    @BindView(R.id.data_time)
    TextView mTextDataView;
    /**
     * Day-number labels, slot 1 to slot 7 from the left; onClick restyles them and refreshDay may
     * replace their text.
     */
    @BindView(R.id.text_day1)
    TextView mTextDay1;
    @BindView(R.id.text_day2)
    TextView mTextDay2;
    @BindView(R.id.text_day3)
    TextView mTextDay3;
    @BindView(R.id.text_day4)
    TextView mTextDay4;
    @BindView(R.id.text_day5)
    TextView mTextDay5;
    @BindView(R.id.text_day6)
    TextView mTextDay6;
    @BindView(R.id.text_day7)
    TextView mTextDay7;
    @BindView(R.id.recycler_view)
    RecyclerView mRecycleView;

    /**
     * Visible when the selected slot's list is empty, hidden otherwise; MyHandler sets it on every
     * slot switch.
     */
    @BindView(R.id.tvRobotChatTips)
    TextView tvRobotChatTips;

    /**
     * Created lazily by showProgressDialog and set back to null by dismissLoadDialog, so null
     * means no dialog is alive.
     */
    protected LoadDialog progressDialog;
    /**
     * One adapter shared by all seven slots; MyHandler replaces its backing list instead of
     * creating another adapter.
     */
    private CommonAdapter<ChatRecordItem> adapter;
    /**
     * Per-slot message lists. They start empty so MyHandler can call isEmpty before any data
     * arrives. refreshList replaces them with the list object it receives, so that list must not
     * be null for the same reason.
     */
    private List<ChatRecordItem> mChatList1 = new ArrayList<>();
    private List<ChatRecordItem> mChatList2 = new ArrayList<>();
    private List<ChatRecordItem> mChatList3 = new ArrayList<>();
    private List<ChatRecordItem> mChatList4 = new ArrayList<>();
    private List<ChatRecordItem> mChatList5 = new ArrayList<>();
    private List<ChatRecordItem> mChatList6 = new ArrayList<>();
    private List<ChatRecordItem> mChatList7 = new ArrayList<>();

    /**
     * Dates built by getCurrentTimeData: index 0 is the search begin day and index i is i days
     * earlier. refreshDay uses the list only when it holds exactly seven entries.
     */
    private List<DataItem> mDaylist = new ArrayList<>();
    private String mDataTime;

    /**
     * Created in a field initializer, so the handler binds to the looper of the thread that
     * constructs the activity.
     */
    MyHandler mChatListHancle = new MyHandler(RobotChatRecordActivity.this);

    /**
     * Injected by the generated PresentersBinder during super.onCreate, before onCreate uses it
     * below.
     */
    @InjectPresenter
    ChatRecordPresenter mChatRecordPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reobot_chat_record);
        ButterKnife.bind(this);
        initView();
        if (null != PRClien.getInstance()) {
            PRClien.getInstance().registerObserver(this);
            PRClien.getInstance().initClient();
            PRClien.getInstance().initUserStateListen();
        }

        if (MainApplication.getInstance().getmDeviceBean() != null) {
            // Passes the device id, four empty strings and this activity as the view argument.
            mChatRecordPresenter.getRecordChatList(MainApplication.getInstance().getmDeviceBean().getDeviceId(), "", "", "", "", this);
        }
    }


    /**
     * Fills the month header and the seven day labels from DateUtils offsets, from -6 days for
     * slot 1 up to 0 for slot 7, then sets up the list. refreshDay may later overwrite these
     * labels with days derived from the server's begin time.
     */
    private void initView() {
        top_view.setTitle(getString(R.string.device_chat_record_title));
        top_view.setBackIconEnable(this);
        //设置当前月份
        String currentDate = DateUtils.getUserDate("yyyy年MM月");
        mTextDataView.setText(currentDate);

        mTextDay1.setText(DateUtils.getWhichDate("dd", -6));
        mTextDay2.setText(DateUtils.getWhichDate("dd", -5));
        mTextDay3.setText(DateUtils.getWhichDate("dd", -4));
        mTextDay4.setText(DateUtils.getWhichDate("dd", -3));
        mTextDay5.setText(DateUtils.getWhichDate("dd", -2));
        mTextDay6.setText(DateUtils.getWhichDate("dd", -1));
        mTextDay7.setText(DateUtils.getWhichDate("dd", 0));

        //设置RecycleView 底部开始显示
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        layoutManager.setStackFromEnd(true);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setHasFixedSize(true); //固定大小
        //适配器
        adapter = new CommonAdapter<ChatRecordItem>(this, new ArrayList<ChatRecordItem>(), R.layout.activity_reobot_chat_record_item) {
            @Override
            public void convert(CommonViewHolder holder, ChatRecordItem item) {
                if (item != null) {
                    if (item.getIdentity() != null) {
                        if ("主人".equals(item.getIdentity())) {
                            holder.getView(R.id.baby_left_layout).setVisibility(View.VISIBLE);
                            holder.getView(R.id.robot_right_layout).setVisibility(View.GONE);
                            if (item.getContent() != null) {
                                holder.setText(R.id.baby_text, item.getContent());
                            }
                        } else {
                            holder.getView(R.id.baby_left_layout).setVisibility(View.GONE);
                            holder.getView(R.id.robot_right_layout).setVisibility(View.VISIBLE);
                            if (item.getContent() != null) {
                                holder.setText(R.id.robot_text, item.getContent());
                            }
                        }
                    } else {
                        holder.getView(R.id.baby_left_layout).setVisibility(View.GONE);
                        holder.getView(R.id.robot_right_layout).setVisibility(View.VISIBLE);
                        if (item.getContent() != null) {
                            holder.setText(R.id.robot_text, item.getContent());
                        }
                    }

                    if (item.getTalkTime() != null) {
                        holder.setText(R.id.chat_time_text, item.getTalkTime());
                    }
                }
            }
        };
        mRecycleView.setAdapter(adapter);
        // Both handlers do nothing; returning false from the long-click leaves that event
        // unconsumed.
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<ChatRecordItem>() {
            @Override
            public void onItemClick(View v, CommonViewHolder holder, @Nullable ChatRecordItem data, int position) {

            }

            @Override
            public boolean onItemLongClick(View v, CommonViewHolder holder, @Nullable ChatRecordItem data, int position) {
                return false;
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadDialog();
        if (null != PRClien.getInstance()) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Reuses one LoadDialog. It is built only when none exists, and the message is applied only
     * when the dialog is not already showing, so a second call while it is visible keeps the first
     * message. The timeout listener dismisses the dialog and clears the field, so the next call
     * builds a fresh one.
     */
    private void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new LoadDialog(this, msg, true);
            progressDialog.setFailedMessage("");
            progressDialog.setTimeOutListener(dialog -> {
                dismissLoadDialog();
            });
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setMessage(msg);
        }
    }


    /**
     * Clearing the field makes showProgressDialog create a new dialog next time. onDestroy calls
     * this even when no dialog was ever shown.
     */
    private void dismissLoadDialog() {
        DialogUtils.dismiss(progressDialog);
        this.progressDialog = null;
    }

    /**
     * Each case gives the tapped label the highlight background and white text and resets the
     * other six to the content background and black text. It then sets the header to the year and
     * month of that slot's offset and posts the slot's message. The offsets match initView:
     * re_day1 uses -6, so if today is the 3rd, the header shows the previous month.
     */
    @OnClick({R.id.re_day1, R.id.re_day2, R.id.re_day3, R.id.re_day4, R.id.re_day5, R.id.re_day6, R.id.re_day7})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_day1:
                mTextDay1.setBackgroundResource(R.drawable.robot_chat_record_dat_bg);
                mTextDay1.setTextColor(getResources().getColor(R.color.white));
                mTextDay2.setBackgroundResource(R.color.bg_content);
                mTextDay2.setTextColor(getResources().getColor(R.color.black));
                mTextDay3.setBackgroundResource(R.color.bg_content);
                mTextDay3.setTextColor(getResources().getColor(R.color.black));
                mTextDay4.setBackgroundResource(R.color.bg_content);
                mTextDay4.setTextColor(getResources().getColor(R.color.black));
                mTextDay5.setBackgroundResource(R.color.bg_content);
                mTextDay5.setTextColor(getResources().getColor(R.color.black));
                mTextDay6.setBackgroundResource(R.color.bg_content);
                mTextDay6.setTextColor(getResources().getColor(R.color.black));
                mTextDay7.setBackgroundResource(R.color.bg_content);
                mTextDay7.setTextColor(getResources().getColor(R.color.black));
                mTextDataView.setText(DateUtils.getWhichDate("yyyy年MM月", -6));

                //显示选中的内容
                mChatListHancle.sendEmptyMessage(REFRESH_LIST1_VIEW);
                break;

            case R.id.re_day2:
                mTextDay1.setBackgroundResource(R.color.bg_content);
                mTextDay1.setTextColor(getResources().getColor(R.color.black));
                mTextDay2.setBackgroundResource(R.drawable.robot_chat_record_dat_bg);
                mTextDay2.setTextColor(getResources().getColor(R.color.white));
                mTextDay3.setBackgroundResource(R.color.bg_content);
                mTextDay3.setTextColor(getResources().getColor(R.color.black));
                mTextDay4.setBackgroundResource(R.color.bg_content);
                mTextDay4.setTextColor(getResources().getColor(R.color.black));
                mTextDay5.setBackgroundResource(R.color.bg_content);
                mTextDay5.setTextColor(getResources().getColor(R.color.black));
                mTextDay6.setBackgroundResource(R.color.bg_content);
                mTextDay6.setTextColor(getResources().getColor(R.color.black));
                mTextDay7.setBackgroundResource(R.color.bg_content);
                mTextDay7.setTextColor(getResources().getColor(R.color.black));
                mTextDataView.setText(DateUtils.getWhichDate("yyyy年MM月", -5));
                //显示选中的内容
                mChatListHancle.sendEmptyMessage(REFRESH_LIST2_VIEW);
                break;

            case R.id.re_day3:
                mTextDay1.setBackgroundResource(R.color.bg_content);
                mTextDay1.setTextColor(getResources().getColor(R.color.black));
                mTextDay2.setBackgroundResource(R.color.bg_content);
                mTextDay2.setTextColor(getResources().getColor(R.color.black));
                mTextDay3.setBackgroundResource(R.drawable.robot_chat_record_dat_bg);
                mTextDay3.setTextColor(getResources().getColor(R.color.white));
                mTextDay4.setBackgroundResource(R.color.bg_content);
                mTextDay4.setTextColor(getResources().getColor(R.color.black));
                mTextDay5.setBackgroundResource(R.color.bg_content);
                mTextDay5.setTextColor(getResources().getColor(R.color.black));
                mTextDay6.setBackgroundResource(R.color.bg_content);
                mTextDay6.setTextColor(getResources().getColor(R.color.black));
                mTextDay7.setBackgroundResource(R.color.bg_content);
                mTextDay7.setTextColor(getResources().getColor(R.color.black));
                mTextDataView.setText(DateUtils.getWhichDate("yyyy年MM月", -4));
                //显示选中的内容
                mChatListHancle.sendEmptyMessage(REFRESH_LIST3_VIEW);
                break;
            case R.id.re_day4:
                mTextDay1.setBackgroundResource(R.color.bg_content);
                mTextDay1.setTextColor(getResources().getColor(R.color.black));
                mTextDay2.setBackgroundResource(R.color.bg_content);
                mTextDay2.setTextColor(getResources().getColor(R.color.black));
                mTextDay3.setBackgroundResource(R.color.bg_content);
                mTextDay3.setTextColor(getResources().getColor(R.color.black));
                mTextDay4.setBackgroundResource(R.drawable.robot_chat_record_dat_bg);
                mTextDay4.setTextColor(getResources().getColor(R.color.white));
                mTextDay5.setBackgroundResource(R.color.bg_content);
                mTextDay5.setTextColor(getResources().getColor(R.color.black));
                mTextDay6.setBackgroundResource(R.color.bg_content);
                mTextDay6.setTextColor(getResources().getColor(R.color.black));
                mTextDay7.setBackgroundResource(R.color.bg_content);
                mTextDay7.setTextColor(getResources().getColor(R.color.black));
                mTextDataView.setText(DateUtils.getWhichDate("yyyy年MM月", -3));

                //显示选中的内容
                mChatListHancle.sendEmptyMessage(REFRESH_LIST4_VIEW);
                break;
            case R.id.re_day5:
                mTextDay1.setBackgroundResource(R.color.bg_content);
                mTextDay1.setTextColor(getResources().getColor(R.color.black));
                mTextDay2.setBackgroundResource(R.color.bg_content);
                mTextDay2.setTextColor(getResources().getColor(R.color.black));
                mTextDay3.setBackgroundResource(R.color.bg_content);
                mTextDay3.setTextColor(getResources().getColor(R.color.black));
                mTextDay4.setBackgroundResource(R.color.bg_content);
                mTextDay4.setTextColor(getResources().getColor(R.color.black));
                mTextDay5.setBackgroundResource(R.drawable.robot_chat_record_dat_bg);
                mTextDay5.setTextColor(getResources().getColor(R.color.white));
                mTextDay6.setBackgroundResource(R.color.bg_content);
                mTextDay6.setTextColor(getResources().getColor(R.color.black));
                mTextDay7.setBackgroundResource(R.color.bg_content);
                mTextDay7.setTextColor(getResources().getColor(R.color.black));
                mTextDataView.setText(DateUtils.getWhichDate("yyyy年MM月", -2));

                //显示选中的内容
                mChatListHancle.sendEmptyMessage(REFRESH_LIST5_VIEW);
                break;
            case R.id.re_day6:
                mTextDay1.setBackgroundResource(R.color.bg_content);
                mTextDay1.setTextColor(getResources().getColor(R.color.black));
                mTextDay2.setBackgroundResource(R.color.bg_content);
                mTextDay2.setTextColor(getResources().getColor(R.color.black));
                mTextDay3.setBackgroundResource(R.color.bg_content);
                mTextDay3.setTextColor(getResources().getColor(R.color.black));
                mTextDay4.setBackgroundResource(R.color.bg_content);
                mTextDay4.setTextColor(getResources().getColor(R.color.black));
                mTextDay5.setBackgroundResource(R.color.bg_content);
                mTextDay5.setTextColor(getResources().getColor(R.color.black));
                mTextDay6.setBackgroundResource(R.drawable.robot_chat_record_dat_bg);
                mTextDay6.setTextColor(getResources().getColor(R.color.white));
                mTextDay7.setBackgroundResource(R.color.bg_content);
                mTextDay7.setTextColor(getResources().getColor(R.color.black));
                mTextDataView.setText(DateUtils.getWhichDate("yyyy年MM月", -1));

                //显示选中的内容
                mChatListHancle.sendEmptyMessage(REFRESH_LIST6_VIEW);

                break;
            case R.id.re_day7:
                mTextDay1.setBackgroundResource(R.color.bg_content);
                mTextDay1.setTextColor(getResources().getColor(R.color.black));
                mTextDay2.setBackgroundResource(R.color.bg_content);
                mTextDay2.setTextColor(getResources().getColor(R.color.black));
                mTextDay3.setBackgroundResource(R.color.bg_content);
                mTextDay3.setTextColor(getResources().getColor(R.color.black));
                mTextDay4.setBackgroundResource(R.color.bg_content);
                mTextDay4.setTextColor(getResources().getColor(R.color.black));
                mTextDay5.setBackgroundResource(R.color.bg_content);
                mTextDay5.setTextColor(getResources().getColor(R.color.black));
                mTextDay6.setBackgroundResource(R.color.bg_content);
                mTextDay6.setTextColor(getResources().getColor(R.color.black));
                mTextDay7.setBackgroundResource(R.drawable.robot_chat_record_dat_bg);
                mTextDay7.setTextColor(getResources().getColor(R.color.white));
                mTextDataView.setText(DateUtils.getWhichDate("yyyy年MM月", 0));

                //显示选中的内容
                mChatListHancle.sendEmptyMessage(REFRESH_LIST7_VIEW);
                break;
        }
    }


    @Override
    public void showLoading() {
        // Part of ChatRecordView; shows the shared dialog with a fixed message.
        showProgressDialog("正在获取对话记录");
    }

    @Override
    public void hideLoading() {
        dismissLoadDialog();
    }


    /**
     * 刷新7天的数据
     */
    @Override
    public void refreshDataTime(String searchBeginTime) {
        // A null begin time is ignored; otherwise getCurrentTimeData rebuilds the seven day labels
        // from it.
        if (null != searchBeginTime)
            getCurrentTimeData(searchBeginTime);

    }

    /**
     * @param key 1-7
     */
    @Override
    public void refreshList(int key, List<ChatRecordItem> list) {
        // Slots 1 to 6 are only stored until their day is tapped, while slot 7 is also displayed
        // at once by posting REFRESH_LIST7_VIEW. A key outside 1 to 7 matches no case, and the
        // list is dropped.
        switch (key) {
            case 1:
                mChatList1 = list;
                break;
            case 2:

                mChatList2 = list;
                break;
            case 3:
                mChatList3 = list;
                break;
            case 4:
                mChatList4 = list;
                break;
            case 5:
                mChatList5 = list;
                break;
            case 6:
                mChatList6 = list;
                break;
            case 7:  //默认展示
                mChatList7 = list;
                mChatListHancle.sendEmptyMessage(REFRESH_LIST7_VIEW);
                break;
        }
    }


    /**
     * Parses the begin time with the pattern yyyy-MM-dd HH:mm:ss and appends up to seven DataItems
     * to mDaylist: the begin day, then the six days before it. A parse failure is only printed,
     * and refreshDay still runs on whatever mDaylist holds.
     */
    private void getCurrentTimeData(String searchBeginTime) {
        if (searchBeginTime == null)
            return;

        try {
            long time = DateUtils.stringToLong(searchBeginTime, "yyyy-MM-dd HH:mm:ss");
            // A non-positive parse result adds nothing.
            if (time > 0) {
                //当天时间
                DataItem item = new DataItem();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                item.setmYear(String.valueOf(calendar.get(Calendar.YEAR)));
                // Calendar.MONTH is zero-based, hence the +1.
                item.setmMonth(String.valueOf(calendar.get(Calendar.MONTH) + 1));
                item.setmDay(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                mDaylist.add(item);
                // i is incremented before use, so it takes the values 1 to 6 and the begin day is
                // not added a second time.
                for (int i = 0; i < 6; ) {
                    i++;
                    // When getPreDay returns null for an offset, that day is skipped, which leaves
                    // fewer than seven entries and makes refreshDay return without changes.
                    if (DateUtils.getPreDay(searchBeginTime, i) != null) {
                        Calendar preCalendar = Calendar.getInstance();
                        preCalendar.setTimeInMillis(time);
                        // Works on a fresh Calendar set to the begin time. Calendar.add rolls over
                        // month and year, so begin day 2 with i = 3 gives the second-to-last day
                        // of the previous month.
                        preCalendar.add(Calendar.DAY_OF_MONTH, -i);
                        DataItem preItem = new DataItem();
                        preItem.setmYear(String.valueOf(preCalendar.get(Calendar.YEAR)));
                        preItem.setmMonth(String.valueOf(preCalendar.get(Calendar.MONTH) + 1));
                        preItem.setmDay(String.valueOf(preCalendar.get(Calendar.DAY_OF_MONTH)));
                        mDaylist.add(preItem);
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        refreshDay();

    }


    /**
     * 刷新时间
     */
    private void refreshDay() {
        // Maps the list onto the labels in reverse: index 0, the begin day, goes to mTextDay7, and
        // index k goes to mTextDay(7 - k), so index 6 lands on mTextDay1. Only day numbers change
        // here, not the month header. getCurrentTimeData appends without clearing, so any call
        // that takes the size past seven leaves the labels as they are.
        if (mDaylist == null || mDaylist.size() != 7)
            return;

        for (int i = 0; i < 7; i++) {
            switch (i) {
                case 0:   //今天
                    String currentDay = mDaylist.get(i).getmDay();
                    mTextDay7.setText(currentDay);
                    break;
                case 1:
                    String currentDay1 = mDaylist.get(i).getmDay();
                    mTextDay6.setText(currentDay1);
                    break;
                case 2:
                    String currentDay2 = mDaylist.get(i).getmDay();
                    mTextDay5.setText(currentDay2);
                    break;
                case 3:
                    String currentDay3 = mDaylist.get(i).getmDay();
                    mTextDay4.setText(currentDay3);
                    break;
                case 4:
                    String currentDay4 = mDaylist.get(i).getmDay();
                    mTextDay3.setText(currentDay4);
                    break;
                case 5:
                    String currentDay5 = mDaylist.get(i).getmDay();
                    mTextDay2.setText(currentDay5);
                    break;
                case 6:
                    String currentDay6 = mDaylist.get(i).getmDay();
                    mTextDay1.setText(currentDay6);
                    break;
            }

        }

    }

    /**
     * Both showMsg overloads ignore their argument, so these messages are not shown on this
     * screen.
     */
    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void showMsg(int msgSrc) {
    }


    /**
     * PRClien observer callback; it ignores every event.
     */
    @Override
    public void notify(int nId, int errCode, Object data) {
    }


    /**
     * A static nested class holding only a weak reference, so queued messages do not keep a
     * finished activity reachable. If the activity has been collected, the message is dropped.
     */
    public static class MyHandler extends Handler {
        WeakReference<RobotChatRecordActivity> wActivity;

        MyHandler(RobotChatRecordActivity activity) {
            wActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RobotChatRecordActivity mActivity = wActivity.get();
            if (mActivity != null) {
                switch (msg.what) {
                    // Each case shows the tip when that slot's list is empty, makes the slot's
                    // list the adapter's data and redraws the whole list.
                    case REFRESH_LIST1_VIEW:
                        mActivity.tvRobotChatTips.setVisibility(mActivity.mChatList1.isEmpty() ? View.VISIBLE : View.GONE);
                        mActivity.adapter.setList(mActivity.mChatList1);
                        mActivity.adapter.notifyDataSetChanged();
                        break;
                    case REFRESH_LIST2_VIEW:
                        mActivity.tvRobotChatTips.setVisibility(mActivity.mChatList2.isEmpty() ? View.VISIBLE : View.GONE);
                        mActivity.adapter.setList(mActivity.mChatList2);
                        mActivity.adapter.notifyDataSetChanged();
                        break;
                    case REFRESH_LIST3_VIEW:
                        mActivity.tvRobotChatTips.setVisibility(mActivity.mChatList3.isEmpty() ? View.VISIBLE : View.GONE);
                        mActivity.adapter.setList(mActivity.mChatList3);
                        mActivity.adapter.notifyDataSetChanged();
                        break;
                    case REFRESH_LIST4_VIEW:
                        mActivity.tvRobotChatTips.setVisibility(mActivity.mChatList4.isEmpty() ? View.VISIBLE : View.GONE);
                        mActivity.adapter.setList(mActivity.mChatList4);
                        mActivity.adapter.notifyDataSetChanged();
                        break;
                    case REFRESH_LIST5_VIEW:
                        mActivity.tvRobotChatTips.setVisibility(mActivity.mChatList5.isEmpty() ? View.VISIBLE : View.GONE);
                        mActivity.adapter.setList(mActivity.mChatList5);
                        mActivity.adapter.notifyDataSetChanged();
                        break;
                    case REFRESH_LIST6_VIEW:
                        mActivity.tvRobotChatTips.setVisibility(mActivity.mChatList6.isEmpty() ? View.VISIBLE : View.GONE);
                        mActivity.adapter.setList(mActivity.mChatList6);
                        mActivity.adapter.notifyDataSetChanged();
                        break;
                    case REFRESH_LIST7_VIEW:
                        mActivity.tvRobotChatTips.setVisibility(mActivity.mChatList7.isEmpty() ? View.VISIBLE : View.GONE);
                        mActivity.adapter.setList(mActivity.mChatList7);
                        mActivity.adapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

}
