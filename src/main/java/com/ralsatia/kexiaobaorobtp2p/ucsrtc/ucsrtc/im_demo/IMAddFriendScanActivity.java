/*
 * Scans QR codes with the camera and looks up the device id found in them on the server. onStart
 * starts the preview and spotting, and onScanQRCodeSuccess reads the deviceid query parameter
 * through parse. It rejects the user's own mobile, the current device and ids CommonUtil.isPhone
 * accepts, and otherwise calls RalsatiaSDK.getFriendInfo. The reply reaches notify through the
 * PRClien observer registered in onCreate and removed in onDestroy, with friendDeviceId carrying
 * the scanned id between the two. A found device opens IMAddFriendUserDetailActivity, and any
 * result from it finishes this screen with RESULT_OK.
 */
package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.mydefineview.YzxTopBar;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.CommonUtil;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.base.BaseActivity;
import com.prirara.publiclib.model.repository.Account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IMAddFriendScanActivity extends BaseActivity implements QRCodeView.Delegate,IObserver{
    private static final String TAG = IMAddFriendScanActivity.class.getSimpleName();
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

    private YzxTopBar yzxTopBar;
    private RelativeLayout mImgBackLayout;
    private ZXingView mZXingView;
    /**
     * Id taken from the last QR code that had a deviceid parameter; notify passes it to the detail
     * screen, so it must be set before the reply arrives. Starts as an empty string, not null.
     */
    private String friendDeviceId="";

    /**
     * Turns codes posted by notify into toasts. The handler is created with the activity and runs
     * on that thread, whichever thread calls notify. Codes without a case here, such as the 262
     * posted on success, do nothing.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 259:
                    Toast.makeText(IMAddFriendScanActivity.this,getString(R.string.im_chat_find_device_error),Toast.LENGTH_LONG).show();
                    break;
                case 260:
                    Toast.makeText(IMAddFriendScanActivity.this,getString(R.string.im_chat_device_unline),Toast.LENGTH_LONG).show();
                    break;
                case 261:
                    Toast.makeText(IMAddFriendScanActivity.this,getString(R.string.im_friend_info_error),Toast.LENGTH_LONG).show();
                    break;

            }

        }
    };

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_scan);

        // The observer registration is what routes server replies into notify; it is skipped when
        // PRClien has no instance, and onDestroy undoes it.
        if (PRClien.getInstance()!=null)
            PRClien.getInstance().registerObserver(this);

        yzxTopBar = (YzxTopBar) findViewById(R.id.yzx_topbar_disinfo);
        yzxTopBar.setTitle(getString(R.string.im_add_friend_search_friend_title));

        mImgBackLayout = (RelativeLayout) findViewById(R.id.imbtn_back);
        // The activity itself is the listener, and onClick only reacts to this back area.
        mImgBackLayout.setOnClickListener(this);

        mZXingView = (ZXingView) findViewById(R.id.zxingview);
        // Decoded text and camera events come back through this activity's QRCodeView.Delegate
        // methods.
        mZXingView.setDelegate(this);

    }



    @Override
    public void onClick(View v) {
        if(v == mImgBackLayout){
            finish();
        }
    }



    @Override
    protected void onStart() {
        // Camera and spotting restart on every onStart, pairing with stopCamera in onStop, so
        // scanning resumes each time the screen becomes visible again.
        super.onStart();
        // 预览
        if (mZXingView!=null){
            mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别二维码
            mZXingView.startSpotAndShowRect(); // 显示扫描框并开始识别二维码
        }
    }

    /**
     * Each visible period opens the camera once in onStart and closes it here.
     */
    @Override
    protected void onStop() {
        // 关闭摄像头预览
        if (mZXingView!=null)
            mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mZXingView!=null)
            mZXingView.onDestroy(); // 销毁二维码扫描控件

        // Removes this observer first and then calls release on the same PRClien instance.
        if (PRClien.getInstance()!=null){
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
        }
        super.onDestroy();
    }

    /**
     * Gives 200 ms of vibration after each decoded code that carries a deviceid, accepted or
     * rejected.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * Called with the decoded text. Each path here ends in startSpot, so the camera keeps looking
     * for codes after any result.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        UrlEntity url = parse(result);

        // params is null when the text has no '?', so a plain code such as 'hello' takes the early
        // return below without vibrating.
        Map<String, String> map = url.params;
        // 二维码中没有 deviceid 参数时继续扫描
        if (map == null || map.get("deviceid") == null) {
            mZXingView.startSpot();
            return;
        }
        Log.i(TAG, "result: map:"+map.size());
        Log.i(TAG, "result: map:"+map.get("deviceid"));
        // Stored before validation, so even a rejected id replaces the previous one.
        friendDeviceId = map.get("deviceid");

        // Only the first matching check applies: the user's own mobile, then the current device
        // from MainApplication, then any id CommonUtil.isPhone accepts. Each shows a toast and
        // sends nothing. Comparisons use the upper-cased, trimmed id, so ' ab12 ' is compared as
        // 'AB12'.
        if (TextUtils.equals(friendDeviceId.toUpperCase().trim(), Account.getUserMobile())){
            Toast.makeText(IMAddFriendScanActivity.this,getString(R.string.im_friend_self_error),Toast.LENGTH_LONG).show();
        } else if (TextUtils.equals(friendDeviceId.toUpperCase().trim(), MainApplication.getInstance().getmDeviceBean().getDeviceId().trim())){
            Toast.makeText(IMAddFriendScanActivity.this,getString(R.string.im_device_baby_error),Toast.LENGTH_LONG).show();
        } else if (CommonUtil.isPhone(friendDeviceId.toUpperCase().trim())) {
            Toast.makeText(IMAddFriendScanActivity.this,getString(R.string.im_chat_add_user_error),Toast.LENGTH_LONG).show();
        }else {
            // The request is sent only while the SDK reports a connection; otherwise nothing is
            // sent and no message appears. The id goes out upper-cased, while friendDeviceId keeps
            // its scanned case.
            if (RalsatiaSDK.getInstance().isConnected()){
                RalsatiaSDK.getInstance().getFriendInfo(Account.getUserId(),null,friendDeviceId.toUpperCase());
            }
        }

        // Vibration and the restart run for rejected ids as well; only a code with no deviceid
        // returns early.
        vibrate();
        mZXingView.startSpot();
    }

    /**
     * Appends the darkness hint when the camera reports low light and removes it when light
     * returns. The contains checks keep repeated callbacks from adding the hint twice.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Keeps only the text before the hint, which restores the tip as it was before the
                // append.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    /**
     * Result of parse: the text before the first '?' and the query pairs. Both stay null for null
     * or blank input, and params stays null when there is no query.
     */
    public static class UrlEntity {
        public String baseUrl;
        public Map<String, String> params;
    }
    /**
     * Splits text into a base and key=value pairs. Example: ' x?deviceid=AB&k ' is trimmed, giving
     * baseUrl 'x' and params {deviceid=AB, k=''}. Only the part between the first and second '?'
     * is read. A value split on another '=' keeps its first piece, so 'a=b=c' stores b. A repeated
     * key keeps its last value.
     */
    public static UrlEntity parse(String url){
        UrlEntity urlEntity = new UrlEntity();
        if(url == null){
            return urlEntity;
        }
        url = url.trim();
        if(url.equals("")){
            return urlEntity;
        }

        String [] urlParts = url.split("\\?");
        urlEntity.baseUrl = urlParts[0];
        if(urlParts.length == 1){
            return urlEntity;
        }
        //进行参数解析
        String [] params = urlParts[1].split("&");
        urlEntity.params = new HashMap<String,String>();
        for (String tmpParam : params) {
            String [] tmpParamParts = tmpParam.split("=");
            urlEntity.params.put(tmpParamParts[0], tmpParamParts.length > 1 ? tmpParamParts[1] : "");
        }
        return urlEntity;
    }
    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {
    }

    /**
     * PRClien observer callback. The code argument is not used, a null payload is dropped, and
     * tags other than the two cases are ignored. Both cases parse the payload as JSON and treat
     * error_no '0' as found.
     */
    @Override
    public void notify(int observerTag, int code, Object parm) {
        if (parm == null)
            return;
        String json = parm.toString();
        switch (observerTag){
            case 8217:{
                try {
                    JSONObject obj = new JSONObject(json);
                    String error_no = obj.optString("error_no");
                    String error_msg = obj.optString("error_msg");
                    String device_state = obj.optString("device_state");
                    String version_nick_name = obj.optString("version_nick_name");

                    // optString returns '' for a missing field, so a reply without error_no counts
                    // as a failure and posts 259. On success the detail screen gets friendDeviceId
                    // as scanned and the server's nickname, and its result comes back to
                    // onActivityResult.
                    if (TextUtils.equals(error_no, "0")){
                        //服务器成功查找该设备
                        Message msgss = Message.obtain();
                        msgss.what = 262;
                        handler.sendMessage(msgss);
                        Intent it = new Intent(IMAddFriendScanActivity.this,IMAddFriendUserDetailActivity.class);
                        it.putExtra("friendDeviceId",friendDeviceId);
                        it.putExtra("nickName",version_nick_name);
                        startActivityForResult(it,0);

                    }else{
                        //该设备没有在服务中注册，不可能被找到
                        Message msg = Message.obtain();
                        msg.what = 259;
                        handler.sendMessage(msg);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }break;
            // Same flow as the case above, but the nickname extra is empty and a failure posts
            // 261.
            case 12310:{
                try {
                    JSONObject obj = new JSONObject(json);
                    String error_no = obj.optString("error_no");
                    String error_msg = obj.optString("error_msg");

                    if (TextUtils.equals(error_no, "0")){
                        //服务器成功查找该设备
                        Message msg = Message.obtain();
                        msg.what = 262;
                        handler.sendMessage(msg);
                        Intent it = new Intent(IMAddFriendScanActivity.this,IMAddFriendUserDetailActivity.class);
                        it.putExtra("friendDeviceId",friendDeviceId);
                        it.putExtra("nickName","");
                        startActivityForResult(it,0);


                    }else{
                        Message msg = Message.obtain();
                        msg.what = 261;
                        handler.sendMessage(msg);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }break;
        }
    }

    /**
     * Whatever the detail screen returns, including a cancel, this screen reports RESULT_OK and
     * closes, so the result passes back to its own caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_OK);
        finish();
    }
}
