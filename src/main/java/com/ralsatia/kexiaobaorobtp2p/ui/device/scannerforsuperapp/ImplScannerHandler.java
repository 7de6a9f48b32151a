/*
 * Handles a decoded barcode on the scan screen. It beeps and vibrates, checks the text, pulls a
 * device id out of it, stores that id in Account and asks the MQTT SDK for the device's info,
 * connecting first when the SDK is offline. Each outcome, whether from SDK callbacks, delayed
 * timers or RefreshView, becomes a message code that mHandler's switch handles by dismissing the
 * progress dialog, showing a toast and usually resuming the camera preview. init must run before a
 * scan so the activity, beep player and listener exist, and destroy unregisters the listener and
 * releases the player.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.MyProgressDialog;
import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.lisenter.UserStateLisenter;
import com.google.zxing.Result;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.base.BaseEventMessage;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.network.APIMagicService;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_utils.GsonUtils;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.prirara.publiclib.rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONException;

import timber.log.Timber;

/**
 * 扫描结果处理
 */

public class ImplScannerHandler implements IScannerHandler {

    /**
     * Progress dialog shown while waiting for a reply. showDialog creates it lazily and
     * dismissDialog nulls it, so each wait gets a new instance.
     */
    private MyProgressDialog dialog;
    /**
     * Applied to both the left and right channels, a tenth of full volume.
     */
    private static final float BEEP_VOLUME = 0.1f;
    private static final long VIBRATE_DURATION = 200;  //震动的时间200ms
    /**
     * Codes 1 to 3 drive the timeouts and resuming the scan. The outcome codes start at 256, so
     * the two groups never collide in mHandler's switch.
     */
    private static final int WHAT_TIME_OUT = 1;
    private static final int WHAT_RESUME_SCANN = 2;
    private static final int WHAT_GET_STATE_TIME_OUT = 3;
    /**
     * 10 * 1000 = 10000 ms; after that WHAT_TIME_OUT fires unless dismissDialog has removed it
     * first.
     */
    private static final long REQUEST_TIME_OUT = 10 * 1000;//请求超时时间——10S

    /**
     * Outcome codes are sent with a one-second delay by the listener, handlerSuccess or
     * RefreshView.
     */
    private static final int CONNECT_SERVER_SUCCESS = 256;
    private static final int CONNECT_SERVER_FAIL = 257;
    private static final int NETWORK_IS_BAD = 258;       //网络问题
    private static final int SERVER_IS_DISCONNECT = 259; //云平台服务器问题

    private static final int DEVICE_IS_NOT_EXIST = 260;
    private static final int DEVICE_IS_NOT_ONLINE = 261;  //设备问题
    private static final int GET_DEVICE_INFO_RESPONCE = 262;
    private static final int GET_DEVICE_INFO_LIST_RESPONCE = 263;
    private static final int DEVICE_IS_WRONG = 264;

    private MediaPlayer mMmediaPlayer;
    private AudioManager audioService;
    private int mAudioMode;
    /**
     * Cleared when the ringer mode is not normal, so scans in silent or vibrate mode make no
     * sound.
     */
    private boolean mCanPlayBeep = true;
    /**
     * Set by the player's prepared callback, so start is only called once asynchronous preparation
     * has finished.
     */
    private boolean mPrepareded = false;
    /**
     * The weak and soft references let the view and activity be collected; each use checks get()
     * for null before touching the referent.
     */
    private WeakReference<ZXingScannerView> mZXingScannerView;
    private SoftReference<Activity> mActivity;
    /**
     * Read only by the WHAT_GET_STATE_TIME_OUT branch, which marks it offline.
     */
    private DeviceBean mCacheDeviceBean;
    private boolean vibrate = true;
    private String scanResult = "";


    /**
     * True only when init has run, destroy has not nulled the reference, and the activity has been
     * neither cleared by finishHoldActivity nor reclaimed. UI calls check this first.
     */
    private boolean checkActivityNonNull() {
        return mActivity != null && mActivity.get() != null;
    }

    @Override
    public void init(Activity activity) {
        // Soft reference, so this handler does not keep the activity alive.
        mActivity = new SoftReference<>(activity);
        initBeepSound();
        RalsatiaSDK.getInstance().setUserState(mListen);
    }

    /**
     * Clears the dialog and both timeouts before finishing, so no delayed message reaches the
     * finished activity. Clearing the reference makes later checkActivityNonNull calls return
     * false.
     */
    private void finishHoldActivity() {
        dismissDialog();
        stopTimeOutSchedule();
        if (checkActivityNonNull()){
            mActivity.get().finish();
            mActivity.clear();
        }
    }

