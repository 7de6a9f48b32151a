package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetDevicePicRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetDevicePicResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.IMBaiduMapActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.login.LoginActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.adultsupervision.AdultSupervisionFragmentActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.SpUtil;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ParentRemoteControlActivity extends AppCompatActivity implements IObserver {
    private static final String TAG = "ParentRemoteControlActivity";

    @BindView(R.id.top_view)
    ImmersionTopView top_view;

    @BindView(R.id.remote_screenshot)
    RelativeLayout remote_screenshot;

    @BindView(R.id.remote_location_switch_rl)
    RelativeLayout remote_location_switch_rl;
    @BindView(R.id.remote_lock_screen_set)
    RelativeLayout remote_lock_screen_set;
    @BindView(R.id.one_touch_capture_switch_rl)
    RelativeLayout one_touch_capture_switch_rl;


    private boolean isImswitch = true;
    private boolean isShutDownswitch = false;
    private boolean isNetswitch = false;



    private static final int REFRESH_VIEW = 3;


    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == REFRESH_VIEW) {
                String s = (String) msg.obj;
                Log.d(TAG, "mmdfdf" + s);

                try {
                    JSONObject object = new JSONObject(s);

                    // optDouble yields NaN for a missing key. NaN is stored as the text "NaN", and
                    // parseDouble later reads it back as NaN.
                    Double latitude = object.optDouble("latitude");
                    Double lontitude = object.optDouble("lontitude");
                    String addr = object.optString("addrstr");

                    SpUtil.writeString("latitude", String.valueOf(latitude));
                    SpUtil.writeString("lontitude", String.valueOf(lontitude));
                    SpUtil.writeString("addr", String.valueOf(addr));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_remote_control);

        ButterKnife.bind(this);

        if(PRClien.getInstance() != null) {
            PRClien.getInstance().registerObserver(this);
        }

        initView();
    }

    private void initView() {
        top_view.setBackIconEnable(this);
        top_view.setTitle(getResources().getString(R.string.parent_app_set_text));

    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟页面统计
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        // 友盟事件统计
        MobclickAgent.onResume(this);
        // A location request is sent on every resume. The reply comes back through notify under
        // code 8210.
        setDeviceEvent("remote_control", "remote_location");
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
        super.onDestroy();

        if(PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @OnClick({R.id.remote_screenshot,
                R.id.remote_location_switch_rl,
                R.id.remote_lock_screen_set,
                R.id.one_touch_capture_switch_rl})
    public void buttonClick(View v) {
        switch (v.getId()) {
            case R.id.remote_location_switch_rl:
                String lat = SpUtil.readString("latitude");
                String lon = SpUtil.readString("lontitude");

                // An empty or never-saved coordinate becomes "0", so parseDouble does not throw
                // and the map opens at 0,0.
                if(TextUtils.isEmpty(lat)) {
                    lat = "0";
                }

                if(TextUtils.isEmpty(lon)) {
                    lon = "0";
                }

                Intent intent = new Intent(this, IMBaiduMapActivity.class);
                intent.putExtra("latitude", Double.parseDouble(lat));
                intent.putExtra("longitude", Double.parseDouble(lon));
                intent.putExtra("address", SpUtil.readString("addr"));

                startActivity(intent);
                break;
            case R.id.remote_lock_screen_set:
                //远端锁屏设置，用的是成人监督的ui
                Intent intent1 = new Intent(this, AdultSupervisionFragmentActivity.class);
                // If the supervision screen is already in the task, the activities above it are
                // cleared and it is brought to the front.
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("title", getString(R.string.parent_remote_lock_screen_text));
                startActivity(intent1);
                break;
            case R.id.remote_screenshot:
                //远端截屏ParentRemoteScreenshotActivity
                startActivity(ParentRemoteScreenshotActivity.class);
                break;
            case R.id.one_touch_capture_switch_rl:
                //一键抓拍 ParentRemoteCaptureActivity
                startActivity(ParentRemoteCaptureActivity.class);
                break;
        }
    }

    /**
     * 远端遥控
     */
    private void setDeviceEvent(String module, String event) {
        Context mContext = MainApplication.getInstance().getApplicationContext();
        // An event is sent only when both the network and the MQTT link are up. Otherwise a
        // reconnect is started and the user sees a toast.
        if (NetworkUtil.isNetworkConnected(mContext)) {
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
                         Account.getUserId(), "0", "1");


        Call<GetDevicePicResponse> call = NetworkClient.getInstance().getService(APIService.class).
                findDeviceScreenshot(request);
        call.enqueue(new retrofit2.Callback<GetDevicePicResponse>() {
            @Override
            public void onResponse(Call<GetDevicePicResponse> call, Response<GetDevicePicResponse> response) {
                Log.d(TAG, "response.toString()" + response.toString());

                if (response.isSuccessful() && response.body().isResult()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "deviceScreenshotList.size()" + response.body().data.deviceScreenshotList.size());
                            Log.d(TAG, "deviceScreenshotList.size()" + response.body().data.deviceScreenshotList.get(0).getImgUrl());
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<GetDevicePicResponse> call, Throwable t) {
                Log.d(TAG, "t.getMessage()" + t.getMessage());
                Log.d(TAG, "call" + call.toString());
            }
        });
    }


    /**
     * Every screen opened through this overload goes to login first when no account is signed in.
     */
    private void startActivity(Class clz) {
        if (!Account.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, clz));
        }
    }

    @Override
    public void notify(int code, int msg, Object arg) {
        switch (code) {
            case 257:
                break;
            case 258:
                ToastUtils.showToast(this, R.string.connect_fail);
                break;
            case 262:
                // Code 262 closes this screen.
                finish();
                break;
            case 259:
                ToastUtils.showToast(this, R.string.msg_family_network_unavailable);
                break;
            case 263:
                ToastUtils.showToast(this, R.string.connect_fail);
                break;
            case 8210: // 设备事件响应
                String response = arg.toString();
                Log.d(TAG, "PR_ADULT_SET_DEVICE_EVENT_RESP msg" + response);
                if (response == null) {
                    return;
                }

                try {
                    JSONObject json = new JSONObject(response);
                    String type = json.optString("type");
                    Message message = new Message();
                    message.what = REFRESH_VIEW;
                    // obj carries only the reply's type value. The REFRESH_VIEW handler parses it
                    // as a JSON object, so the stored location changes only when that value is
                    // JSON text. Any other value logs a JSONException.
                    message.obj = type;
                    mHandler.sendMessage(message);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception  e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
