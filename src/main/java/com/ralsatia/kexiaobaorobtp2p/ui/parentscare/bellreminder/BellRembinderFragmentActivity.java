/*
 * Shows the bell reminders for the current account and device in a list, and lets the user open
 * one for editing, add one, or delete one after a long press and a confirmation. Requests go out
 * through RalsatiaSDK. Replies come back later through notify(), because the activity registers
 * itself as an observer of the PRClien singleton in onCreate and unregisters in onDestroy. The
 * reminder list itself lives on PRClien: replies update it there, and a REFRESH_LIST_VIEW message
 * to mHandler copies it into the adapter. When the SDK is not connected, the request is remembered
 * in isSend or isDeletSend, a reconnect is started, and notify type 257 replays it.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bellreminder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.model.GetRembindThingList;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.Check;
import com.prirara.publiclib.pub_utils.GsonUtils;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BellRembinderFragmentActivity extends MvpAppCompatActivity implements IObserver {
    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    @BindView(R.id.recycler_view)
    RecyclerView mRecycleView;
    /**
     * Its rows are replaced with PRClien's list on every refresh; it never holds data of its own
     * between refreshes.
     */
    private CommonAdapter<RembindThingItem> mCommonAdapter;
    private static final int REFRESH_LIST_VIEW = 0x0001;
    /**
     * Set by the last long press. Both the delete request and the removal from PRClien's list
     * after a successful reply read this field at their own time.
     */
    private RembindThingItem mRembindItem = new RembindThingItem();
    private int mPosition = -1;
    /**
     * Pending-request flags, set only when the SDK is not connected: isSend means reload the list,
     * isDeletSend means send the delete. Each setter clears the other flag, so at most one is
     * true.
     */
    private boolean isSend = false;
    private boolean isDeletSend = false;
    /**
     * Created lazily by showProgressDialog and set back to null by dismissLoadDialog, so each new
     * load builds a fresh dialog.
     */
    protected LoadDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bell_rembind_layout);
        ButterKnife.bind(this);
        initView();
        // The observer is registered before the first request, so the reply to getRembindThing and
        // any notify type 257 reach notify().
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().registerObserver(this);
            PRClien.getInstance().initClient();
            PRClien.getInstance().initUserStateListen();
        }
        getRembindThing();
    }

    private void initView() {
        top_view.setTitle(getString(R.string.family_rembind_thing_title_text));
        top_view.setBackIconEnable(this);
        initRecycleView();
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);
        // Redraws from the list already held by PRClien, without a new server request, each time
        // the screen comes back, for example after the editor or add screen closes.
        mHandler.sendEmptyMessage(REFRESH_LIST_VIEW);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops notify() from being called on this activity while PRClien
        // releases its client and user-state listener.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }
        super.onDestroy();
    }

    private void initRecycleView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecycleView.setHasFixedSize(true);
        mCommonAdapter = new CommonAdapter<RembindThingItem>(BellRembinderFragmentActivity.this, new ArrayList<RembindThingItem>(), R.layout.activity_bell_rembind_item) {
            @Override
            public void convert(CommonViewHolder holder, final RembindThingItem rembindThingItem) {
                // Each field is set only when it is non-empty, so an empty topic, date or weekday
                // leaves the text the recycled row view already holds.
                if (!TextUtils.isEmpty(rembindThingItem.getTopic())) {
                    holder.setText(R.id.thing_title_tv, rembindThingItem.getTopic());
                }
                if (!TextUtils.isEmpty(rembindThingItem.getDate())) {
                    // The date string is parsed with the "yyyy-MM-dd HH:mm" pattern and split into
                    // a date line and a 24-hour time line.
                    Date date = stringToDate(rembindThingItem.getDate(), "yyyy-MM-dd HH:mm");
                    String dateText = dateToString(date, "yyyy-MM-dd");
                    String timeText = dateToString(date, "HH:mm");
                    holder.setText(R.id.dur_day_time_tv, dateText);
                    holder.setText(R.id.thing_time_tv, timeText);
                }
                if (!TextUtils.isEmpty(rembindThingItem.getWeekday())) {
                    // getWeekDate also gets the full date, because a reminder whose weekday is
                    // "never" shows the weekday of that date.
                    String weekText = getWeekDate(rembindThingItem.getDate(), rembindThingItem.getWeekday());
                    holder.setText(R.id.dur_week_time_tv, weekText);
                }
            }
        };

        mCommonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<RembindThingItem>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable RembindThingItem data, int position) {
                mPosition = position;
                if (data != null) {
                    // The tapped item reaches the editor through the PRClien singleton, not
                    // through Intent extras.
                    PRClien.getInstance().setmRembindThingItem(data);
                    Intent intent = new Intent(BellRembinderFragmentActivity.this, EditorBellRembinderFragmentActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable RembindThingItem data, int position) {
                //长点击 弹出删除
                mRembindItem = data;
                showAuthDialog();
                return false;
            }
        });
        mRecycleView.setAdapter(mCommonAdapter);
    }



    private void showAuthDialog() {
        // The listener marks data as @Nullable; when it is null, no dialog is shown.
        if (mRembindItem == null) {
            return;
        }
        String msg = getString(R.string.dlg_rembind_delete_thing_text1) + "  '" + mRembindItem.getTopic() + "' " +
                getString(R.string.dlg_rembind_delete_thing_text2);
        AlertDialog.Builder builder = new AlertDialog.Builder(BellRembinderFragmentActivity.this);
        Dialog dialog = builder.setTitle(getResources().getString(R.string.family_rembind_delete_thing_title_text)).setMessage(msg)
                .setPositiveButton(getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteRembindThing();
                    }
                }).setNegativeButton(getString(R.string.public_cancell),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).create();
        // The dialog can only be closed with its buttons: cancel does nothing, and confirm sends
        // the delete.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }


    @OnClick({R.id.add_remind_thing})
    public void onClick(View view) {
        if (view.getId() == R.id.add_remind_thing) { //添加
            Intent intent = new Intent(this, NewBellRembinderFragmentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private void deleteRembindThing() {
        // Without a network connection only a toast is shown and no flag is set, so nothing is
        // retried later.
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            showProgressDialog(getString(R.string.family_delete_rembind_thing_text));
            // When the SDK is not connected, the delete is deferred: isDeletSend makes notify type
            // 257 send it for the same mRembindItem.
            if (RalsatiaSDK.getInstance().isConnected())
                RalsatiaSDK.getInstance().deleteRembindTing(mRembindItem.getUser_id(), mRembindItem.getDevice_id(), mRembindItem.getTransaction_id());
            else {
                isSend = false;
                isDeletSend = true;
                ReconnectionMqtt.getInstance().connectMqttServer();
            }
        } else
            ToastUtils.showToast(this, R.string.family_get_rembind_thing_fail_network_text);
    }

    private void getRembindThing() {
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            showProgressDialog(getString(R.string.family_get_rembind_thing_text));
            // Same pattern as deleteRembindThing: send now if connected, otherwise mark the reload
            // as pending and start a reconnect. The progress dialog stays up until a reply, a
            // failure notification or its own timeout dismisses it.
            if (RalsatiaSDK.getInstance().isConnected())
                RalsatiaSDK.getInstance().getRembindTingList(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId());
            else {
                isSend = true;
                isDeletSend = false;
                ReconnectionMqtt.getInstance().connectMqttServer();
            }
        } else
            ToastUtils.showToast(this, R.string.family_get_rembind_thing_fail_network_text);
    }

    public void getDataTime(String s) {
        Date date = stringToDate(s, "yyyy-MM-dd hh:mm");
        String dateStr = dateToString(date, "yyyy-MM-dd");
        String str1 = dateToString(date, "hh:mm");
    }


    /**
     * 将Date类型转换为String类型
     * format为日期格式， 如"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"等
     *
     * @param data
     * @param format
     * @return
     */
    public static String dateToString(Date data, String format) {
        // A new formatter is built on each call, using the device's default locale and time zone,
        // so no formatter state is shared between callers.
        return new SimpleDateFormat(format).format(data);
    }

    /**
     * 将String类型转换为Date类型
     * parttern为日期格式， 如"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"等
     *
     * @param str
     * @param parttern
     * @return
     */
    public static Date stringToDate(String str, String parttern) {
        // When the text does not match the pattern, the stack trace is printed and null is
        // returned.
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(parttern);
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取星期显示文字
     *
     * @param dat
     * @param days
     * @return
     */

    private String getWeekDate(String dat, String days) {
        // Builds the weekday label. Null days gives null. "never" gives the single weekday of the
        // date. Anything else is read as a comma list of two-letter codes mapped onto
        // weekday_array, where index 0 is Sunday.
        String weekDate = "";
        if (days == null) {
            return null;
        }
        if (days.equals("never")) {
            // parse reads only the leading "yyyy-MM-dd" of a "yyyy-MM-dd HH:mm" string and ignores
            // the rest; if parsing fails, the label stays "".
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            try {
                c.setTime(format.parse(dat));
                switch (c.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.MONDAY:
                        weekDate = "周一";
                        break;
                    case Calendar.TUESDAY:
                        weekDate = "周二";
                        break;
                    case Calendar.WEDNESDAY:
                        weekDate = "周三";
                        break;
                    case Calendar.THURSDAY:
                        weekDate = "周四";
                        break;
                    case Calendar.FRIDAY:
                        weekDate = "周五";
                        break;
                    case Calendar.SATURDAY:
                        weekDate = "周六";
                        break;
                    case Calendar.SUNDAY:
                        weekDate = "周日";
                        break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // Example: "MO,FR" appends week[1]+"," and then week[5]+","; the trailing comma is cut
            // below, giving week[1] and week[5] joined by a comma. Unrecognised codes are skipped.
            String[] week = getResources().getStringArray(R.array.weekday_array);
            String temp[] = days.split(",");
            for (int i = 0; i < temp.length; i++) {
                if (temp[i].equals("SU"))
                    weekDate += (week[0] + ",");
                else if (temp[i].equals("MO"))
                    weekDate += week[1] + ",";
                else if (temp[i].equals("TU"))
                    weekDate += (week[2] + ",");
                else if (temp[i].equals("WE"))
                    weekDate += (week[3] + ",");
                else if (temp[i].equals("TH"))
                    weekDate += (week[4] + ",");
                else if (temp[i].equals("FR"))
                    weekDate += (week[5] + ",");
                else if (temp[i].equals("SA"))
                    weekDate += (week[6] + ",");
            }
            // Removes only the final comma; when no code matched, the result stays "".
            weekDate = weekDate != null && weekDate.length() > 1 ? weekDate.substring(0, weekDate.length() - 1) : weekDate;
        }
        return weekDate;
    }

    @Override
    public void notify(int notifyType, int ret, Object object) {
        switch (notifyType) {
            case 257:
                // Replays a request deferred while the SDK was not connected. The reload path
                // clears both flags before calling getRembindThing, so the delete branch below is
                // skipped. If the connection is still missing, getRembindThing sets isSend again
                // and starts another reconnect.
                if (isSend) {
                    isSend = false;
                    isDeletSend = false;
                    getRembindThing();
                }
                // A deferred delete is sent directly with the saved item, with no new network
                // check, reusing the progress dialog opened by deleteRembindThing.
                if (isDeletSend) {
                    if (mRembindItem != null) {
                        isDeletSend = false;
                        isSend = false;
                        RalsatiaSDK.getInstance().deleteRembindTing(mRembindItem.getUser_id(), mRembindItem.getDevice_id(), mRembindItem.getTransaction_id());
                    }
                }
                break;
            case 258:
                // Types 258, 263 and 259 close the progress dialog and show a toast, leaving any
                // pending flag as it is.
                dismissLoadDialog();
                ToastUtils.showToast(this, R.string.connect_fail);
                break;
            case 263:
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

            case 8208: //获取提醒列表
                dismissLoadDialog();
                String qvString = object.toString();
                if (qvString == null)
                    return;
                try {
                    JSONObject rembindThinglistObj = new JSONObject(qvString);
                    GetRembindThingList qvListObj = GsonUtils.getSingleBean(qvString, GetRembindThingList.class);
                    // With error_no "0", an empty or missing list leaves PRClien's stored list and
                    // the rows unchanged. Any other code shows the server's error_msg. A null
                    // error_no, or a missing error_msg, throws an exception that the catches below
                    // swallow.
                    if (qvListObj.error_no.equals("0")) {
                        if (qvListObj.RembindThinglist != null && !Check.isEmpty(qvListObj.RembindThinglist)) {
                            PRClien.getInstance().setmRembindThingItemList(qvListObj.RembindThinglist);
                            mHandler.sendEmptyMessage(REFRESH_LIST_VIEW);
                        }
                        return;
                    } else
                        ToastUtils.showToast(BellRembinderFragmentActivity.this, rembindThinglistObj.getString("error_msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 8209:
                dismissLoadDialog();
                String remsg = object.toString();
                if (remsg == null)
                    return;
                try {
                    JSONObject delRembindThingObj = new JSONObject(remsg);
                    // optString returns "" when error_no is absent, which counts as a failure
                    // here.
                    String code = delRembindThingObj.optString("error_no");
                    if (code.equals("0")) {
                        // On success, the item from the last long press is removed from PRClien's
                        // list and the rows are rebuilt from that list.
                        PRClien.getInstance().deleteRembindRhingitem(mRembindItem);
                        mHandler.sendEmptyMessage(REFRESH_LIST_VIEW);
                        return;
                    } else
                        ToastUtils.showToast(BellRembinderFragmentActivity.this, delRembindThingObj.getString("error_msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Created while the activity is constructed on the main thread, so REFRESH_LIST_VIEW messages
     * sent from notify() or onResume run on that thread. Each one clears the adapter and refills
     * it from PRClien's current list.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_LIST_VIEW) {
                mCommonAdapter.clearList();
                mCommonAdapter.setList(PRClien.getInstance().getmRembindThingItemList());
                mCommonAdapter.notifyDataSetChanged();
            }
        }
    };


    private void showProgressDialog(String msg) {
        // Built once per show cycle. Its timeout callback dismisses and nulls it just as a reply
        // would. When the dialog is already showing, its message is not changed.
        if (progressDialog == null) {
            progressDialog = new LoadDialog(this, msg, true);
            progressDialog.setFailedMessage("");
            progressDialog.setTimeOutListener(d -> dismissLoadDialog());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setMessage(msg);
        }
    }

    private void dismissLoadDialog() {
        // Nulling the field lets the next showProgressDialog build a new dialog with its own
        // message.
        DialogUtils.dismiss(progressDialog);
        progressDialog = null;
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly through finish().
        finish();
    }
}