    /**
     * Only these two timers are cancelled; queued messages such as WHAT_RESUME_SCANN still run.
     */
    private void stopTimeOutSchedule() {
        Timber.d("remove what");
        mHandler.removeMessages(WHAT_TIME_OUT);
        mHandler.removeMessages(WHAT_GET_STATE_TIME_OUT);
    }

    @Override
    public void setScannerView(ZXingScannerView zxingScannerView) {
        mZXingScannerView = new WeakReference<>(zxingScannerView);
    }

    /**
     * Unregisters the SDK listener only while mListen is still the registered one, so a listener
     * set by another screen is not dropped. Nulling mActivity makes later handler branches skip
     * their toasts.
     */
    @Override
    public void destroy() {
        dismissDialog();
        stopTimeOutSchedule();
        if (RalsatiaSDK.getInstance().getUserState() == mListen) {
            RalsatiaSDK.getInstance().setUserState(null);
        }
        mActivity = null;
        if (mMmediaPlayer != null) {
            mMmediaPlayer.release();
        }
    }

    /**
     * The beep runs before validation, so every decode gives feedback. An invalid result toasts
     * and resumes the preview at once. A valid one starts the request and stops the preview, which
     * WHAT_RESUME_SCANN restarts later.
     */
    @Override
    public void handleResult(Result rawResult) {
        playBeepSoundAndVibrate();
        if (!ScannerHelper.checkoutScannerResult(rawResult)) {
            mHandler.post(()->{
                if (checkActivityNonNull()) {
                    ToastUtils.showToast(mActivity.get(),R.string.check_words);
                }

                /**等待处理完成之后，启动扫描框*/
                ZXingScannerView scannerView = mZXingScannerView.get();
                if (scannerView != null){
                    scannerView.resumeCameraPreview(this);
                }
            });
            return;
        }
        handlerSuccess(rawResult.getText());
        /**等待处理完成之后，关闭扫描框*/
        mHandler.post(()->{
            ZXingScannerView scannerView = mZXingScannerView.get();
            if (scannerView != null){
                scannerView.stopCameraPreview();
            }

        });
    }

