/*
 * Shows friend requests that are waiting for authorization and lets the user switch between the
 * user's own requests and the device's requests. The data comes from the platform client, which
 * calls notify with JSON text. notify parses that JSON into FriendDateResponse items and sends
 * numbered messages to the activity's Handler, which then updates the adapter, the empty view, the
 * tip icon and the progress overlay. showView clears the list and asks RalsatiaSDK for a new list.
 * The static isBabyFriend flag decides which tab is active and which JSON array notify reads.
 */
package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.adapter.MyFriendListAdapter;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.adapter.domain.FriendDateResponse;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.mydefineview.PullToRefreshListView;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.mydefineview.YzxTopBar;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.model.repository.Account;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself with PRClien in onCreate and unregisters in onDestroy, so notify runs only
 * while the activity is alive.
 */
public class IMFriendAuthorizeActivity extends MvpAppCompatActivity implements IObserver, View.OnClickListener {
    private static final String TAG = "IMAddFriendListTestActivity";
    private PullToRefreshListView pullListView;
    /**
     * currentPage and isFirstGetContent are only reset here, by OnReceiveData.
     */
    private int currentPage = 1;
    private boolean isFirstGetContent = true;
    private YzxTopBar yzxTopBar;
    /**
     * Static, so its value is shared by every instance of this activity and kept between launches.
     */
    public static Boolean mBusy = false;
    private Boolean isRefreshing = false;
    private Boolean isMyFriendPage = false;
    private TextView tvBabyFriend, tvMyFriend;
    /**
     * Static, so reopening the activity starts on the tab that was last chosen, and notify reads
     * it to choose which JSON array to parse.
     */
    public static Boolean isBabyFriend = false;
    private ImageView ivTips;

    /**
     * myFriendDateLists is the list the adapter holds, so it is changed in place (clear and
     * addAll) and never replaced; myBabyFriendDateLists is only created.
     */
    public List<FriendDateResponse> myFriendDateLists, myBabyFriendDateLists;
    private MyFriendListAdapter myFriendListAdapter;
    /**
     * Static so that the static showProgress can reach it; onDestroy clears it only when it still
     * points at this activity's view.
     */
    private static LinearLayout progress_ll;
    private RelativeLayout mImgBackLayout;
    private LinearLayout rlResp;
    /**
     * Set by notify only while the "my friend" tab is active, from whether the device-friend array
     * has any entries.
     */
    private Boolean isHaveBabyFriend = false;

    /**
     * Every UI change that follows from notify goes through this Handler, so those changes run on
     * the thread that created it rather than on the thread notify was called on.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // friend list loaded
                case 263:
                    // The list is cleared before the new items are added, so a reload replaces the
                    // rows instead of adding to them.
                    myFriendDateLists.clear();
                    myFriendDateLists.addAll((List<FriendDateResponse>) msg.obj);
                    myFriendListAdapter.notifyDataSetChanged();
                    rlResp.setVisibility(View.GONE);
                    pullListView.setVisibility(View.VISIBLE);
                    showTips();
                    hideProgress();
                    // Also ends any pull-to-refresh animation that is still running, through
                    // OnReceiveData.
                    OnReceiveData("");
                    break;
                // friend list empty
                case 264:
                    hideProgress();
                    showTips();
                    rlResp.setVisibility(View.VISIBLE);
                    pullListView.setVisibility(View.GONE);
                    break;
                // authorization succeeded
                case 265:
                    Toast.makeText(IMFriendAuthorizeActivity.this,
                            getString(R.string.im_chat_authorize_friend_success), Toast.LENGTH_LONG)
                            .show();
                    // After a successful authorization the list is requested again so the
                    // authorized friend drops out of it. If the client is offline, only the
                    // spinner is hidden.
                    if (RalsatiaSDK.getInstance().isConnected()) {
                        RalsatiaSDK.getInstance().getDeviceFriend(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId());
                    } else {
                        hideProgress();
                    }
                    break;
                // authorization failed
                case 266:
                    hideProgress();
                    Toast.makeText(IMFriendAuthorizeActivity.this,
                            getString(R.string.im_chat_authorize_friend_error), Toast.LENGTH_LONG)
                            .show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize_friend);
        // PRClien may be null here, so the activity then gets no notify callbacks and the list
        // never fills.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().registerObserver(this);
        }
        initView();

    }

    private void showTips() {
        // The tip appears only on the "my friend" tab, and only when the last response had pending
        // device requests. Example: on that tab with two device entries, the tip is visible.
        if (!isBabyFriend && isHaveBabyFriend) {
            ivTips.setVisibility(View.VISIBLE);
        } else {
            ivTips.setVisibility(View.GONE);
        }
    }


    /**
     * Resets paging to page 1 and stops the pull-to-refresh animation. The data argument is
     * ignored.
     */
    protected void OnReceiveData(String data) {
        currentPage = 1;
        isFirstGetContent = false;
        pullListView.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        if (v == mImgBackLayout) {
            finish();
        } else if (v == tvMyFriend) {
            isBabyFriend = false;
            showView(isBabyFriend);
        } else if (v == tvBabyFriend) {
            isBabyFriend = true;
            showView(isBabyFriend);
        }
    }

