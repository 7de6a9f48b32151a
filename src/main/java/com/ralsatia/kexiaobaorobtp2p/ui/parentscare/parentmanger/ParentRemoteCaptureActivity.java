package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.model.DeviceScreenshotInfo;
import com.ralsatia.kexiaobaorobtp2p.model.request.DeleteDevicePicRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetDevicePicRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.DeleteDevicePicResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetDevicePicResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.imageloader.ImageUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.prirara.publiclib.pub_utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 远端屏幕抓拍
 */
public class ParentRemoteCaptureActivity extends AppCompatActivity implements IObserver {
    private static final String TAG = "CaptureActivity";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private static final int REFRESH_VIEW = 3;

    @BindView(R.id.top_view)
    ImmersionTopView top_view;

    private CommonAdapter<DeviceScreenshotInfo> adapter;
    List<DeviceScreenshotInfo> mList = new ArrayList<>();

    /**
     * handleMessage does nothing with messages. The handler is used only for post and postDelayed.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_capture);

        ButterKnife.bind(this);
        initView();

        // The observer is registered so that device replies reach notify. It is unregistered in
        // onDestroy.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().registerObserver(this);
            PRClien.getInstance().initUserStateListen();
        }


    }

    private long clickTime = 0;

    private void initView() {
        top_view.setBackIconEnable(this);
        top_view.setTitle(getResources().getString(R.string.parent_one_touch_capture_text));
        top_view.setRightBackground(getResources().getDrawable(R.drawable.zhuapai));
        top_view.setRightImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A capture is accepted only if more than 10 seconds (10000 ms) have passed since
                // the last accepted one. elapsedRealtime is not affected by wall-clock changes.
                // clickTime starts at 0, so the first click passes once the device has been up for
                // over 10 s.
                long diff = SystemClock.elapsedRealtime() - clickTime;
                if(diff > 10000) {
                    // At most 10 pictures are kept, so a new capture is refused once the list
                    // already holds 10. The user has to long-press to delete some first.
                    if(mList.size() < 10) {
                        showLoading();
                        clickTime = SystemClock.elapsedRealtime();
                        setDeviceEvent("remote_control", "one_touch_capture");
                        // This is a fallback refresh 10 s after the capture request, in case no
                        // capture reply arrives through notify. handlerCapture cancels it when the
                        // reply does arrive.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getDeviceAppList();
                            }
                        },10 * 1000);
                    } else {
                        Toast.makeText(ParentRemoteCaptureActivity.this, "最多保存10张图片，请先长按删除不必要图片...", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(ParentRemoteCaptureActivity.this, "请勿频繁点击...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        //设置如果我们RecyclerView的item变化不会影响RecyclerView的宽高时，可以设置为true
        recyclerView.setHasFixedSize(true);
        //设置item的移除等的动画，默认的是DefaultItemAnimator，一般我们用默认的就可以了
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets 8dp above and below and 5dp at the sides. Neighbouring cells are
                // therefore 16dp apart vertically and 10dp horizontally.
                outRect.top = UIUtils.dip2px(8);  //top
                outRect.bottom = UIUtils.dip2px(8); //bottom
                outRect.right = UIUtils.dip2px(5); //right
                outRect.left = UIUtils.dip2px(5); //left
            }
        });
        // The adapter starts on its own empty list. mList is handed to it later through setList
        // once pictures are fetched.
        adapter = new CommonAdapter<DeviceScreenshotInfo>(this, new ArrayList<>(), R.layout.item_remote_capture) {
            @Override
            public void convert(CommonViewHolder holder, DeviceScreenshotInfo item) {
                ImageUtils.getInstance().display(item.getImgUrl(), (ImageView) holder.getView(R.id.capture_pic));
            }
        };
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<DeviceScreenshotInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable DeviceScreenshotInfo item, int position) {
                Intent intent = new Intent(ParentRemoteCaptureActivity.this, ParentPictureDetailActivity.class);
                // The detail screen gets the adapter's current list plus the tapped index.
                // putParcelableArrayListExtra takes an ArrayList, hence the cast.
                intent.putParcelableArrayListExtra("list", (ArrayList) adapter.getDatas());
                intent.putExtra("position", position);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable DeviceScreenshotInfo item, int position) {
                showDialog(getString(R.string.parent_one_touch_capture_text), item);
                return false;
            }
        });
        //设置adapter
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟页面统计
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        // 友盟事件统计
        MobclickAgent.onResume(this);

        // The list is refetched every time the screen comes to the foreground.
        getDeviceAppList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟页面结束统计
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        // 友盟事件结束统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The observer is unregistered before PRClien is released, so no callback reaches this
        // screen during teardown.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * 远端遥控
     */
    private void setDeviceEvent(String module, String event) {
        Context mContext = MainApplication.getInstance().getApplicationContext();
        if (NetworkUtil.isNetworkConnected(mContext)) {
            // An event is sent only when both the network and the MQTT link are up. Otherwise a
            // reconnect is started and the user sees a toast.
            if (RalsatiaSDK.getInstance().isConnected()) {
                RalsatiaSDK.getInstance().adultSetDeviceEvent(
                        Account.getUserId(), Account.getDeviceId(),
                        Account.getUserId(), module, event);

            } else {
                ReconnectionMqtt.getInstance().connectMqttServer();
                ToastUtils.showToast(this, R.string.msg_family_network_exception);
            }
        } else {
            ToastUtils.showToast(this, R.string.family_get_rembind_thing_fail_network_text);
        }
    }

