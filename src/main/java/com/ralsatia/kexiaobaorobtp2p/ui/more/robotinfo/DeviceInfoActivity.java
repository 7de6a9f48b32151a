package com.ralsatia.kexiaobaorobtp2p.ui.more.robotinfo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

/**
 * The current robot's own information: name, id, software version and its administrator.
 */
public class DeviceInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_info_layout);
        ImmersionTopView topView = findViewById(R.id.top_view);
        topView.setTitle(getString(R.string.device_info_title_text));
        topView.setBackIconEnable(this);
        DeviceBean deviceBean = MainApplication.getInstance().getmDeviceBean();
        if (deviceBean == null) {
            return;
        }
        String name = deviceBean.getDeviceName() != null ? deviceBean.getDeviceName() : deviceBean.getDeviceTypeName();
        ((TextView) findViewById(R.id.device_name_text)).setText(name);
        ((TextView) findViewById(R.id.device_id_text)).setText(deviceBean.getDeviceId());
        ((TextView) findViewById(R.id.device_version_text)).setText(deviceBean.getDeviceVersion());
        ((TextView) findViewById(R.id.device_admin_text)).setText(Account.getOwnername());
    }
}