    /**
     * Clears the shown rows at once so the old tab's entries are not visible while the new request
     * is pending.
     */
    private void showView(boolean isBabyFriend) {
        myFriendDateLists.clear();
        myFriendListAdapter.notifyDataSetChanged();

        if (isBabyFriend) {
            // The active tab is shown in black and the other tab in grey.
            tvMyFriend.setTextColor(getResources().getColor(R.color.text_color_a3a3a6));
            tvBabyFriend.setTextColor(getResources().getColor(R.color.black));
        } else {
            tvMyFriend.setTextColor(getResources().getColor(R.color.black));
            tvBabyFriend.setTextColor(getResources().getColor(R.color.text_color_a3a3a6));
        }

        // The spinner is shown only when a request is actually sent. If the client is offline, the
        // list stays empty with no overlay.
        if (RalsatiaSDK.getInstance().isConnected()) {
            progress_ll.setVisibility(View.VISIBLE);
            RalsatiaSDK.getInstance().getDeviceFriend(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void initView() {
        yzxTopBar = (YzxTopBar) findViewById(R.id.yzx_topbar);
        yzxTopBar.setTitle(getString(R.string.im_new_friend_title));
        yzxTopBar.setInfoIvVisibility(View.VISIBLE);
        yzxTopBar.setImgInfoIVImageResource(R.drawable.btn_add_chat);
        yzxTopBar.setInfoIvOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IMFriendAuthorizeActivity.this, IMAddFriendActivity.class);
                IMFriendAuthorizeActivity.this.startActivity(intent);
            }
        });

        mImgBackLayout = (RelativeLayout) findViewById(R.id.imbtn_back);
        mImgBackLayout.setOnClickListener(this);

        rlResp = (LinearLayout) findViewById(R.id.rl_resp);
        rlResp.setVisibility(View.GONE);

        tvMyFriend = (TextView) findViewById(R.id.tv_my_friend);
        tvBabyFriend = (TextView) findViewById(R.id.tv_baby_friend);
        ivTips = (ImageView) findViewById(R.id.iv_tips);

        myFriendDateLists = new ArrayList<>();
        myBabyFriendDateLists = new ArrayList<>();
        tvMyFriend.setOnClickListener(this);
        tvBabyFriend.setOnClickListener(this);

