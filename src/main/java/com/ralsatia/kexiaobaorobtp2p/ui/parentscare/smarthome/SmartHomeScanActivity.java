/*
 * Shows a camera QR scanner and, on a successful scan, opens the smart home web page with the
 * scanned text as its url, then finishes. The ZXingView is looked up in onCreate, started in
 * onStart and stopped in onStop, so scanning runs only while the activity is visible, and
 * onDestroy releases it. Scan results and brightness changes arrive through the
 * QRCodeView.Delegate callbacks. The static parse() splits a URL into its base and query
 * parameters.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.smarthome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.IMAddFriendScanActivity;
import com.prirara.publiclib.base.BaseActivity;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

import java.util.HashMap;
import java.util.Map;

public class SmartHomeScanActivity extends BaseActivity implements QRCodeView.Delegate{

    private static final String TAG = IMAddFriendScanActivity.class.getSimpleName();
    @BindView(R.id.top_view)
    ImmersionTopView top_view;

    private ZXingView mZXingView;
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    /**
     * Time of the last accepted scan in milliseconds; the starting value of zero lets the first
     * scan through.
     */
    private long mOldTime = 0;

    public static void launch(Context context){
        context.startActivity(new Intent(context, SmartHomeScanActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_home_scan);
        ButterKnife.bind(this);
        top_view.setTitle(getString(R.string.smart_home_text_title));
        top_view.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SmartHomeScanActivity.this.finish();
            }
        });
        // The scanner is found by id rather than bound, so it is null if the layout lacks it; the
        // lifecycle methods check for that.
        mZXingView = (ZXingView) findViewById(R.id.zxingview);

        mZXingView.setDelegate(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (mZXingView != null){
            mZXingView.startCamera();
            // Starts decoding and draws the scan box; the camera must be started first.
            mZXingView.startSpotAndShowRect();
        }
    }

    @Override
    protected void onStop() {
        if (mZXingView != null) {
            mZXingView.stopCamera();
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mZXingView != null){
            mZXingView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View view) {

    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    public static class UrlEntity {
        public String baseUrl;
        public Map<String, String> params;
    }

    public static UrlEntity parse(String url) {
        UrlEntity entity = new UrlEntity();
        if (url == null) {
            return entity;
        }
        url = url.trim();
        if (url.equals("")) {
            return entity;
        }
        String[] arr = url.split("\\?");
        entity.baseUrl = arr[0];
        if (arr.length == 1) {
            return entity;
        }
        arr = arr[1].split("&");
        entity.params = new HashMap<>();
        for (String str : arr) {
            String[] paramArr = str.split("=");
            // A parameter without "=" gets an empty value
            entity.params.put(paramArr[0], paramArr.length > 1 ? paramArr[1] : "");
        }
        return entity;
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        Map<String, String> params = parse(result).params;

        // Ignore repeated scans within three seconds
        if (System.currentTimeMillis() - mOldTime > 3000) {
            mOldTime = System.currentTimeMillis();
            Intent intent = new Intent(this, WebViewSmartHomeActivity.class);
            // The empty tag sends WebViewSmartHomeActivity into its branch that opens the
            // authorize page for this url.
            intent.putExtra("url", result);
            intent.putExtra("tag", "");
            startActivity(intent);
            finish();
        }

        // Runs for every result, including results the time check ignores.
        vibrate();

        // Restarts decoding for the next code.
        mZXingView.startSpot();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Adds a fixed hint line to the scan box tip while the scene is dark and removes it
        // otherwise; the contains checks keep the hint from being added twice.
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cutting the tip at the hint also drops anything that was appended after it.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, whatever its code, ends the scanner with RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
