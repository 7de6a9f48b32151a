/*
 * Lists the device's study apps with their usage time. onResume requests the list for the
 * application's current device under the "study" category. A successful response replaces list,
 * and a REFRESH_VIEW message through mHandler hands list to the adapter. setDeviceEvent sends a
 * setting over the MQTT connection, and setDeviceAppState posts an app's status to the server;
 * both only report their outcome through a toast or a log line.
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
import retrofit2.Callback;
import retrofit2.Response;

public class StudyTimeActivity extends AppCompatActivity {
    private static final String TAG = "AppManageActivity";
    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    @BindView(R.id.recycler_view)
    RecyclerView mRecycleView;
    /**
     * Holds the latest server rows. The fetch callback replaces it with the response's list, and
     * mHandler passes it to the adapter.
     */
    private List<DeviceAppInfo> list = new ArrayList<>();
    private CommonAdapter<DeviceAppInfo> mCommonAdapter;
    /**
     * Message code that makes mHandler reload the adapter from list.
     */
    private static final int REFRESH_VIEW = 3;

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
        top_view.setTitle(getResources().getString(R.string.parent_app_study_time_text));

    }

    private void initRecycleView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycleView.setHasFixedSize(true);
        // The adapter starts with its own empty list, so the screen is empty until the first
        // response arrives.
        mCommonAdapter = new CommonAdapter<DeviceAppInfo>(this, new ArrayList<DeviceAppInfo>(), R.layout.item_app_manage) {
            @Override
            public void convert(CommonViewHolder holder, DeviceAppInfo deviceAppInfo) {
                holder.setText(R.id.title_tv, deviceAppInfo.getAppName());
                // usingTimes is parsed as a decimal long before formatting, so text that is not
                // numeric throws NumberFormatException while the row is bound.
                holder.setText(R.id.time_tv, getString(R.string.device_app_use_time, TimeUtils.formatDateTime(Long.parseLong(deviceAppInfo.getUsingTimes()))));
                ImageView checkImageView = (ImageView) holder.getView(R.id.checkbox_iv);
                // The shared row layout has a checkbox image, which is hidden because this screen
                // only displays usage.
                checkImageView.setVisibility(View.GONE);
            }

        };
        mCommonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<DeviceAppInfo>() {
            @Override
            public void onItemClick(View itemView, CommonViewHolder viewHolder, @Nullable DeviceAppInfo data, int position) {
                // Rows bind data, but a tap does nothing beyond this null check.
                if (data == null) {
                    return;
                }
            }

            @Override
            public boolean onItemLongClick(View itemView, CommonViewHolder viewHolder, @Nullable DeviceAppInfo data, int position) {
                // Returning false means the long press is not consumed.
                return false;
            }
        });
        mRecycleView.setAdapter(mCommonAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Reloads the app list on every resume, so times are current when the user returns.
        getDeviceAppList();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Returns an empty string when the package lookup throws NameNotFoundException.
     */
    protected String getVersionName() {
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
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


    private void getDeviceAppList() {
        // The "study" argument selects which category of the device's apps the server returns.
        GetDeviceAppListRequest request = new GetDeviceAppListRequest(MainApplication.getInstance().getmDeviceBean().getDeviceId(), "study");
        NetworkClient.getInstance()
                .getService(APIService.class)
                .getDeviceAppList(request)
                .enqueue(new Callback<GetDeviceAppListResponse>() {
                    @Override
                    public void onResponse(Call<GetDeviceAppListResponse> call, Response<GetDeviceAppListResponse> response) {
                        Log.d(TAG, "response.toString()" + response.toString());
                        // Only a successful call with the server's result flag set changes the
                        // list. Any other outcome leaves the rows as they were.
                        if (response.isSuccessful() && response.body().isResult()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                    list.clear();
                                    // list now refers to the response's own list, and the log
                                    // lines after it need that list to be non-null.
                                    list = response.body().data.deviceAppInfoList;
                                    Log.d(TAG, "list.size()" + list.size());
                                    Log.d(TAG, "list.size()" + list.size());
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
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * adapter is changed on the UI thread.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_VIEW) {
                // The adapter's current data is emptied before list is handed over, and
                // notifyDataSetChanged then rebinds every row.
                mCommonAdapter.getDatas().clear();
                mCommonAdapter.setList(list);
                mCommonAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Checks for a network before anything else, so the two failures show different toasts.
     */
    private void setDeviceEvent(String codeName, String codeValue) {
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            if (RalsatiaSDK.getInstance().isConnected()) {
                // Sends the event with the stored user and device ids under the "app manage" type.
                RalsatiaSDK.getInstance().adultSetDeviceEvent(Account.getUserId(),Account.getDeviceId(), "app manage",codeName,codeValue);
            } else {
                // When MQTT is down, this starts a reconnect but does not resend the event, so the
                // caller must try again.
                ReconnectionMqtt.getInstance().connectMqttServer();
                ToastUtils.showToast(StudyTimeActivity.this, R.string.msg_family_network_exception);
            }
        } else {
            ToastUtils.showToast(StudyTimeActivity.this, R.string.family_get_rembind_thing_fail_network_text);
        }
    }

    private void setDeviceAppState(String appId, String status) {
        // The request carries the current device id, the app id and the new status.
        GetDeviceAppStateRequest request = new GetDeviceAppStateRequest(MainApplication.getInstance().getmDeviceBean().getDeviceId(), appId, status);
        NetworkClient.getInstance()
                .getService(APIService.class)
                .setDeviceAppState(request)
                .enqueue(new Callback<GetDeviceAppStateResponse>() {
                    @Override
                    public void onResponse(Call<GetDeviceAppStateResponse> call, Response<GetDeviceAppStateResponse> response) {
                        Log.d(TAG, "response.toString()" + response.toString());
                        // Only logs the server's success flag; the list is not refreshed.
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
