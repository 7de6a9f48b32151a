/*
 * Shows the apps on the current device as a list, each with a toggle that turns the app on or off.
 * Each time the screen resumes, `getDeviceAppList` fetches the list from the server and replaces
 * `list`. It then posts `REFRESH_VIEW` to `mHandler`, which reloads the adapter from `list`.
 * Tapping a row's checkbox changes the item's state in place. It then sends two things: the new
 * state to the server through `setDeviceAppState`, and an "app manage" event over MQTT through
 * `setDeviceEvent`. Views must be bound in `onCreate` before the adapter is built, because
 * `initRecycleView` uses `mRecycleView`.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.applicationmanagement;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class AppManageActivity extends AppCompatActivity {

    private static final String TAG = "AppManageActivity";

    /**
     * Created in `initRecycleView` with an empty list; `mHandler` dereferences it, so any refresh
     * must come after `onCreate`.
     */
    private CommonAdapter<DeviceAppInfo> mCommonAdapter;

    @BindView(R.id.top_view)
    ImmersionTopView top_view;

    @BindView(R.id.recycler_view)
    RecyclerView mRecycleView;

    /**
     * Holds the latest server list and is replaced wholesale on each fetch; the adapter is
     * reloaded from it only when `REFRESH_VIEW` is handled.
     */
    private List<DeviceAppInfo> list = new ArrayList<>();

    private static final int REFRESH_VIEW = 3;

    /**
     * Created during construction on the UI thread with no looper argument, so its messages and
     * runnables run on that thread's looper.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_VIEW:
                    // Empties the adapter's current data first, so the rows reflect only the newly
                    // fetched `list`.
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
        ButterKnife.bind(this);

        initView();
        initRecycleView();
    }


    private void initView() {
        top_view.setBackIconEnable(this);
        top_view.setTitle(getResources().getString(R.string.parent_app_manger_text));
    }

    private void initRecycleView() {
        // Rows are stacked top to bottom, not reversed.
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycleView.setHasFixedSize(true);

        mCommonAdapter = new CommonAdapter<DeviceAppInfo>(this, new ArrayList<>(), R.layout.item_app_manage) {
            @Override
            public void convert(CommonViewHolder holder, final DeviceAppInfo mItem) {
                holder.setText(R.id.title_tv, mItem.getAppName());
                // `usingTimes` is parsed as a long before formatting; a null or non-numeric value
                // throws `NumberFormatException` while the row is being bound.
                holder.setText(R.id.time_tv, getString(R.string.device_app_use_time, TimeUtils.formatDateTime(Long.parseLong(mItem.getUsingTimes()))));

                final ImageView checkBoxIv = (ImageView) holder.getView(R.id.checkbox_iv);
                // Selected only when the state is exactly "1"; "0", null or any other value shows
                // the app as off.
                checkBoxIv.setSelected(TextUtils.equals(mItem.getAppState(), "1"));

                checkBoxIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The view is flipped first, and its new selection decides which state is
                        // sent. For example, an unselected box becomes selected, which sends "1"
                        // with "device_app_open".
                        checkBoxIv.setSelected(!checkBoxIv.isSelected());
                        Log.d(TAG, "checkBoxIv.isSelected()" + checkBoxIv.isSelected());
                        if (checkBoxIv.isSelected()) {
                            // Updating the item itself keeps the toggle's state when the row is
                            // rebound on scroll.
                            mItem.setAppState("1");
                            setDeviceAppState(mItem.getAppPackage(), "1");
                            setDeviceEvent(mItem.getAppPackage(), "device_app_open");

                        } else {
                            mItem.setAppState("0");
                            setDeviceAppState(mItem.getAppPackage(), "0");
                            setDeviceEvent(mItem.getAppPackage(), "device_app_close");
                        }
                    }
                });
            }
        };
        // Plain row taps are only logged, and long presses return false so they are not consumed.
        mCommonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<DeviceAppInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable DeviceAppInfo item, int position) {
                if (item == null) {
                    return;
                }
                Log.d(TAG, "click");
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable DeviceAppInfo item, int position) {
                return false;
            }
        });
        mRecycleView.setAdapter(mCommonAdapter);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in `onPause`, so each visit is counted between the
        // two calls.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Re-fetches on every resume, so the list is reloaded after returning from another screen.
        getDeviceAppList();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }


    protected String getVersionName() {
        try {
            PackageInfo packInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity before the default back handling runs.
        finish();
        super.onBackPressed();
    }

    private void getDeviceAppList() {
        // The device id comes from the application's current device bean; the second request
        // argument is an empty string.
        GetDeviceAppListRequest getDeviceAppListRequest = new GetDeviceAppListRequest(MainApplication.getInstance().getmDeviceBean().getDeviceId(), "");
        NetworkClient.getInstance().getService(APIService.class).getDeviceAppList(getDeviceAppListRequest).enqueue(new Callback<GetDeviceAppListResponse>() {
            @Override
            public void onResponse(Call<GetDeviceAppListResponse> call, Response<GetDeviceAppListResponse> response) {
                Log.d(TAG, "response.toString()" + response.toString());
                // Only a successful HTTP response whose body reports a true result updates the
                // list; any other response is only logged.
                if (response.isSuccessful() && response.body().isResult()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.clear();
                            // The field now points to the server's list, so `list` and the
                            // adapter's data are taken from this response.
                            list = response.body().data.deviceAppInfoList;
                            // The adapter reload is a separate message, so it runs after this
                            // runnable finishes, on the same handler thread.
                            mHandler.sendEmptyMessage(REFRESH_VIEW);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<GetDeviceAppListResponse> call, Throwable t) {
                Log.d(TAG, "t.getMessage()" + t.getMessage());
                Log.d(TAG, "call" + call.toString());
            }
        });
    }

    /**
     * `content` carries the app package and `result` the event name. The event is sent only when
     * the network is up and the MQTT SDK is connected.
     */
    private void setDeviceEvent(String content, String result) {
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            if (RalsatiaSDK.getInstance().isConnected()) {
                RalsatiaSDK.getInstance().adultSetDeviceEvent(Account.getUserId(), Account.getDeviceId(),
                        "app manage", content, result);
            } else {
                // With the network up but MQTT down, a reconnect is started and a toast is shown;
                // this event is not sent.
                ReconnectionMqtt.getInstance().connectMqttServer();
                ToastUtils.showToast(this, R.string.msg_family_network_exception);
            }
        } else {
            // With no network at all, only a toast is shown.
            ToastUtils.showToast(this, R.string.family_get_rembind_thing_fail_network_text);
        }
    }

    /**
     * Sends the new state for one package on the current device. The outcome is only logged and
     * the list item is not changed here.
     */
    private void setDeviceAppState(String appPackage, String appState) {
        GetDeviceAppStateRequest getDeviceAppStateRequest = new GetDeviceAppStateRequest(MainApplication.getInstance().getmDeviceBean().getDeviceId(), appPackage, appState);
        NetworkClient.getInstance().getService(APIService.class).setDeviceAppState(getDeviceAppStateRequest).enqueue(new Callback<GetDeviceAppStateResponse>() {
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