        progress_ll = (LinearLayout) findViewById(R.id.progress_ll);
        // Returning true uses up every touch, so while the overlay is visible the views beneath it
        // cannot be tapped.
        progress_ll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        pullListView = (PullToRefreshListView) findViewById(R.id.lv);
        // The adapter gets the same list object that the Handler changes, so calling
        // notifyDataSetChanged is enough to redraw it.
        myFriendListAdapter = new MyFriendListAdapter(this, myFriendDateLists, true);
        pullListView.setAdapter(myFriendListAdapter);
        // The first load uses the static tab flag, so the activity opens on the tab that was last
        // chosen.
        showView(isBabyFriend);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared only if it still refers to this activity's layout. Another
        // instance that set it later keeps its reference.
        if (progress_ll != null && progress_ll == findViewById(R.id.progress_ll)) {
            progress_ll = null;
        }
        super.onDestroy();
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            // Besides unregistering this observer, this also releases the shared client instance.
            PRClien.getInstance().release();
        }
    }

    /**
     * Uses runOnUiThread so the Handler is created on the main thread. The overlay is then removed
     * 200 ms later, and only if the static reference has not been cleared.
     */
    private void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progress_ll != null) {
                            progress_ll.destroyDrawingCache();
                            progress_ll.setVisibility(View.GONE);
                        }
                    }
                }, 200);
            }
        });
    }

    /**
     * Static entry point that other code can use to show this activity's overlay. It does nothing
     * once onDestroy has cleared the reference.
     */
    public static void showProgress() {
        if (progress_ll != null) {
            progress_ll.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void notify(int msgtype, int error, Object data) {
        switch (msgtype) {
            // list of friends awaiting authorization
            case 12306:
                if (data != null) {
                    String result = data.toString();
                    List<FriendDateResponse> friendDateResponse = new ArrayList<FriendDateResponse>();
                    try {
                        JSONObject obj = new JSONObject(result);
                        String errorNo = obj.optString("error_no");
                        String errorMsg = obj.optString("error_msg");
                        JSONArray list = null;
                        // On the device tab only the device array is read, so isHaveBabyFriend
                        // keeps its last value there.
                        if (isBabyFriend) {
                            list = obj.optJSONArray("noauth_device_friends");
                        } else {
                            // On the user tab the device array is read only to set the tip flag,
                            // not to fill the list.
                            list = obj.optJSONArray("noauth_user_friends");
                            JSONArray babyFriendList = obj.optJSONArray("noauth_device_friends");
                            if (babyFriendList != null && babyFriendList.length() > 0) {
                                isHaveBabyFriend = true;
                            } else {
                                isHaveBabyFriend = false;
                            }
                        }
                        // If the chosen array is missing from the JSON, list is null and this call
                        // throws. The catch block then hides the spinner and sends no message, so
                        // the shown list stays as it was.
                        for (int j = 0; j < list.length(); j++) {
                            JSONObject object = (JSONObject) list.get(j);
                            // Missing fields become empty strings through optString, so an entry
                            // with no alias still adds a row.
                            String deviceId = object.optString("friend_id");
                            String alias = object.optString("friend_alias");
                            String friendRemark = object.optString("friend_remark");
                            String to_owner_word = object.optString("to_owner_word");

                            FriendDateResponse friendDateResponse1 = new FriendDateResponse();
                            friendDateResponse1.deviceId = deviceId;
                            friendDateResponse1.alias = alias;
                            friendDateResponse1.friendRemark = friendRemark;
                            friendDateResponse1.toOwnerWord = to_owner_word;
                            friendDateResponse.add(friendDateResponse1);
                        }


                        // A non-empty result goes to the list-loaded message and an empty one to
                        // the empty-view message. Example: zero entries hides the list and shows
                        // the empty layout.
                        if (friendDateResponse.size() > 0) {
                            Message msg = Message.obtain();
                            msg.what = 263;
                            msg.obj = friendDateResponse;
                            handler.sendMessage(msg);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 264;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgress();
                    }
                }
                break;
            // result of an authorization request
            case 12309:
                if (data != null) {
                    try {
                        String result = data.toString();
                        JSONObject obj = new JSONObject(result);
                        String errorNo = obj.optString("error_no");
                        // Only an error_no of exactly "0" counts as success. A missing field gives
                        // an empty string and goes to the failure message. A parse error sends
                        // nothing, so the spinner stays visible.
                        if (TextUtils.equals(errorNo, "0")) {
                            Message msg = Message.obtain();
                            msg.what = 265;
                            handler.sendMessage(msg);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 266;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }

}
