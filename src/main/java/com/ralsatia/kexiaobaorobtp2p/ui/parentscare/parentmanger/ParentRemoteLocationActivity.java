package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.SpUtil;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 远端定位: where the robot is. Shows the last location kept in SpUtil ("latitude", "lontitude", "addr", as
 * ParentRemoteControlActivity stores them) and asks the robot for a new one (set_device_event remote_control /
 * remote_location) each time it comes to the front; the reply's type carries the location as JSON. There is no
 * map SDK here, so the map view is a text with the coordinates.
 */
public class ParentRemoteLocationActivity extends AppCompatActivity implements IObserver {

    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    @BindView(R.id.timeTextView)
    TextView timeTextView;
    @BindView(R.id.addressTextView)
    TextView addressTextView;
    @BindView(R.id.bmap_View)
    TextView MapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_remote_location);
        ButterKnife.bind(this);
        top_view.setBackIconEnable(this);
        top_view.setTitle(getString(R.string.parent_remote_location_text));
        show(SpUtil.readString("latitude"), SpUtil.readString("lontitude"), SpUtil.readString("addr"),
                SpUtil.readString("location_time"));
        PRClien.getInstance().registerObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (RalsatiaSDK.getInstance().isConnected()) {
            RalsatiaSDK.getInstance().adultSetDeviceEvent(Account.getUserId(), Account.getDeviceId(),
                    Account.getUserId(), "remote_control", "remote_location");
        } else {
            ReconnectionMqtt.getInstance().connectMqttServer();
        }
    }

    @Override
    protected void onDestroy() {
        PRClien.getInstance().unRegisterObserver(this);
        super.onDestroy();
    }

    private void show(String latitude, String longitude, String address, String time) {
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            MapView.setText(R.string.parent_remote_location_none_text);
            return;
        }
        MapView.setText(getString(R.string.parent_remote_location_value_text, latitude, longitude));
        addressTextView.setText(address);
        timeTextView.setText(time);
    }

    @Override
    public void notify(int what, int arg, Object data) {
        if (what != 8210 || data == null) {
            return;
        }
        try {
            JSONObject location = new JSONObject(new JSONObject(data.toString()).optString("type"));
            if (!location.has("latitude")) {
                return;
            }
            String latitude = String.valueOf(location.optDouble("latitude"));
            String longitude = String.valueOf(location.optDouble("lontitude"));
            String address = location.optString("addrstr");
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            SpUtil.writeString("latitude", latitude);
            SpUtil.writeString("lontitude", longitude);
            SpUtil.writeString("addr", address);
            SpUtil.writeString("location_time", time);
            runOnUiThread(() -> show(latitude, longitude, address, time));
        } catch (JSONException notLocation) {
            // another event's reply
        }
    }
}
