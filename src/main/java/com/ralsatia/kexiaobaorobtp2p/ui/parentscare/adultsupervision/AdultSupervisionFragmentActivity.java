/*
 * Lets the user pick a supervision action for the account's device from a three-column grid and
 * sends it through RalsatiaSDK. onCreate builds the list from three string arrays plus an icon per
 * index, wires the grid, and registers this activity as an observer of PRClien, whose events
 * arrive in notify. A tap plays the matching GIF, records the item and position, and either sends
 * at once or, for the last item, first asks for an end time in a TimeLoopDlg. If the SDK is not
 * connected, isSend marks a deferred send and a reconnect starts; notify retries it on type 257
 * and reports replies of type 8210.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.adultsupervision;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.adultsupervision.factory.SupervisionItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.adultsupervision.timeview.TimeLoopDlg;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.model.repository.Account;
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

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class AdultSupervisionFragmentActivity extends MvpAppCompatActivity implements IObserver {

    @BindView(R.id.top_view)
    ImmersionTopView top_view;

    @BindView(R.id.gif_name)
    GifImageView mGifName;

    @BindView(R.id.recycler_view)
    RecyclerView mRecycleView;

    private CommonAdapter<SupervisionItem> adapter;

    private List<SupervisionItem> mSupervisionList;

    /**
     * Set when a send was attempted while the SDK was disconnected; notify clears it and retries
     * on type 257.
     */
    private boolean isSend = false;


    /**
     * Index of the last tapped item; sendDeviceCmd compares it with the last index to choose
     * between the default value and the picked time.
     */
    private int mPosition;

    /**
     * Created lazily and set back to null on dismiss, so each new show after a dismiss builds a
     * fresh dialog.
     */
    protected LoadDialog progressDialog;

    /**
     * The item sendDeviceCmd sends; until a tap replaces it, sendDeviceCmd returns early unless
     * its action state is non-empty.
     */
    private SupervisionItem mItem = new SupervisionItem();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adult_supervision);
        // Views must be bound before initView touches top_view, mGifName or mRecycleView.
        ButterKnife.bind(this);
        initView();
        // The observer registration, client init and user-state listening started here are each
        // undone in onDestroy.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().registerObserver(this);
            PRClien.getInstance().initClient();
            PRClien.getInstance().initUserStateListen();
        }
    }

    private void initView() {
        // A "title" extra overrides the default title string.
        if (getIntent().hasExtra("title")) {
            String title = getIntent().getStringExtra("title");
            top_view.setTitle(title);
        } else {
            top_view.setTitle(getString(R.string.family_aduult_title_text));
        }
        top_view.setBackIconEnable(this);
        // The list must exist before initSupervisionList fills it and before the adapter is given
        // the same instance.
        mSupervisionList = new ArrayList<>();
        initSupervisionList();

        mRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycleView.setHasFixedSize(true);
        adapter = new CommonAdapter<SupervisionItem>(this,
                mSupervisionList, R.layout.item_supervision) {
            @Override
            public void convert(CommonViewHolder holder, SupervisionItem supervision) {
                holder.setImageResource(R.id.supervision_icon, supervision.getmDrawable());
                holder.setText(R.id.supervision_name, supervision.getmAction());
                holder.setText(R.id.supervision_value, supervision.getmDefaultValue());
            }
        };
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<SupervisionItem>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable SupervisionItem item, int position) {
                // The item is read from the adapter's data by position, not from the item
                // parameter.
                mItem = adapter.getDatas().get(position);
                if (mItem != null) {

                    // Each case swaps in a GIF that loops 3 times; positions 2 and 4 share the
                    // same animation. If decoding throws, the previous image stays and the send
                    // below still happens.
                    switch (position) {
                        case 0:
                            try {
                                GifDrawable drawable = new GifDrawable(getResources(), R.drawable.adult_unlock);
                                drawable.setLoopCount(3);
                                mGifName.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                mGifName.clearAnimation();
                                GifDrawable drawable = new GifDrawable(getResources(), R.drawable.adult_rest);
                                drawable.setLoopCount(3);
                                mGifName.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            try {
                                mGifName.clearAnimation();
                                GifDrawable drawable = new GifDrawable(getResources(), R.drawable.adult_do_eat);
                                drawable.setLoopCount(3);
                                mGifName.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            try {
                                mGifName.clearAnimation();
                                GifDrawable drawable = new GifDrawable(getResources(), R.drawable.adult_sleep);
                                drawable.setLoopCount(3);
                                mGifName.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 4:
                            try {
                                mGifName.clearAnimation();
                                GifDrawable drawable = new GifDrawable(getResources(), R.drawable.adult_do_eat);
                                drawable.setLoopCount(3);
                                mGifName.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 5:
                            try {
                                mGifName.clearAnimation();
                                GifDrawable drawable = new GifDrawable(getResources(), R.drawable.adult_myway);
                                drawable.setLoopCount(3);
                                mGifName.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;

                    }
                    // Set before sending because sendDeviceCmd reads it; with six items, taps on 0
                    // to 4 send straight away and a tap on 5 opens the time dialog first.
                    mPosition = position;
                    // the last item asks for an end time before sending
                    if (position != adapter.getDatas().size() - 1) {
                        sendDeviceCmd();
                    } else {
                        setEndTime();
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable SupervisionItem item, int position) {
                return false;
            }
        });

        // Starting animation before any tap, also looping 3 times.
        try {
            GifDrawable drawable = new GifDrawable(getResources(), R.drawable.adult_unlock);
            drawable.setLoopCount(3);
            mGifName.setImageDrawable(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one item per entry of the event array: name from the first array, action state from
     * the second, default value from the third, and an icon chosen by index.
     */
    private void initSupervisionList() {


        String mHelpMe[] = getResources().getStringArray(R.array.family_aduult_name_array);
        String mContext[] = getResources().getStringArray(R.array.family_aduult_name_event_array);
        String mImgUrls[] = getResources().getStringArray(R.array.family_aduult_state_name_array);
        // Null arrays leave the list empty, so the grid shows nothing.
        if (mHelpMe == null || mContext == null) {
            return;
        }
        if (mContext.length != mContext.length) {
            return;
        }

        // The loop runs over mContext's length while indexing mHelpMe and mImgUrls with the same
        // i, so those arrays must be at least as long or an ArrayIndexOutOfBoundsException
        // follows.
        int mLength = mContext.length;
        for (int i = 0; i < mLength; i++) {
            SupervisionItem mItems = new SupervisionItem();
            mItems.setmAction(mHelpMe[i].toString());
            mItems.setmDefaultValue(mImgUrls[i].toString());
            mItems.setmActionState(mContext[i].toString());
            // Only indexes 0 to 5 get an icon; any later entries keep whatever the item's default
            // drawable is.
            switch (i) {
                case 0:
                    mItems.setmDrawable(R.drawable.supervision_unclock);
                    break;
                case 1:
                    mItems.setmDrawable(R.drawable.supervision_rest);

                    break;
                case 2:
                    mItems.setmDrawable(R.drawable.supervision_home_work);
                    break;
                case 3:
                    mItems.setmDrawable(R.drawable.supervision_sleep);
                    break;
                case 4:
                    mItems.setmDrawable(R.drawable.supervision_eat);
                    break;
                case 5:
                    mItems.setmDrawable(R.drawable.supervision_custom);
                    break;
                default:
                    break;

            }
            mSupervisionList.add(mItems);
        }

    }

    /**
     * One dialog is reused across taps; mDataTime holds the last confirmed time slot for the final
     * item's send.
     */
    private TimeLoopDlg mTimeDlg;
    private String mDataTime;

    /**
     * Creates the dialog once but replaces its listener on every call; nothing is sent until
     * confirm stores the slot, closes the dialog and calls sendDeviceCmd.
     */
    void setEndTime() {
        if (mTimeDlg == null) {
            mTimeDlg = new TimeLoopDlg(this);
        }
        mTimeDlg.setListener(new TimeLoopDlg.OnClickListener() {
            @Override
            public void confirm(Dialog dlg, String timeSlot) {
                mDataTime = timeSlot;
                DialogUtils.dismiss(mTimeDlg);
                sendDeviceCmd();
            }
        });
        DialogUtils.show(mTimeDlg);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Umeng page and session tracking, paired with the calls in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);

        // A kicked-off session closes the screen as soon as it resumes.
        if (MainApplication.getInstance().isKickedOff()) {
            finish();
            return;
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
        // Drops the view's reference to the GIF drawable before the activity goes away.
        mGifName.setImageDrawable(null);
        // Reverses the three calls made in onCreate.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }
        super.onDestroy();
    }

    /**
     * Sends mItem as a device event when the network and SDK connection allow it, otherwise defers
     * it until reconnection or shows a network toast.
     */
    private void sendDeviceCmd() {
        // Items without an action state are silently skipped, with no dialog or toast.
        if (mItem == null || mItem.getmActionState() == null || mItem.getmActionState().length() <= 0) {
            return;
        }
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            // The progress text is the prefix string, the item's default value, then "...".
            showProgressDialog(getString(R.string.family_aduult_nowing_text) + mItem.getmDefaultValue() + "...");

            if (RalsatiaSDK.getInstance().isConnected()) {
                // For the last item the picked time slot replaces the default value as the fourth
                // argument; other items send their default value.
                if (mPosition != mSupervisionList.size() - 1) {
                    RalsatiaSDK.getInstance().adultSetDeviceEvent(Account.getUserId(),
                            Account.getDeviceId(), mItem.getmAction(), mItem.getmDefaultValue(), mItem.getmActionState());
                } else {
                    RalsatiaSDK.getInstance().adultSetDeviceEvent(Account.getUserId(),
                            Account.getDeviceId(), mItem.getmAction(), mDataTime, mItem.getmActionState());
                }
            } else {
                // send again once the connection is back
                isSend = true;
                // The progress dialog stays up while reconnecting; notify either retries the send
                // or dismisses it with a toast.
                ReconnectionMqtt.getInstance().connectMqttServer();
            }

        } else {
            // With no network no dialog is shown and nothing is deferred.
            ToastUtils.showToast(this, R.string.family_get_rembind_thing_fail_network_text);
        }
    }

    /**
     * 显示进度框
     */
    private void showProgressDialog(String text) {
        // The first call's text goes to the constructor; on timeout the dialog is dismissed and
        // cleared like any other dismissal.
        if (progressDialog == null) {
            progressDialog = new LoadDialog(this, text, true);
            progressDialog.setFailedMessage("");
            progressDialog.setTimeOutListener(dialog -> {
                dismissLoadDialog();
            });
        }
        // If the dialog is already showing, its message is left unchanged.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setMessage(text);
        }
    }

    /**
     * 隐藏进度框
     */
    private void dismissLoadDialog() {

        // Nulling the field makes the next showProgressDialog create a new dialog with its own
        // timeout listener.
        DialogUtils.dismiss(progressDialog);
        progressDialog = null;
    }

    /**
     * Receives PRClien events by numeric type; types not listed are ignored.
     */
    @Override
    public void notify(int type, int result, Object object) {

        switch (type) {
            case 257:
                // The flag is cleared before retrying, so each deferred send is retried at most
                // once per event.
                if (isSend) {
                    isSend = false;
                    sendDeviceCmd();
                }
                break;
            // Types 258, 259 and 263 each close the progress dialog and show a failure toast.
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

            // A reply closes the progress dialog, then its JSON picks the toast text; parse
            // failures are only printed.
            case 8210:
                dismissLoadDialog();
                String mResult = object.toString();
                if (mResult == null) {
                    return;
                }

                JSONObject messageResult = null;
                try {
                    messageResult = new JSONObject(mResult);
                    // optString gives "" for a missing error_no, which falls to the else branch;
                    // there getString throws if error_msg is missing, and the catch below swallows
                    // it with no toast.
                    if (messageResult.optString("error_no").equals("0")) {
                        ToastUtils.showToast(this, messageResult.getString("error_msg"));
                    } else if (messageResult.optString("error_no").equals("5")) {
                        ToastUtils.showToast(this, getString(R.string.device_is_right_now));
                    } else {
                        ToastUtils.showToast(this, messageResult.getString("error_msg"));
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

    /**
     * Back always closes this screen directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
