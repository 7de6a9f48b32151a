package com.ralsatia.kexiaobaorobtp2p.ui.more.wifi;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the password of the chosen Wi-Fi network and shows the network as a QR code, which the
 * robot's camera reads to join it.
 */
public class WifiConnectDialog extends Dialog {

    private static final int QR_SIZE = 400;

    private final String mSsid;
    private EditText mPasswordEdit;
    private ImageView mQrImage;
    private TextView mTipText;

    public WifiConnectDialog(Context context, int themeResId, String ssid) {
        super(context, themeResId);
        mSsid = ssid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_connect);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.wifi_ssid_text)).setText(mSsid);
        mPasswordEdit = findViewById(R.id.wifi_password_edit);
        mQrImage = findViewById(R.id.wifi_qr_image);
        mTipText = findViewById(R.id.wifi_qr_tip_text);
        findViewById(R.id.wifi_connect_btn).setOnClickListener(v -> showCode());
        findViewById(R.id.wifi_cancel_btn).setOnClickListener(v -> dismiss());
    }

    private void showCode() {
        String password = mPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(getContext(), R.string.wifi_password_hint);
            return;
        }
        try {
            JSONObject network = new JSONObject();
            network.put("ssid", mSsid);
            network.put("password", password);
            Bitmap code = DeviceWifiActivity.createQRImage(network.toString(), QR_SIZE, QR_SIZE);
            mQrImage.setImageBitmap(code);
            mQrImage.setVisibility(View.VISIBLE);
            mTipText.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
