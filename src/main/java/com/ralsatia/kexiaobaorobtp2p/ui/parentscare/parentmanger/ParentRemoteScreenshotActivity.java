package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.model.DeviceScreenshotInfo;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetDevicePicRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetDevicePicResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.imageloader.ImageUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 远端截屏: the robot's screenshots (the backend's pictures of type "0"; ParentRemoteCaptureActivity shows type
 * "1"). The top bar's button asks the robot for a new one (set_device_event remote_control / remote_screenshot);
 * its reply brings the list again. A picture opens full screen in ParentPictureDetailActivity.
 */
public class ParentRemoteScreenshotActivity extends AppCompatActivity implements IObserver {

    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CommonAdapter<DeviceScreenshotInfo> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_capture);
        ButterKnife.bind(this);
        top_view.setBackIconEnable(this);
        top_view.setTitle(getString(R.string.parent_remote_screenshot_text));
        top_view.setRightBackground(getResources().getDrawable(R.drawable.zhuapai));
        top_view.setRightImageOnClickListener(v -> takeScreenshot());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new CommonAdapter<DeviceScreenshotInfo>(this, new ArrayList<>(), R.layout.item_remote_capture) {
            @Override
            public void convert(CommonViewHolder holder, DeviceScreenshotInfo item) {
                ImageUtils.getInstance().display(item.getImgUrl(), (ImageView) holder.getView(R.id.capture_pic));
            }
        };
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<DeviceScreenshotInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable DeviceScreenshotInfo item, int position) {
                Intent intent = new Intent(ParentRemoteScreenshotActivity.this, ParentPictureDetailActivity.class);
                intent.putParcelableArrayListExtra("list", new ArrayList<>(adapter.getDatas()));
                intent.putExtra("position", position);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable DeviceScreenshotInfo item, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        PRClien.getInstance().registerObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getScreenshotList();
    }

    @Override
    protected void onDestroy() {
        PRClien.getInstance().unRegisterObserver(this);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void takeScreenshot() {
        if (RalsatiaSDK.getInstance().isConnected()) {
            RalsatiaSDK.getInstance().adultSetDeviceEvent(Account.getUserId(), Account.getDeviceId(),
                    Account.getUserId(), "remote_control", "remote_screenshot");
        } else {
            ReconnectionMqtt.getInstance().connectMqttServer();
            ToastUtils.showToast(this, R.string.msg_family_network_exception);
        }
    }

    private void getScreenshotList() {
        GetDevicePicRequest request = new GetDevicePicRequest(Account.getDeviceId(), Account.getUserId(), "0", "1");
        NetworkClient.getInstance().getService(APIService.class).findDeviceScreenshot(request)
                .enqueue(new Callback<GetDevicePicResponse>() {
                    @Override
                    public void onResponse(Call<GetDevicePicResponse> call, Response<GetDevicePicResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().isResult()) {
                            mHandler.post(() -> adapter.setList(response.body().data.deviceScreenshotList));
                        }
                    }

                    @Override
                    public void onFailure(Call<GetDevicePicResponse> call, Throwable t) {
                        mHandler.post(() -> ToastUtils.showToast(ParentRemoteScreenshotActivity.this, R.string.connect_fail));
                    }
                });
    }

    @Override
    public void notify(int what, int arg, Object data) {
        if (what != 8210 || data == null) {
            return;
        }
        try {
            if ("remote_screenshot".equals(new JSONObject(data.toString()).optString("type"))) {
                mHandler.post(this::getScreenshotList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