    /**
     * 获取设备截图列表
     */
    private void getDeviceAppList() {
        GetDevicePicRequest request = new GetDevicePicRequest(
                MainApplication.getInstance().getmDeviceBean().getDeviceId(),
                Account.getUserId(), "1", "1");


        Call<GetDevicePicResponse> call = NetworkClient.getInstance().getService(APIService.class).
                findDeviceScreenshot(request);
        call.enqueue(new retrofit2.Callback<GetDevicePicResponse>() {
            @Override
            public void onResponse(Call<GetDevicePicResponse> call, Response<GetDevicePicResponse> response) {
                Log.d(TAG, "response.toString()" + response.toString());

                // The loading dialog closes for any HTTP reply, including non-2xx codes. onFailure
                // closes it separately.
                hideLoading();

                if (response.isSuccessful()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The list is cleared before the result flag is checked, so a
                            // successful HTTP reply whose result is false leaves the grid empty.
                            mList.clear();
                            if(response.body().isResult()) {
                                Log.d(TAG, "deviceScreenshotList.size()" + response.body().data.deviceScreenshotList.size());
                                if (!response.body().data.deviceScreenshotList.isEmpty()) {
                                    Log.d(TAG, "deviceScreenshotList.size()" + response.body().data.deviceScreenshotList.get(0).getImgUrl());
                                }

                                mList.addAll(response.body().data.deviceScreenshotList);
                            }
                            adapter.setList(mList);
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<GetDevicePicResponse> call, Throwable t) {
                Log.d(TAG, "t.getMessage()" + t.getMessage());
                Log.d(TAG, "call" + call.toString());

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        });
    }

    private Dialog base_dialog;
    private void showDialog(String title, DeviceScreenshotInfo info) {
        base_dialog = new Dialog(this, R.style.basedialog);
        base_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        base_dialog.setContentView(R.layout.dialog_tips_layout);
        TextView titleTextView = (TextView) base_dialog.findViewById(R.id.titleTextView);
        titleTextView.setText(title);
        titleTextView.setTextSize(16);

        TextView contentTextView = (TextView) base_dialog.findViewById(R.id.contentTextView);
        contentTextView.setText(title);
        contentTextView.setTextSize(16);
        contentTextView.setText("请确定是否删除该图片？");


        base_dialog.findViewById(R.id.cancelLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogUtils.dismiss(base_dialog);
            }
        });
        DialogUtils.show(base_dialog);


        base_dialog.findViewById(R.id.determineLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request always carries a 10-slot array. Only slot 0 holds the chosen picture
                // id and the rest stay null.
                String [] str = new String[10];
                str[0] = info.getId();

                Log.d(TAG, "imgIds[0]" + str[0]);

                deleteDevicePicList(str);

                DialogUtils.dismiss(base_dialog);
            }
        });
    }


    private void deleteDevicePicList(String[] imgIds) {

        Log.i(TAG, "imgIds[0]" + imgIds[0]);

        DeleteDevicePicRequest request = new DeleteDevicePicRequest(imgIds);


        Call<DeleteDevicePicResponse> call = NetworkClient.getInstance().getService(APIService.class).
                deleteDeviceScreenshot(request);
        call.enqueue(new retrofit2.Callback<DeleteDevicePicResponse>() {
            @Override
            public void onResponse(Call<DeleteDevicePicResponse> call, Response<DeleteDevicePicResponse> response) {
                Log.d(TAG, "response.toString()" + response.toString());
                Log.d(TAG, "response.isSuccessful()" + response.isSuccessful());
                // The list is refetched only when both the HTTP status and the body's result flag
                // report success. A failed delete leaves the grid unchanged.
                if (response.isSuccessful() && response.body().isResult()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getDeviceAppList();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<DeleteDevicePicResponse> call, Throwable t) {
                Log.d(TAG, "t.getMessage()" + t.getMessage());
                Log.d(TAG, "call" + call.toString());
            }
        });
    }

    private LoadDialog loadDialog;

    private void showLoading() {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
            // Back cannot dismiss the dialog. It closes through hideLoading or its auto-dismiss
            // time.
            loadDialog.setAutoDismissTime(100000);
            loadDialog.setCancelable(false);
        }
        // Any exception from showing the dialog is logged and swallowed, so the capture request
        // still goes out.
        try {
            loadDialog.show();
            loadDialog.setMessage("一键抓拍中...");
        } catch (Exception e) {
            Log.e(TAG, "showLoading error: ");
        }
    }

    private void hideLoading() {
        DialogUtils.dismiss(loadDialog);
    }

    @Override
    public void notify(int code, int msg, Object arg) {
        switch (code) {
            // 8210 is the device event reply delivered by PRClien.
            case 8210: // 设备事件响应
                handlerCapture(arg);
                break;
        }
    }

    private void handlerCapture(Object arg) {
        // Only String payloads are handled. Anything else is ignored.
        if (!(arg instanceof String)) {
            return;
        }

        String quest = (String) arg;


        try {
            JSONObject obj = new JSONObject(quest);
            String type = obj.optString("type");
            String cmd = obj.optString("cmd");

            // Only a set_device_event_resp reply of type one_touch_capture triggers a refresh.
            // Other replies are ignored.
            if ("set_device_event_resp".equals(cmd)) {

                if ("one_touch_capture".equals(type)) {
                    // Resetting the throttle lets the next capture be triggered at once after the
                    // device has replied, without waiting out the 10 s.
                    clickTime = 0;
                    // This clears every pending post on mHandler, including the 10 s fallback
                    // refresh, so the list is fetched once per reply rather than twice.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getDeviceAppList();
                        }
                    });
                }
            }
        } catch (JSONException e) {
                e.printStackTrace();
        }
    }
}
