/*
 * Lists the device's music apps with their usage time. onResume asks the server for the app list
 * of the current device. On success, a Runnable posted to mHandler replaces list and sends
 * REFRESH_VIEW, and handling that message loads list into the adapter built in initRecycleView.
 * setDeviceEvent sends an event over the MQTT connection, checking the network and the connection
 * first. setDeviceAppState posts an app state to the server and only logs the outcome.
 * getVersionName reads the package version and returns "" if the package is not found.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.model.DeviceAppInfo;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetDeviceAppListRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetDeviceAppStateRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetDeviceAppListResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetDeviceAppStateResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_utils.TimeUtils;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 音乐播放时间
 */

public class MusicTimeActivity extends AppCompatActivity {
    private static final String TAG = "AppManageActivity";
    /**
     * Message code that tells mHandler to load list into the adapter.
     */
    private static final int REFRESH_VIEW = 3;
    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    @BindView(R.id.recycler_view)
    RecyclerView mRecycleView;

    private CommonAdapter<DeviceAppInfo> mCommonAdapter;
    /**
     * Most recent app list. Each successful response points this field at a new list object
     * instead of filling the old one. mHandler reads it when handling REFRESH_VIEW.
     */
    private List<DeviceAppInfo> list = new ArrayList<>();

    /**
     * Built with no looper argument while the activity is constructed, so the handler runs its
     * messages on the main thread, where touching the adapter is allowed.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            int what = msg.what;
            switch (what) {
                case REFRESH_VIEW:
                    // The adapter's own data is emptied first; setList then gets the current list,
                    // and notifyDataSetChanged redraws every row.
                    mCommonAdapter.getDatas().clear();
                    mCommonAdapter.setList(list);
                    mCommonAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manage);
        ButterKnife.bind(this);
        initView();
        initRecycleView();
    }

    private void initView() {
        top_view.setBackIconEnable(this);
        top_view.setTitle(getResources().getString(R.string.parent_app_music_time_text));
    }

    private void initRecycleView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Tells RecyclerView that content changes do not change its own size.
        mRecycleView.setHasFixedSize(true);
        // Starts with an empty list, so the screen shows no rows until getDeviceAppList gets a
        // response.
        mCommonAdapter = new CommonAdapter<DeviceAppInfo>(MusicTimeActivity.this, new ArrayList<>(), R.layout.item_app_manage) {

            @Override
            public void convert(CommonViewHolder holder, DeviceAppInfo info) {
                holder.setText(R.id.title_tv, info.getAppName());
                // The usage time arrives as a string of a long value. It is parsed and formatted
                // into device_app_use_time. A null or non-numeric value makes Long.parseLong throw
                // NumberFormatException while the row binds.
                holder.setText(R.id.time_tv, getString(R.string.device_app_use_time, TimeUtils.formatDateTime(Long.parseLong(info.getUsingTimes()))));
                ImageView imageView= (ImageView) holder.getView(R.id.checkbox_iv);
                // The shared row layout's checkbox is hidden here, so each row shows only the name
                // and the time.
                imageView.setVisibility(View.GONE);
            }
        };
        mCommonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<DeviceAppInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable DeviceAppInfo deviceAppInfo, int position) {
                // A click on an item with no data is ignored; otherwise the click is only logged.
                if (deviceAppInfo == null) return;
                Log.d(TAG, "click");
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable DeviceAppInfo deviceAppInfo, int position) {
                return false;
            }
        });
        mRecycleView.setAdapter(mCommonAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this); //统计时长
        // Runs on every resume, so coming back to the screen fetches the list again.
        getDeviceAppList();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * 获取当前版本名称
     */
    protected String getVersionName() {
        try {
            String pkName = this.getPackageName();
            // Flags 0 asks for the basic package info, which includes versionName.
            String versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * 获取设备app列表
     */
    private void getDeviceAppList() {
        // The category "music" selects which of the device's apps the server returns. The device
        // id comes from the application's current device bean.
        GetDeviceAppListRequest request = new GetDeviceAppListRequest(MainApplication.getInstance().getmDeviceBean().getDeviceId(), "music");
        NetworkClient.getInstance().getService(APIService.class).getDeviceAppList(request).enqueue(new Callback<GetDeviceAppListResponse>() {
            @Override
            public void onResponse(Call<GetDeviceAppListResponse> call, Response<GetDeviceAppListResponse> response) {
                Log.d(TAG, "response.toString()" + response.toString());
                // Only an HTTP-success response whose body reports isResult() changes the list.
                // Any other response is just logged above.
                if (response.isSuccessful() && response.body().isResult()) {
                    // Posting moves the update onto mHandler's main thread, the same thread that
                    // reads list when handling REFRESH_VIEW.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Guards the clear below, because list becomes null if a previous
                            // response carried a null app list.
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.clear();
                            // The field now holds the response's own list object rather than a
                            // copy of it.
                            list = response.body().data.deviceAppInfoList;
                            // Queued as a separate message, so the adapter is refreshed after this
                            // Runnable finishes.
                            mHandler.sendEmptyMessage(REFRESH_VIEW);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<GetDeviceAppListResponse> call, Throwable t) {
                // On failure the list and the screen keep their previous contents.
                Log.d(TAG, "t.getMessage()" + t.getMessage());
            }
        });
    }

    /**
     * Without a network, a toast is shown and nothing is sent. With a connected MQTT client, the
     * key and value go out as an "app manage" event for the logged-in user and device. Otherwise a
     * reconnect starts and this event is dropped, not resent later.
     */
    private void setDeviceEvent(String key, String value) {
        if (!NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            ToastUtils.showToast(this, R.string.family_get_rembind_thing_fail_network_text);
            return;
        }
        if (RalsatiaSDK.getInstance().isConnected()) {
            RalsatiaSDK.getInstance().adultSetDeviceEvent(Account.getUserId(), Account.getDeviceId(), "app manage", key, value);
        } else {
            ReconnectionMqtt.getInstance().connectMqttServer();
            ToastUtils.showToast(this, R.string.msg_family_network_exception);
        }
    }

    /**
     * Sends the app name and the new state for the current device. The result is only logged and
     * the list on screen is not refreshed.
     */
    private void setDeviceAppState(String appName, String state) {
        GetDeviceAppStateRequest request = new GetDeviceAppStateRequest(MainApplication.getInstance().getmDeviceBean().getDeviceId(), appName, state);
        NetworkClient.getInstance().getService(APIService.class).setDeviceAppState(request).enqueue(new Callback<GetDeviceAppStateResponse>() {
            @Override
            public void onResponse(Call<GetDeviceAppStateResponse> call, Response<GetDeviceAppStateResponse> response) {
                Log.d(TAG, "response.toString()" + response.toString());
                if (response.isSuccessful() && response.body().isResult()) {
                    Log.d(TAG, "response.body().data.isSuccess" + response.body().data.isSuccess);
                }
            }

            @Override
            public void onFailure(Call<GetDeviceAppStateResponse> call, Throwable t) {
                Log.d(TAG, "t.getMessage()" + t.getMessage());
                Log.d(TAG, "call" + call.toString());
            }
        });
    }
}
