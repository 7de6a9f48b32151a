/*
 * Shows the friend list of the current device. The list always begins with the user's own devices
 * from MainApplication, followed by the friends the server returns. onResume and pull-to-refresh
 * request the list through RalsatiaSDK and show a progress overlay that blocks touches. PRClien
 * delivers the reply to notify, which rebuilds friendDateLists and posts a code to handler.
 * handler then hides the overlay and refreshes the adapter. friendDateLists is given to the
 * adapter once and after that is only cleared and refilled, never reassigned. A successful delete
 * result makes handler request the list again.
 */
package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.adapter.MyFriendListAdapter;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.adapter.domain.FriendDateResponse;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.mydefineview.PullToRefreshListView;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.mydefineview.YzxTopBar;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.base.BaseActivity;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IMAddFriendListTestActivity extends BaseActivity implements IObserver{

    private static final String TAG = "IMAddFriendListTestActivity";
    private YzxTopBar yzxTopBar;

    private RelativeLayout mImgBackLayout;//返回按钮
    private LinearLayout rlResp; //测试对方是否对我回复

    private PullToRefreshListView lv;
    private MyFriendListAdapter myFriendListAdapter;

    /**
     * Holds the user's own devices first, then the friends from the server. It is rebuilt by
     * addBaby followed by the parsed reply.
     */
    public List<FriendDateResponse> friendDateLists;

    private int p = 1;
    //true的时候第一次加载界面

    private boolean isFirstGetContent = true;

    //是否刷新界面，列表是否刷新
    private Boolean isRefreshing = false;

    public static Boolean mBusy = false;

    private LinearLayout progress_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_list);

        if (PRClien.getInstance() != null) {
            PRClien.getInstance().registerObserver(this);
        }

        initView();

    }

    /**
     * Marks a load as finished: it notifies the adapter that the list changed and ends the
     * pull-to-refresh animation.
     */
    protected void OnReceiveData(String Message) {
        p = 1;
        isFirstGetContent = false;
        myFriendListAdapter.notifyDataSetChanged();
        lv.onRefreshComplete();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v == mImgBackLayout) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //页面启动就获取好友列表
        if (RalsatiaSDK.getInstance().isConnected()) {
            progress_ll.setVisibility(View.VISIBLE);
            // getmDeviceBean() gives the device whose friends are fetched. The reply arrives later
            // in notify with type 12306.
            RalsatiaSDK.getInstance().getDeviceFriend(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId());
        } else {
            MainApplication.getInstance().connectMqtt();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void initView() {
        yzxTopBar =findViewById(R.id.yzx_topbar);
        yzxTopBar.setTitle(getString(R.string.im_my_friend_title));

        mImgBackLayout = findViewById(R.id.imbtn_back);
        mImgBackLayout.setOnClickListener(this);

        yzxTopBar.setInfoIvVisibility(View.VISIBLE);
        yzxTopBar.setImgInfoIVImageResource(R.drawable.btn_add_chat);
        yzxTopBar.setInfoIvOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到添加好友界面
                Intent intent = new Intent(IMAddFriendListTestActivity.this, IMAddFriendActivity.class);
                startActivity(intent);
            }
        });

        // The list is created before addBaby and the adapter, because both of them use it.
        friendDateLists = new ArrayList<>();

        //加入宝贝id
        addBaby();

        progress_ll = findViewById(R.id.progress_ll);
        // Returning true consumes every touch, so the list underneath can't be used while the
        // overlay is visible.
        progress_ll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        lv = (PullToRefreshListView) findViewById(R.id.lv);
        // Own devices are cleared and added again right away, then the server list is requested.
        // notify rebuilds the whole list again when the reply arrives.
        lv.setonRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新的时候获取最新的数据
                friendDateLists.clear();
                addBaby();
                if (RalsatiaSDK.getInstance().isConnected()) {
                    progress_ll.setVisibility(View.VISIBLE);
                    RalsatiaSDK.getInstance().getDeviceFriend(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId());
                } else {
                    MainApplication.getInstance().connectMqtt();
                }
                // The refresh animation ends right after the request is sent, without waiting for
                // the reply.
                OnReceiveData("");
            }

        });

        myFriendListAdapter = new MyFriendListAdapter(this,friendDateLists);
        lv.setAdapter(myFriendListAdapter);

        //是否展示删除
        rlResp = findViewById(R.id.rl_resp);
        // The reply row is always hidden on this screen.
        rlResp.setVisibility(View.GONE);

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the registration in onCreate, so notify stops reaching this activity once
        // it is destroyed.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
        }
    }

    /**
     * 加入用户的小宝编号
     */
    private void addBaby() {
        //获取baby的信息，并且更新到adapter上
        List<DeviceBean> deviceBeanList = MainApplication.getInstance().getmDeviceBeanList();
        // Adds one entry per device in MainApplication's list, with the alias as the remark. A
        // null or empty alias falls back to the im_chat_is_baby string. Only deviceId and
        // friendRemark are set. The method appends without clearing, so each caller clears the
        // list first or starts with an empty one.
        Iterator iterator = deviceBeanList.iterator();
        String deviceId;
        String alias_name;
        while (iterator.hasNext()) {
            DeviceBean deviceBean = (DeviceBean) iterator.next();
            deviceId = deviceBean.getDeviceId();
            alias_name = deviceBean.getAlias_name();
            if (TextUtils.isEmpty(alias_name)) {
                alias_name = getString(R.string.im_chat_is_baby);
            }
            FriendDateResponse friendDateResponse = new FriendDateResponse();
            friendDateResponse.friendRemark = alias_name;
            friendDateResponse.deviceId = deviceId;
            friendDateLists.add(friendDateResponse);
        }
    }

    /**
     * 判断获取的列表，是否是baby的id,如果是，则不能自己添加自己称为好友
     */
    private boolean isBaby(String deviceId) {
        // Does a linear scan over the user's own devices and compares trimmed IDs exactly. For
        // example, " AB12" matches "AB12", but "ab12" does not.
        List<DeviceBean> deviceBeanList = MainApplication.getInstance().getmDeviceBeanList();
        Iterator iterator = deviceBeanList.iterator();
        String friendId;
        while (iterator.hasNext()) {
            DeviceBean deviceBean = (DeviceBean) iterator.next();
            friendId = deviceBean.getDeviceId();
            if (TextUtils.equals(deviceId.trim(), friendId.trim()))
                return true;
        }

        return false;
    }

    private void hideProgress() {
        // Can be called from any thread, since the work is posted with runOnUiThread. The inner
        // Handler is created on the main thread, so after a further 200 ms the overlay is hidden
        // on the main looper.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        progress_ll.destroyDrawingCache();
                        progress_ll.setVisibility(View.GONE);
                    }
                }, 200);
            }
        });

    }


    @Override
    public void notify(int msgType, int arg1, Object obj) {
        switch (msgType) {
            case 12306: //好友列表结果
                if (obj == null) {
                    return;
                }
                String resultA6 = obj.toString();
                ArrayList<FriendDateResponse> friendDateListGroup = new ArrayList<>();
                try {
                    JSONObject objJsonA6 = new JSONObject(resultA6);
                    String error_no = objJsonA6.optString("error_no");
                    String error_msg = objJsonA6.optString("error_msg");

                    //显示好友列表
                    JSONArray auth_user_friends = objJsonA6.optJSONArray("auth_user_friends");
                    for (int i = 0 ; i < auth_user_friends.length(); i++) {
                        JSONObject jsonObjectfriend = (JSONObject) auth_user_friends.get(i);
                        String friend_id = jsonObjectfriend.optString("friend_id");
                        String friend_alias = jsonObjectfriend.optString("friend_alias");
                        String friend_remark = jsonObjectfriend.optString("friend_remark");

                        FriendDateResponse friendDateResponse = new FriendDateResponse();
                        friendDateResponse.deviceId = friend_id;
                        friendDateResponse.alias = friend_alias;
                        friendDateResponse.friendRemark = friend_remark;

                        //排除宝贝自己的id
                        if (!isBaby(friendDateResponse.deviceId)) {
                            //刷新好友列表
                            friendDateListGroup.add(friendDateResponse);
                        }
                    }

                    // Both branches rebuild the list as own devices followed by the filtered
                    // friends, and they differ only in posting 263 or 264, which handler treats
                    // the same way. For example, two devices and a reply of three friends, one of
                    // them a device, give 2 + 2 = 4 rows.
                    if (friendDateListGroup.size() > 0) {
                        //清空列表，重新刷新加载
                        friendDateLists.clear();

                        //加入宝贝的id在当前界面
                        addBaby();

                        friendDateLists.addAll(friendDateListGroup); //所有的东西在里面
                        //刷新好友列表
                        Message message = Message.obtain();
                        message.what = 263;
                        handler.sendMessage(message);

                    } else {
                        //清空列表，重新刷新加载
                        friendDateLists.clear();

                        //加入宝贝的id在当前界面
                        addBaby();
                        //添加列表清空
                        Message message = Message.obtain();
                        message.what = 264;
                        handler.sendMessage(message);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Posting 264 here hides the overlay even when the reply can't be parsed.
                    handler.sendEmptyMessage(264);
                }
                break;

            case 12307: //删除好友结果
                if (obj == null) {
                    return;
                }
                String resultA7 = obj.toString();

                try {
                    JSONObject objJsonA7 = new JSONObject(resultA7);
                    String error_no = objJsonA7.optString("error_no");
                    // optString turns a numeric 0 into "0", so both the number 0 and the string
                    // "0" count as success.
                    if (TextUtils.equals(error_no,"0")) { //删除好友成功
                        //删除后刷新
                        Message message = Message.obtain();
                        message.what = 267;
                        handler.sendMessage(message);
                    } else { //删除好友失败
                        Message message = Message.obtain();
                        message.what = 268;
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    // A parse failure posts no message, so the overlay stays as it is.
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 通过handler更新界面
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The Handler is created while the activity object is built on the main thread, so
            // these cases run on the main looper and can touch views and show toasts.
            switch (msg.what) {
                case 263: //刷新好友列表
                    hideProgress();
                    OnReceiveData("");
                    break;

                case 264: //好友列表为空，刷新界面
                    hideProgress();
                    OnReceiveData("");
                    break;

                case 267: //刷新好友列表
                    //删除好友成功
                    Toast.makeText(IMAddFriendListTestActivity.this,getString(R.string.im_chat_delete_friend_success),Toast.LENGTH_LONG).show();
                    //重新获取好友列表
                    if (RalsatiaSDK.getInstance().isConnected()) {
                        // The overlay stays visible until the 12306 reply arrives. When
                        // disconnected, it is hidden at once instead.
                        RalsatiaSDK.getInstance().getDeviceFriend(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId());
                    } else {
                        MainApplication.getInstance().connectMqtt();
                        hideProgress();

                    }
                    break;
                case 268: //删除好友失败
                    hideProgress();
                    Toast.makeText(IMAddFriendListTestActivity.this,getString(R.string.im_chat_delete_friend_error),Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

}
