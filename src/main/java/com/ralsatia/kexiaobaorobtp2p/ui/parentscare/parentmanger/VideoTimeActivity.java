/*
 * Shows the current device's video-category apps with each app's usage time, and reloads that list
 * each time the activity resumes. onResume starts an asynchronous Retrofit request. A successful
 * reply replaces the list field through mHandler, and a REFRESH_VIEW message then pushes that list
 * into the adapter built in initRecycleView. The views come from the Butter Knife binding, so
 * ButterKnife.bind must run before initView and initRecycleView. The class also holds helpers that
 * set an app's state over HTTP and report an event over MQTT.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.content.pm.PackageInfo;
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
import retrofit2.Response;

public class VideoTimeActivity extends AppCompatActivity {
    private static final String TAG = "AppManageActivity";

    @BindView(R.id.top_view) ImmersionTopView top_view;
    @BindView(R.id.recycler_view) RecyclerView mRecycleView;

    private CommonAdapter<DeviceAppInfo> mCommonAdapter;
    /**
     * Latest list from the server; getDeviceAppList replaces it as a whole rather than appending
     * to it, and the REFRESH_VIEW handler reads it.
     */
    private List<DeviceAppInfo> list = new ArrayList<>();
    private static final int REFRESH_VIEW = 3;
    /**
     * Built with no Looper argument, so it is tied to the thread that constructs the activity, the
     * main thread; the list swap and the adapter refresh both run through it.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_VIEW:
                    // Clears the adapter's current rows first, then gives it the new list and
                    // redraws every row.
                    mCommonAdapter.getDatas().clear();
                    mCommonAdapter.setList(list);
                    mCommonAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manage);
        // Must precede initView and initRecycleView, which use the top_view and mRecycleView
        // fields this call assigns.
        ButterKnife.bind(this);

        initView();

        initRecycleView();
    }

    private void initView() {
        top_view.setBackIconEnable(this);
        top_view.setTitle(getResources().getString(R.string.parent_app_video_time_text));
    }

    private void initRecycleView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycleView.setHasFixedSize(true);

        // The adapter starts with an empty list, so no rows appear until the first REFRESH_VIEW
        // message.
        mCommonAdapter = new CommonAdapter<DeviceAppInfo>(this, new ArrayList<DeviceAppInfo>(), R.layout.item_app_manage) {
            @Override
            public void convert(CommonViewHolder holder, DeviceAppInfo deviceAppInfo) {
                holder.setText(R.id.title_tv, deviceAppInfo.getAppName());
                // getUsingTimes must hold a decimal long, because Long.parseLong throws
                // NumberFormatException for anything else, including null. The parsed number goes
                // through TimeUtils.formatDateTime into the device_app_use_time format string.
                holder.setText(R.id.time_tv, getString(R.string.device_app_use_time, TimeUtils.formatDateTime(Long.parseLong(deviceAppInfo.getUsingTimes()))));

                ImageView checkbox = (ImageView) holder.getView(R.id.checkbox_iv);
                // The shared item layout includes a checkbox; no selection is offered on this
                // screen, so it is hidden.
                checkbox.setVisibility(View.GONE);
            }
        };

        mCommonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<DeviceAppInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable DeviceAppInfo deviceAppInfo, int position) {
                // The item argument is @Nullable: a tap with no item does nothing, and a tap on an
                // item only logs.
                if (deviceAppInfo == null) return;

                Log.d(TAG, "click");
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable DeviceAppInfo deviceAppInfo, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        mRecycleView.setAdapter(mCommonAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);          //统计时长
        // Reloading on every resume means that returning to this screen fetches fresh usage times.
        getDeviceAppList();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName()); // 保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
    }

    /**
     * Returns the app's versionName, or the empty string if the package lookup throws
     * NameNotFoundException.
     */
    protected String getVersionName() {
        String versionName = "";
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    // 获取设备上视频类APP的使用列表
    private void getDeviceAppList() {
        // Expects MainApplication to already hold a device bean; its id selects which device's
        // apps are listed, and "movie" limits the request to the video category.
        String deviceId = MainApplication.getInstance().getmDeviceBean().getDeviceId();
        GetDeviceAppListRequest mGetDeviceAppListRequest = new GetDeviceAppListRequest(deviceId, "movie");

        Call<GetDeviceAppListResponse> call = NetworkClient.getInstance().getService(APIService.class).getDeviceAppList(mGetDeviceAppListRequest);
        call.enqueue(new retrofit2.Callback<GetDeviceAppListResponse>() {
            @Override
            public void onResponse(Call<GetDeviceAppListResponse> call, final Response<GetDeviceAppListResponse> response) {
                Log.d(TAG, "response.toString()" + response.toString());
                // Only a 2xx reply whose body reports a true result updates the screen; other
                // replies and failures are just logged, so the last list stays on screen.
                if (response.isSuccessful()) {
                    if (response.body().isResult()) {
                        // The list swap runs on mHandler's thread, and the REFRESH_VIEW message is
                        // queued after it, so handleMessage sees the new list.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                // Empties the old list object before the field is pointed at the
                                // response's list.
                                list.clear();
                                list = response.body().data.deviceAppInfoList;
                                mHandler.sendEmptyMessage(REFRESH_VIEW);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<GetDeviceAppListResponse> call, Throwable t) {
                Log.d(TAG, "t.getMessage()" + t.getMessage());
            }
        });
    }

    // 设置APP使用状态,type类型
    private void setDeviceAppState(String packageName, String type) {
        // Uses the same device id source as getDeviceAppList; packageName and type go straight
        // into the request, and the reply is only logged.
        String deviceId = MainApplication.getInstance().getmDeviceBean().getDeviceId();
        GetDeviceAppStateRequest mGetDeviceAppStateRequest = new GetDeviceAppStateRequest(deviceId, packageName, type);

        Call<GetDeviceAppStateResponse> call = NetworkClient.getInstance().getService(APIService.class).setDeviceAppState(mGetDeviceAppStateRequest);
        call.enqueue(new retrofit2.Callback<GetDeviceAppStateResponse>() {

            @Override
            public void onResponse(Call<GetDeviceAppStateResponse> call, Response<GetDeviceAppStateResponse> response) {
                Log.d(TAG, "response.toString()" + response.toString());
                if (response.isSuccessful()) {
                    if (response.body().isResult()) {
                        Log.d(TAG, "response.body().data.isSuccess" + response.body().data.isSuccess);
                    }

                }
            }

            @Override
            public void onFailure(Call<GetDeviceAppStateResponse> call, Throwable t) {
                Log.d(TAG, "t.getMessage()" + t.getMessage());
                Log.d(TAG, "call"+call.toString());
            }
        });
    }

    // 通过MQTT上报设备事件
    private void setDeviceEvent(String event_parent, String mEvent_child) {
        // Checks the network first, then the MQTT connection, and sends the event only when both
        // are up. If just the MQTT link is down, it starts a reconnect and shows a toast, without
        // sending or retrying this event.
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            if (RalsatiaSDK.getInstance().isConnected()){
                RalsatiaSDK.getInstance().adultSetDeviceEvent(Account.getUserId(), Account.getDeviceId(), "app manage",event_parent,mEvent_child);
            }else {
                ReconnectionMqtt.getInstance().connectMqttServer();
                ToastUtils.showToast(this, R.string.msg_family_network_exception);
            }
        } else {
            ToastUtils.showToast(this, R.string.family_get_rembind_thing_fail_network_text);
        }
    }
}
