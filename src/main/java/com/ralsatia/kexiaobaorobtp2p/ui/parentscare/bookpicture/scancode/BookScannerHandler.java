/*
 * Receives decoded barcodes from the scanner, confirms them with a beep and vibration, and passes
 * accepted codes to ScanCodeActivity's getBookPictureByCode through a main-thread Handler. init
 * must run first to bind the activity and prepare the beep. setScannerView must run before any
 * message that resumes or stops the preview, because those read the scanner reference. The Handler
 * also resumes the preview after a delay, handles two timeout codes, and can finish the activity.
 * destroy dismisses the dialog, removes the timeout messages, drops the activity and releases the
 * player.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.scancode;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.MyProgressDialog;
import com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp.IScannerHandler;
import com.google.zxing.Result;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.pub_utils.ToastUtils;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import timber.log.Timber;

public class BookScannerHandler implements IScannerHandler {

    private SoftReference<Activity> mActivity;
    /**
     * handleMessage dispatches on these codes, so they must stay distinct: 1 to 3 for the WHAT_
     * codes and 4 for the lookup request.
     */
    private static final int REQUEST_BOOPICTURE_BYCODE = 4;
    private static final int WHAT_TIME_OUT = 0x001;
    private static final int WHAT_RESUME_SCANN = 0x002;
    private static final int WHAT_GET_STATE_TIME_OUT = 0x003;
    private static final long REQUEST_TIME_OUT = 10 * 1000;
    private WeakReference<ZXingScannerView> mZXingScannerView;
    private MyProgressDialog dialog;
    /**
     * Cleared by initBeepSound when the ringer is not in normal mode, and never set back to true
     * here.
     */
    private boolean mCanPlayBeep = true;
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;
    private MediaPlayer mMmediaPlayer;
    private boolean mPrepareded = false;
    private boolean vibrate = true;
    private AudioManager audioService;
    public BookScannerHandler() {

    }

    @Override
    public void init(Activity activity) {
        mActivity = new SoftReference<>(activity);
        initBeepSound();
    }

    private boolean checkActivityNonNull() {
        return mActivity != null && mActivity.get() != null;
    }


    @Override
    public void RefreshView(int what) {
        // what is the message code, handled after 1000 ms. For example,
        // WHAT_RESUME_SCANN resumes the preview one second later.
        mHandler.sendEmptyMessageDelayed(what, 1000);
    }

    /**
     * Holds the last accepted code. It stays empty until a scan passes the login check, and a
     * rejected scan leaves the previous value.
     */
    private String scanResult = "";
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case WHAT_TIME_OUT: {
                    dismissDialog();
                    // On a timeout, scanning resumes at once instead of after the usual delay. The
                    // timeout toast is shown only while the activity is reachable.
                    mHandler.sendEmptyMessage(WHAT_RESUME_SCANN);
                    if (checkActivityNonNull())
                        ToastUtils.showToast(mActivity.get(), mActivity.get().getString(R.string.request_device_timeout));
                    break;
                }
                case WHAT_RESUME_SCANN: {
                    dismissDialog();
                    // Calling get on the weak reference assumes setScannerView has run; a cleared
                    // reference simply skips the resume.
                    ZXingScannerView zxingScannerView = mZXingScannerView.get();
                    if (zxingScannerView != null) {
                        zxingScannerView.resumeCameraPreview(BookScannerHandler.this);
                    }
                    break;
                }
                case WHAT_GET_STATE_TIME_OUT: {
                    dismissDialog();
                    finishHoldActivity();
                    break;
                }
                // The lookup runs from the message queue using the stored scanResult, so it sees
                // whatever value handlerSuccess saved last.
                case REQUEST_BOOPICTURE_BYCODE: {
                    if (checkActivityNonNull()) {
                        ((ScanCodeActivity)mActivity.get()).getBookPictureByCode(scanResult);
                    }
                    break;
                }

            }
        }

    };

    private void finishHoldActivity() {
        dismissDialog();
        stopTimeOutSchedule();
        if (checkActivityNonNull()) {
            mActivity.get().finish();
            mActivity.clear();
        }
    }

    private void stopTimeOutSchedule(){
        Timber.d("remove what");
        // Only the two timeout codes are removed; queued resume and lookup messages still run.
        // After destroy, the lookup finds no activity and does nothing.
        mHandler.removeMessages(WHAT_TIME_OUT);
        mHandler.removeMessages(WHAT_GET_STATE_TIME_OUT);
    }

    @Override
    public void setScannerView(ZXingScannerView zxingScannerView) {
        mZXingScannerView = new WeakReference<>(zxingScannerView);

    }

    @Override
    public void destroy() {
        dismissDialog();
        stopTimeOutSchedule();
        mActivity = null;
        if (mMmediaPlayer != null) mMmediaPlayer.release();
    }

    @Override
    public void handleResult(Result result) {
        playBeepSoundAndVibrate();
        handlerSuccess(result.getText());
        // The stop is posted, so it runs after the undelayed lookup message queued by
        // handlerSuccess. For a logged-out scan it runs before the delayed resume.
        mHandler.post(() -> {
            ZXingScannerView zxingScannerView = mZXingScannerView.get();
            if (zxingScannerView != null) {
                zxingScannerView.stopCameraPreview();
            }
        });
    }

    private void handlerSuccess(@NonNull String result) {
        stopTimeOutSchedule();
        if (!Account.isLogin()) {
            if(checkActivityNonNull()) {
                ToastUtils.showToast(mActivity.get(),mActivity.get().getString(R.string.not_logged_in));
            }
            // A scan made while logged out is dropped, and scanning resumes one second later.
            mHandler.sendEmptyMessageDelayed(WHAT_RESUME_SCANN,1 * 1000);
            return;
        }
        scanResult = result;

        ToastUtils.showToast(mActivity.get(),scanResult);

        mHandler.sendEmptyMessage(REQUEST_BOOPICTURE_BYCODE);
    }

    private void showDialog() {
        if (!checkActivityNonNull()) return;
        if (dialog == null) {
            dialog = new MyProgressDialog(mActivity.get());
        }
        DialogUtils.show(dialog);
    }

    private void dismissDialog() {
        DialogUtils.dismiss(dialog);
        dialog = null;
    }

    private void initBeepSound() {
        if (!checkActivityNonNull()) return;
        audioService = (AudioManager) mActivity.get().getSystemService(Context.AUDIO_SERVICE);
        audioService.getRingerMode();
        // Silent and vibrate ringer modes turn the beep off for this handler's whole life.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            mCanPlayBeep = false;
        }
        if (mCanPlayBeep && mMmediaPlayer == null) {
            // Routing volume keys to the music stream lets them adjust the beep, which plays on
            // that stream at one tenth volume.
            mActivity.get().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mPrepareded = false;
            mMmediaPlayer = new MediaPlayer();
            mMmediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Rewinding on completion lets the next start play the sound from the beginning.
            mMmediaPlayer.setOnCompletionListener(mediaPlayer -> mediaPlayer.seekTo(0));
            // Preparation is asynchronous; playBeepSoundAndVibrate plays nothing until this
            // listener has set the flag.
            mMmediaPlayer.setOnPreparedListener(mediaPlayer -> mPrepareded = true);
            AssetFileDescriptor assetFileDescriptor = mActivity.get().getResources().openRawResourceFd(R.raw.beep);
            try {
                mMmediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                        assetFileDescriptor.getStartOffset(),
                        assetFileDescriptor.getLength());
                assetFileDescriptor.close();
                mMmediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mMmediaPlayer.prepareAsync();
            } catch (IOException e) {
                // If the sound file cannot be read, the player reference is dropped and later
                // scans only vibrate.
                mMmediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (!checkActivityNonNull()) return;
        if (mCanPlayBeep && mMmediaPlayer != null && mPrepareded) {
            try {
                mMmediaPlayer.start();
            } catch (IllegalStateException e) {
                Timber.w(e);
            }
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) mActivity.get().getSystemService(Activity.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    @Override
    public String getScanResult() {
        return scanResult;
    }
}