    /**
     * Text containing deviceid keeps only what follows the last '=', so "a?deviceid=AB12" gives
     * "AB12". With no '=', lastIndexOf returns -1, substring(0) applies and the whole text is
     * kept.
     */
    private void handlerSuccess(@NonNull String content) {
        // Drops the timeouts of an earlier scan before scheduling new ones.
        stopTimeOutSchedule();
        if (!Account.isLogin()) {
            if (checkActivityNonNull()) {
                ToastUtils.showToast(mActivity.get(),mActivity.get().getString(R.string.not_logged_in));
            }
            // When not logged in, no request is sent and scanning resumes after one second.
            mHandler.sendEmptyMessageDelayed(WHAT_RESUME_SCANN,1000);
            return;
        }
        scanResult = content;
        if (scanResult.contains("deviceid")){
            int lastIndexOf = scanResult.lastIndexOf("=");
            scanResult = scanResult.substring(lastIndexOf + 1,scanResult.length());
        }
        Account.setDeviceId(scanResult);
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            // When the MQTT link is down, the request is deferred and connectComplete sends it
            // once the link is up. For that reason the listener is set here if none is registered.
            if(!RalsatiaSDK.getInstance().isConnected()) {
                if(null == RalsatiaSDK.getInstance().getUserState()) {
                    RalsatiaSDK.getInstance().setUserState(mListen);
                }
                ReconnectionMqtt.getInstance().connectMqttServer();
            } else {
                getdeviceinfoRequest();
            }
            // The dialog and the 10-second timeout are set on both paths. A reply code or
            // WHAT_RESUME_SCANN dismisses the dialog, and dismissing also cancels the timeout.
            showDialog();
            mHandler.sendEmptyMessageDelayed(WHAT_TIME_OUT, REQUEST_TIME_OUT);
        } else {
            // Without a network there is no dialog and no timeout, only the network toast and a
            // resume one second later.
            mHandler.sendEmptyMessageDelayed(NETWORK_IS_BAD,1000);
        }
    }


    /**
     * Reads both ids back from Account, where handlerSuccess stored the device id, so
     * connectComplete can call this without arguments.
     */
    private void getdeviceinfoRequest() {
        String userId = Account.getUserId();
        String devicesn = Account.getDeviceId();
        Timber.d("scanner :get device info , user_id:%s, deviceid:%s",userId,devicesn);
        RalsatiaSDK.getInstance().getDeviceInfo(userId,devicesn,"YOUR_APP_KEY");
    }

    /**
     * Reuses a dialog that still exists and shows it only when hidden, so repeated calls don't
     * stack dialogs.
     */
    private void showDialog() {
        if (!checkActivityNonNull()){
            return;
        }
        if (dialog == null) {
            dialog = new MyProgressDialog(mActivity.get());
        }
        if (!dialog.isShowing()) {
            DialogUtils.show(dialog);
        }
    }

    private void dismissDialog() {
        // The reply timeout belongs to the dialog: it goes when the dialog does.
        mHandler.removeMessages(WHAT_TIME_OUT);
        DialogUtils.dismiss(dialog);
        dialog = null;
    }


    /**
     * Reads the ringer mode once, so later mode changes are not seen. An existing player is kept
     * rather than rebuilt. setVolumeControlStream makes the volume keys adjust the music stream
     * the beep plays on.
     */
    private void initBeepSound() {
        if (!checkActivityNonNull()){
            return;
        }
        audioService = (AudioManager) mActivity.get().getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioService.getRingerMode();
        //如果是静音或者震动模式
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            //不播放提示音
            mCanPlayBeep = false;
        } else {
            mCanPlayBeep = true;
        }
        if (!mCanPlayBeep || mMmediaPlayer != null) {
            return;
        }
        mActivity.get().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mPrepareded = false;
        mMmediaPlayer = new MediaPlayer();
        mMmediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Rewinds after each play so the next start plays from the beginning.
        mMmediaPlayer.setOnCompletionListener(mediaPlayer1 -> mediaPlayer1.seekTo(0));
        mMmediaPlayer.setOnPreparedListener(mediaPlayer -> mPrepareded = true);
        AssetFileDescriptor assetFileDescriptor = mActivity.get().getResources().openRawResourceFd(R.raw.beep);
        try {
            mMmediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            mMmediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            mMmediaPlayer.prepareAsync();
        } catch (IOException e) {
            // Without a player no beep is played, but vibration still works.
            mMmediaPlayer = null;
        }
    }

    /**
     * The sound needs a prepared player. Vibration needs only the activity, since vibrate is never
     * set false in this class.
     */
    private void playBeepSoundAndVibrate() {
        if (!checkActivityNonNull()){
            return;
        }
        if (mCanPlayBeep && mMmediaPlayer != null && mPrepareded) {
            try {
                mMmediaPlayer.start();
            } catch (IllegalStateException e) {
                Timber.w(e);
            }
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) mActivity.get().getSystemService(Context.VIBRATOR_SERVICE);
            //震动200ms
            vibrator.vibrate(VIBRATE_DURATION);  //震动的时间200ms
        }
    }

    @Override
    public String getScanResult() {
        return scanResult;
    }

    /**
     * Lets callers feed any message code into mHandler after one second. For example,
     * DEVICE_IS_NOT_ONLINE shows its toast and resumes scanning.
     */
    @Override
    public void RefreshView(int what) {
        mHandler.sendEmptyMessageDelayed(what,1000);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so it
     * must be built on a looper thread; the dialog, toast and preview work all run there.
     */
    public Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            Log.d("ImplScannerHandler", "ImplScannerHandler" + msg.what);
            switch (msg.what) {
                // This branch only resumes scanning and toasts; connectComplete sends the
                // device-info request itself. Resuming also dismisses the dialog, which cancels
                // the 10-second timeout.
                case CONNECT_SERVER_SUCCESS:
                    sendEmptyMessage(WHAT_RESUME_SCANN);
                    if (checkActivityNonNull()) {
                        ToastUtils.showToast(mActivity.get(),mActivity.get().getString(R.string.msg_mqtt_connect_success));

                    }
                    break;
                // Each failure branch dismisses the dialog, queues WHAT_RESUME_SCANN so the camera
                // restarts, and toasts its own message if the activity is still there.
                case CONNECT_SERVER_FAIL:
                    dismissDialog();
                    sendEmptyMessage(WHAT_RESUME_SCANN);
                    if (checkActivityNonNull()) {
                        ToastUtils.showToast(mActivity.get(),mActivity.get().getString(R.string.connect_fail));

                    }
                    break;
                case NETWORK_IS_BAD:
                    dismissDialog();
                    sendEmptyMessage(WHAT_RESUME_SCANN);
                    if (checkActivityNonNull()) {
                        ToastUtils.showToast(mActivity.get(),mActivity.get().getString(R.string.msg_family_network_unavailable));

                    }
                    break;
                case SERVER_IS_DISCONNECT:
                    dismissDialog();
                    sendEmptyMessage(WHAT_RESUME_SCANN);
                    if (checkActivityNonNull()) {
                        ToastUtils.showToast(mActivity.get(),mActivity.get().getString(R.string.connect_fail));

                    }
                    break;
                // The device-state branches use a long Toast directly rather than ToastUtils.
                case DEVICE_IS_NOT_ONLINE:
                    dismissDialog();
                    sendEmptyMessage(WHAT_RESUME_SCANN);
                    if (checkActivityNonNull()) {
                        Toast.makeText(mActivity.get(), mActivity.get().getString(R.string.the_device_is_not_online), Toast.LENGTH_LONG).show();
                    }
                    break;

                case DEVICE_IS_WRONG:
                    dismissDialog();
                    sendEmptyMessage(WHAT_RESUME_SCANN);
                    if (checkActivityNonNull()) {
                        Toast.makeText(mActivity.get(), mActivity.get().getString(R.string.the_device_is_wrong), Toast.LENGTH_LONG).show();
                    }
                    break;

                case DEVICE_IS_NOT_EXIST:
                    dismissDialog();
                    sendEmptyMessage(WHAT_RESUME_SCANN);
                    if (checkActivityNonNull()) {
                        ToastUtils.showToast(mActivity.get(),mActivity.get().getString(R.string.check_words));
                    }
                    break;
                // Replies only close the dialog, which also cancels the timeout; the preview stays
                // stopped.
                case GET_DEVICE_INFO_RESPONCE:
                    dismissDialog();
                    break;
                case GET_DEVICE_INFO_LIST_RESPONCE:
                    dismissDialog();
                    break;
                // Reached only when nothing dismissed the dialog within REQUEST_TIME_OUT.
                case WHAT_TIME_OUT:
                    dismissDialog();
                    sendEmptyMessage(WHAT_RESUME_SCANN);
                    if (checkActivityNonNull()) {
                        ToastUtils.showToast(mActivity.get(),mActivity.get().getString(R.string.request_device_timeout));
                    }
                    break;
                // dismissDialog runs here too because this message is also queued directly, after
                // the login check and from CONNECT_SERVER_SUCCESS.
                case WHAT_RESUME_SCANN: {
                    dismissDialog();
                    ZXingScannerView scannerView = mZXingScannerView.get();
                    if (scannerView != null) {
                        scannerView.resumeCameraPreview(ImplScannerHandler.this);
                    }
                    break;
                }
                // Ends the screen instead of resuming: the cached device is marked offline and
                // passed to postDeviceBean before finishHoldActivity runs.
                case WHAT_GET_STATE_TIME_OUT:
                    dismissDialog();
                    mCacheDeviceBean.setOnline(false);
                    postDeviceBean();
                    finishHoldActivity();
                    break;
                default:
                    break;
            }
        }
    };

    private void postDeviceBean() {
    }

    /**
     * Registered with the SDK by init or handlerSuccess. The callbacks turn connection events into
     * message codes with a one-second delay.
     */
    public UserStateLisenter mListen = new UserStateLisenter() {

        @Override
        public void connectComplete(boolean reconnect,String serverURI) {
            mHandler.sendEmptyMessageDelayed(CONNECT_SERVER_SUCCESS,1000);
            getdeviceinfoRequest();
        }

        @Override
        public void connectFailed(Throwable cause) {
            mHandler.sendEmptyMessageDelayed(CONNECT_SERVER_FAIL,1000);
        }

        @Override
        public void connectionLost(Throwable cause) {
            // When the connection drops, this checks reachability and then calls the user-state
            // API synchronously. A false ping is filtered out, so nothing further happens.
            new NetworkUtil(MainApplication.getInstance().getApplicationContext()).ping()
                    .filter(aBoolean -> aBoolean)
                    .map(aBoolean -> NetworkClient.getInstance()
                            .getService(APIMagicService.class)
                            .getUserState(Account.getUserId())
                            .execute())
                    .map(response -> {
                        // An unsuccessful response or unparsable JSON gives 0, which
                        // onUserStateChanged treats as no change.
                        if (response.isSuccessful()) {
                            try {
                                return GsonUtils.getIntData("totalNum", GsonUtils.toJson(response.body()));
                            } catch (JSONException ignored) {
                            }
                        }
                        return 0;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onUserStateChanged, throwable -> {
                        Timber.w(throwable);
                        onUserStateChanged(0);
                    });
        }

        // A positive totalNum logs the user out locally, broadcasts EVENT_LOGOUT with the user id
        // and sends a message to the application.
        private void onUserStateChanged(int totalNum) {
            if (totalNum > 0) {
                Account.setLogin(false);
                RxBus.getDefault().post(new BaseEventMessage<>(BaseEventMessage.EVENT_LOGOUT, Account.getUserId()));
                MainApplication.getInstance().sendHandleMessage(null,'\u0106');
            }
        }

        @Override
        public void netLost(Throwable cause) {
            mHandler.sendEmptyMessageDelayed(NETWORK_IS_BAD,1000);
        }

        @Override
        public void mqttDisconnect(){
        }
    };
}
