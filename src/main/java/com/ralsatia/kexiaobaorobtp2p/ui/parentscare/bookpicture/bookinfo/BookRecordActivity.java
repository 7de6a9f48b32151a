/*
 * Records a spoken reading for each page of a picture book, plays it back, and on the last page
 * hands the recordings to a device over UDP. Page content comes from the PRClien singleton, which
 * this activity observes through notify(); its message codes either update the UI directly or are
 * posted to mBookRecordhandler. The record button drives a four-state machine held in type (1
 * ready, 2 recording, 3 recorded, 4 playing), while a five-minute MyCountDownTimer advances the
 * clock label and progress bar. Each page's take goes to a per-page file whose path
 * setDefaultFilePath builds just before MediaRecorder starts. Swiping between pages is blocked
 * through isTouch while a take is being recorded or played.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookinfo;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.log.LogUtil;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.gallery.filesynchronize.server.UDPManager;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookInfoItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookItem;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BookRecordActivity extends MvpAppCompatActivity implements IObserver, ViewPageAdapter.OnItemClickListener {
    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    @BindView(R.id.bookpicture_page)
    TextView mCurrentPage;
    @BindView(R.id.view_page)
    ViewPager mPageView;
    @BindView(R.id.try_listen_text)
    TextView mListenText;
    @BindView(R.id.re_recode_text)
    TextView mReRcord;
    @BindView(R.id.recode_next_text)
    TextView mRcordNext;
    @BindView(R.id.book_record_start_time)
    TextView mStartTimeText;
    @BindView(R.id.book_img_left)
    ImageView mBookPicLeft;
    @BindView(R.id.book_img_right)
    ImageView mBookPicRight;
    @BindView(R.id.book_picture_info_record_bar_layout)
    RelativeLayout mRecordBar;
    @BindView(R.id.book_picture_info_record_icon)
    ImageView mRecordIcon;
    @BindView(R.id.progress_bar_img)
    ProgressBar mProgressBar;
    @BindView(R.id.book_picture_show_layout)
    RelativeLayout mRelyView;
    @BindView(R.id.book_picture_show_editor)
    TextView mEditorText;

    private boolean isRecord = false;
    private boolean isListen = false;
    /**
     * Record-button state: 1 ready to record, 2 recording, 3 take finished and ready to listen, 4
     * playing the take. buttonClick, onPageSelected, the timer's onFinish and the player's
     * completion listener all move it.
     */
    private int type = 1;
    /**
     * Index of the page shown in mPageView, kept current by onPageSelected. It picks the file name
     * in setDefaultFilePath and decides whether the next button finishes the book.
     */
    private int mPosition = 0;
    /**
     * While false, the pager's touch listener consumes every touch, so the user cannot swipe away
     * from a page during recording or playback.
     */
    private boolean isTouch = true;
    protected LoadDialog progressDialog;

    private static final int REFRESH_RECORD_TIME_VIEW = 1;

    private static final int GET_CLIENT_IP = 2;

    /**
     * Declared as a char and widened to int when it is sent with sendEmptyMessage and matched in
     * the handler switch.
     */
    public static final char REFRESH_BOOKINFO_VIEW = 17;

    private MyCountDownTimer timer;
    /**
     * Five minutes in milliseconds, ticking once per INTERVAL second, so a full take gives about
     * 300 increments of mTickTime.
     */
    private final long TIME = 5 * 60 * 1000;
    private final long INTERVAL = 1000L;
    /**
     * Whole seconds counted for the current take. It drives the mm:ss label and the too-short
     * check in finishRecord, and it is reset to 0 whenever a page's take starts over.
     */
    private long mTickTime = 0;

    private ViewPageAdapter mCommonAdapter;
    private BookItem mBookItem;

    private ObtainDecibelThread mThread;
    private MediaRecorder mRecorder;
    private MediaPlayer mMediaPlay;
    /**
     * Absolute path of the current take's file. setDefaultFilePath sets it, and the recorder, the
     * player and finishRecord read it.
     */
    private String mFilePath = null;

    /**
     * Bounds in seconds: a take with fewer ticks than MIN_INTERVAL_TIME is discarded, and
     * MAX_INTERVAL_TIME matches the five-minute timer.
     */
    private int MIN_INTERVAL_TIME = 1;
    private int MAX_INTERVAL_TIME = 5 * 60;

    /**
     * Created lazily when the upload is confirmed in showAuthDialog, and released and nulled in
     * onDestroy.
     */
    private UDPManager mUdpManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The permission request goes out before the layout exists. A refusal reaches doNext,
        // which ends the activity.
        ApplyRecordAudio();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_info_record_layout);
        ButterKnife.bind(this);
        initView();
        // Registering first lets the client's later callbacks, including connection failures,
        // reach notify() on this activity. onDestroy undoes all three steps.
        if (null != PRClien.getInstance()) {
            PRClien.getInstance().registerObserver(this);
            PRClien.getInstance().initClient();
            PRClien.getInstance().initUserStateListen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);           //统计时长
        // A session that was kicked off closes this screen as soon as it goes to the background.
        if (MainApplication.getInstance().isKickedOff()) {
            finish();
            return;
        }
    }

    private void initView() {
        isTouch = true;
        // The default tab title is replaced by the book's name when the shared client holds a book
        // that has one.
        top_view.setTitle(this.getString(R.string.bookpicture_tab_bookpicture_name));
        top_view.setBackIconEnable(this);
        mBookItem = PRClien.getInstance().getmBookItem();
        if (null != mBookItem) {
            if (null != mBookItem.getBookName()) {
                top_view.setTitle(mBookItem.getBookName());
            }
        }
        // The adapter starts empty and only gets the page list when the REFRESH_BOOKINFO_VIEW
        // message is handled.
        mCommonAdapter = new ViewPageAdapter(new ArrayList<>(), this);
        mPageView.setAdapter(mCommonAdapter);
        mPageView.setCurrentItem(mPosition);
        mPageView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Shows the new page's counter and text, sets the arrows, and resets the take
                // state the same way re-recording does. With 5 pages, position 0 hides the left
                // arrow and shows the right one, while position 4 shows the left arrow and hides
                // the right one.
                mPosition = position;
                mCurrentPage.setText(String.valueOf(mPosition + 1) + "/" + String.valueOf(PRClien.getInstance().getmBookInfoComList().size()));
                BookInfoItem item = PRClien.getInstance().getmBookInfoComList().get(position);
                if (null != item) {
                    mEditorText.setText(item.getContent());
                }
                if (mPosition > 0) {
                    mBookPicLeft.setVisibility(View.VISIBLE);
                } else {
                    mBookPicLeft.setVisibility(View.GONE);
                }
                if (mPosition < PRClien.getInstance().getmBookInfoComList().size() - 1) {
                    mBookPicRight.setVisibility(View.VISIBLE);
                } else {
                    mBookPicRight.setVisibility(View.GONE);
                }
                mProgressBar.setProgress(0);
                type = 1;
                isTouch = true;
                mRecordIcon.setImageResource(R.drawable.activity_book_picture_record_start);
                mReRcord.setVisibility(View.GONE);
                mRcordNext.setVisibility(View.GONE);
                mListenText.setText(BookRecordActivity.this.getString(R.string.record_button_start_record));
                mTickTime = 0;
                mStartTimeText.setText("00:00");
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // The list is posted rather than applied inline, so it is set when the handler's queue
        // reaches the message, after initView has returned.
        initBookinfoList();

        // Initial controls for state 1: the start icon and the start label, with re-record and
        // next hidden.
        mRecordIcon.setImageResource(R.drawable.activity_book_picture_record_start);
        mReRcord.setVisibility(View.GONE);
        mRcordNext.setVisibility(View.GONE);
        mListenText.setText(BookRecordActivity.this.getString(R.string.record_button_start_record));

        mPageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true marks the event as handled, so the pager sees no swipe while
                // isTouch is false.
                return !isTouch;
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Shutdown order: the client's observer and listeners are removed first, so no late
        // notify() touches a closing screen. Then the timer, recorder, player and UDP manager are
        // released and their fields nulled.
        dismissLoadDialog();
        if (null != PRClien.getInstance()) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }

        cancelTimer();
        stopRecording();
        if (mMediaPlay != null) {
            if (mMediaPlay.isPlaying()) {
                mMediaPlay.stop();
            }
            mMediaPlay.release();
            mMediaPlay = null;
        }

        if (null != mUdpManager) {
            mUdpManager.release();
            mUdpManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void notify(int msgType, int err, Object arg) {
        // Codes 258, 259 and 263 end a wait with an error toast, and 262 closes the screen. Codes
        // 12290 and 12291 are forwarded to mBookRecordhandler with arg as msg.obj, and 12292
        // triggers the UDP send.
        switch (msgType) {
            case 258: {
                dismissLoadDialog();
                ToastUtils.showToast(this, R.string.connect_fail);
            }
            break;
            case 259: {
                dismissLoadDialog();
                ToastUtils.showToast(this, R.string.msg_family_network_unavailable);
            }
            break;
            case 12290: {
                // The message is posted so the logging, and for 12291 the finishing step, run on
                // the handler's looper thread rather than inside the client's callback.
                if (mBookRecordhandler != null) {
                    Message message = mBookRecordhandler.obtainMessage();
                    message.obj = arg;
                    message.what = 12290;
                    message.arg1 = 0;
                    mBookRecordhandler.sendMessage(message);
                }
            }
            break;
            case 12291: {
                if (mBookRecordhandler != null) {
                    Message message = mBookRecordhandler.obtainMessage();
                    message.obj = arg;
                    message.what = 12291;
                    message.arg1 = 0;
                    mBookRecordhandler.sendMessage(message);
                }
            }
            break;
            case 262: {
                finish();
            }
            break;
            case 12292: {
                // When the client reports an address in arg, it becomes the UDP server address
                // before the send. With a null arg the earlier address stays. The value sent is
                // filePath, the directory that holds this book's takes.
                if (null != mUdpManager) {
                    if (arg != null) {
                        mUdpManager.setServerIPAddress(arg.toString());
                    }
                    mUdpManager.SendRecordFileToevice(filePath);
                }
            }
            break;
            case 263: {
                dismissLoadDialog();
                ToastUtils.showToast(this, R.string.connect_fail);
            }
            break;
            default:
                break;

        }
    }

    @OnClick({R.id.book_picture_info_record_icon, R.id.re_recode_text, R.id.recode_next_text})
    public void buttonClick(View view) {
        switch (view.getId()) {
            // Each press advances type: 1 starts the recorder and timer, 2 stops and keeps the
            // take, 3 plays it back, and 4 stops playback and returns to 3.
            case R.id.book_picture_info_record_icon:      //录音、试听
                if (type == 1) {
                    isTouch = false;
                    startRecording();
                    startTimer();
                    type = 2;
                    mRecordIcon.setImageResource(R.drawable.activity_book_picture_record_stop);
                    mReRcord.setVisibility(View.GONE);
                    mRcordNext.setVisibility(View.GONE);
                    mListenText.setText(BookRecordActivity.this.getString(R.string.bookpicture_bookinfo_try_listen_stop));
                } else if (type == 2) {
                    finishRecord();
                    cancelTimer();
                    type = 3;
                    isTouch = true;
                    mReRcord.setVisibility(View.VISIBLE);
                    mRcordNext.setVisibility(View.VISIBLE);
                    // On the last page the next button reads as finish, and pressing it opens the
                    // upload dialog instead of turning the page.
                    if (mPosition == PRClien.getInstance().getmBookInfoComList().size() - 1) {
                        mRcordNext.setText(BookRecordActivity.this.getString(R.string.bookpicture_bookinfo_record_finish_name));
                    } else {
                        mRcordNext.setText(BookRecordActivity.this.getString(R.string.bookpicture_bookinfo_record_next_name));
                    }
                    mListenText.setText(BookRecordActivity.this.getString(R.string.bookpicture_bookinfo_try_listen_name));
                    mRecordIcon.setImageResource(R.drawable.activity_book_picture_record_listen);
                } else if (type == 3) {
                    isTouch = false;
                    type = 4;
                    mReRcord.setVisibility(View.VISIBLE);
                    mRcordNext.setVisibility(View.VISIBLE);
                    mListenText.setText(BookRecordActivity.this.getString(R.string.bookpicture_bookinfo_try_listen_stop));
                    mRecordIcon.setImageResource(R.drawable.activity_book_picture_record_stop);
                    playRecord();
                } else if (type == 4) {
                    stopPlayer();
                    finishRecord();
                    isTouch = true;
                    type = 3;
                    mReRcord.setVisibility(View.VISIBLE);
                    mRcordNext.setVisibility(View.VISIBLE);
                    mListenText.setText(BookRecordActivity.this.getString(R.string.bookpicture_bookinfo_try_listen_name));
                    mRecordIcon.setImageResource(R.drawable.activity_book_picture_record_listen);
                }
                break;
            case R.id.re_recode_text:            //重新录制
                // The old file is not deleted here. setDefaultFilePath removes it when the next
                // recording on this page starts.
                stopPlayer();
                mProgressBar.setProgress(0);
                type = 1;
                isTouch = true;
                mRecordIcon.setImageResource(R.drawable.activity_book_picture_record_start);
                mReRcord.setVisibility(View.GONE);
                mRcordNext.setVisibility(View.GONE);
                mListenText.setText(BookRecordActivity.this.getString(R.string.record_button_start_record));
                mTickTime = 0;
                mStartTimeText.setText("00:00");
                break;
            case R.id.recode_next_text:          //下一页，最后一页时上传
                // On the last page the take is kept and the upload dialog opens. Otherwise the
                // state is reset and the pager moves on, which calls onPageSelected and resets the
                // state once more.
                if (mPosition == PRClien.getInstance().getmBookInfoComList().size() - 1) {
                    showAuthDialog();
                } else {
                    stopPlayer();
                    isTouch = true;
                    mProgressBar.setProgress(0);
                    type = 1;
                    mRecordIcon.setImageResource(R.drawable.activity_book_picture_record_start);
                    mReRcord.setVisibility(View.GONE);
                    mRcordNext.setVisibility(View.GONE);
                    mListenText.setText(BookRecordActivity.this.getString(R.string.record_button_start_record));
                    mTickTime = 0;
                    mStartTimeText.setText("00:00");
                    mPageView.setCurrentItem(mPosition + 1);
                }
                break;

        }
    }

    /**
     * Runs for TIME and calls onTick once per INTERVAL while a take is recording. onFinish ends
     * the take when five minutes pass without a manual stop.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long timeleft = millisUntilFinished / 1000;

            // Only ticks with at most 299 whole seconds left are counted. Each counted tick adds
            // one to the progress bar and one to mTickTime.
            if (timeleft <= 299) {
                int current = mProgressBar.getProgress();
                mProgressBar.setProgress(current + 1);
                mTickTime++;

                // Formats mTickTime as mm:ss, one minute per branch, with a zero pad for seconds
                // under 10. For example, 75 falls in the second branch with time = 15, giving
                // "01:15", and 65 gives "01:05".
                if (mTickTime < 60) {
                    if (mTickTime < 10) {
                        mStartTimeText.setText("00:0" + String.valueOf(mTickTime));
                    } else {
                        mStartTimeText.setText("00:" + String.valueOf(mTickTime));
                    }
                } else if (mTickTime < 120) {
                    long time = mTickTime - 60;
                    if (time < 10) {
                        mStartTimeText.setText("01:0" + String.valueOf(time));
                    } else {
                        mStartTimeText.setText("01:" + String.valueOf(time));
                    }
                } else if (mTickTime < 180) {
                    long time = mTickTime - 120;
                    if (time < 10) {
                        mStartTimeText.setText("02:0" + String.valueOf(time));
                    } else {
                        mStartTimeText.setText("02:" + String.valueOf(time));
                    }
                } else if (mTickTime < 240) {
                    long time = mTickTime - 180;
                    if (time < 10) {
                        mStartTimeText.setText("03:0" + String.valueOf(time));
                    } else {
                        mStartTimeText.setText("03:" + String.valueOf(time));
                    }
                } else if (mTickTime < 300) {
                    long time = mTickTime - 240;
                    if (time < 10) {
                        mStartTimeText.setText("04:0" + String.valueOf(time));
                    } else {
                        mStartTimeText.setText("04:" + String.valueOf(time));
                    }
                } else if (mTickTime == 300) {
                    mStartTimeText.setText("05:00");
                }
            }
        }

        @Override
        public void onFinish() {
            // The same transition as pressing stop in state 2, with the progress bar also cleared.
            // finishRecord still discards the take if it counted fewer than MIN_INTERVAL_TIME
            // ticks.
            finishRecord();
            cancelTimer();
            mProgressBar.setProgress(0);
            type = 3;
            isTouch = true;
            mReRcord.setVisibility(View.VISIBLE);
            mRcordNext.setVisibility(View.VISIBLE);
            mListenText.setText(BookRecordActivity.this.getString(R.string.bookpicture_bookinfo_try_listen_name));
            mRecordIcon.setImageResource(R.drawable.activity_book_picture_record_listen);
        }
    }

    private void startTimer() {
        // A timer that is still held is restarted from the full five minutes. cancelTimer nulls
        // the field, so after a stop the next take builds a fresh timer.
        if (timer == null) {
            timer = new MyCountDownTimer(TIME, INTERVAL);
        }
        timer.start();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void initBookinfoList() {
        if (null != mBookRecordhandler) {
            mBookRecordhandler.sendEmptyMessage(REFRESH_BOOKINFO_VIEW);
        }
    }

    Handler mBookRecordhandler = new Handler() {
        // The handler is built with the no-argument constructor, so it runs handleMessage on the
        // looper of the thread that creates the activity, which lets these cases touch views.
        public void handleMessage(Message msg) {
            int msgType = msg.what;
            Object objectStr = msg.obj;
            // Time-of-day stamp placed at the start of each log line in the cases below.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            switch (msgType) {
                // Shows page 1/N with the content of index 0. The left arrow is hidden and the
                // right one shown when a next page exists. With an empty list the adapter is
                // updated but the labels are left untouched.
                case REFRESH_BOOKINFO_VIEW:
                    mCommonAdapter.setList(PRClien.getInstance().getmBookInfoComList());
                    mCommonAdapter.notifyDataSetChanged();
                    if (PRClien.getInstance().getmBookInfoComList().size() > 0) {
                        mCurrentPage.setText(String.valueOf(mPosition + 1) + "/" + String.valueOf(PRClien.getInstance().getmBookInfoComList().size()));
                        BookInfoItem item = PRClien.getInstance().getmBookInfoComList().get(0);
                        if (null != item) {
                            mEditorText.setText(item.getContent());
                        }
                        mBookPicLeft.setVisibility(View.GONE);
                        mBookPicRight.setVisibility(PRClien.getInstance().getmBookInfoComList().size() > 1 ? View.VISIBLE : View.GONE);
                    }
                    break;
                // With logging on, needs a non-null msg.obj (the listen port).
                case GET_CLIENT_IP: {
                    // The address is read from the Wi-Fi connection info and becomes the UDP
                    // client address.
                    String ip_address = GetIpAddress();
                    if (!LogUtil.LogOFF) {
                        LogUtil.LogShow("MySoundActivity", "\n" + "[" + formatter.format(new Date()) + "]" + "本机IP：" + ip_address + " 监听端口:" + msg.obj.toString(), 112);
                    }
                    if (null != mUdpManager) {
                        mUdpManager.setClientIPAddress(ip_address);
                    }
                }
                break;
                case 12290: {
                    if (!LogUtil.LogOFF) {
                        LogUtil.LogShow("MySoundActivity", "\n" + "[" + formatter.format(new Date()) + "]" + msg.obj.toString(), 112);
                    }
                }
                break;
                case 12291: {
                    // Completion of the transfer: the wait ends, the client is told to show its
                    // tip, and the directory is marked "1" so a later showAuthDialog offers
                    // re-sending. Then the screen closes.
                    dismissLoadDialog();
                    if (!LogUtil.LogOFF) {
                        LogUtil.LogShow("MySoundActivity", "\n" + "[" + formatter.format(new Date()) + "]" + filePath, 112);
                    }
                    PRClien.getInstance().setTipShow(true);
                    Account.setBookSoundMessage("1", filePath);
                    finish();
                }
                break;
            }
        }
    };

    /**
     * Builds a new MediaRecorder for each take, writing AMR-NB audio from the microphone to the
     * file just prepared for the current page. If prepare fails, the recorder is released and
     * nulled and no polling thread starts, so later stopRecording calls find nothing to stop.
     */
    private void startRecording() {
        // This must run first, because it sets mFilePath, which setOutputFile reads.
        setDefaultFilePath();
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOutputFile(mFilePath);
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
            return;
        }
        mRecorder.start();
        mThread = new ObtainDecibelThread();
        mThread.start();
    }

    /**
     * Polls every 200 ms and leaves its loop once exit() clears the flag or mRecorder has been
     * nulled.
     */
    private class ObtainDecibelThread extends Thread {

        /**
         * The flag is volatile so that a write made by exit() on another thread is seen by the
         * loop.
         */
        private volatile boolean running = true;

        public void exit() {
            running = false;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if ((mRecorder == null) || (!running)) {
                    break;
                }

                if (mTickTime < MAX_INTERVAL_TIME) {

                } else if (mTickTime == MAX_INTERVAL_TIME) {

                } else {

                }

            }
        }
    }

    private void stopRecording() {
        // The polling thread is stopped first, then the recorder. The finally block releases and
        // nulls the recorder even when stop() throws, which MediaRecorder does, for example, when
        // it is stopped before any audio was captured. Because each step checks for null and then
        // nulls its field, repeated calls are harmless.
        if (mThread != null) {
            mThread.exit();
            mThread = null;
        }

        if (null != mRecorder) {
            mRecorder.setOnErrorListener(null);
            mRecorder.setPreviewDisplay(null);
            try {
                mRecorder.stop();
            } catch (IllegalStateException exception) {
                if (!LogUtil.LogOFF) {
                    LogUtil.LogShow("BookRecordActivity", "\n" + "[]" + exception.getMessage().toString(), 112);
                }
            } catch (RuntimeException exception) {
                if (!LogUtil.LogOFF) {
                    LogUtil.LogShow("BookRecordActivity", "\n" + "[]" + exception.getMessage().toString(), 112);
                }
            } catch (Exception e) {
                if (!LogUtil.LogOFF) {
                    LogUtil.LogShow("BookRecordActivity", "\n" + "[]" + e.getMessage().toString(), 112);
                }
            } finally {
                mRecorder.release();
                mRecorder = null;
            }
        }
    }

    private void playRecord() {
        // A released player is rebuilt here, because setDataSource only works on a new or reset
        // MediaPlayer. stopPlayer always releases and nulls it, so each playback after a stop
        // starts from a new instance.
        if (null == mMediaPlay) {
            mMediaPlay = new MediaPlayer();
        }
        if (mMediaPlay.isPlaying()) {
            mMediaPlay.stop();
        }
        try {
            mMediaPlay.setDataSource(mFilePath);
            mMediaPlay.prepare();
            mMediaPlay.start();
            mMediaPlay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // When the take plays to its end, the UI returns to state 3 and swiping is
                    // allowed again, as if stop had been pressed.
                    stopPlayer();
                    type = 3;
                    isTouch = true;
                    mReRcord.setVisibility(View.VISIBLE);
                    mRcordNext.setVisibility(View.VISIBLE);
                    mListenText.setText(BookRecordActivity.this.getString(R.string.bookpicture_bookinfo_try_listen_name));
                    mRecordIcon.setImageResource(R.drawable.activity_book_picture_record_listen);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopPlayer() {
        // Does nothing when no player exists, so the reset paths can call it in any state.
        if (null != mMediaPlay) {
            if (mMediaPlay.isPlaying()) {
                mMediaPlay.stop();
            }
            mMediaPlay.release();
            mMediaPlay = null;
        }
    }

    private void finishRecord() {
        stopRecording();
        // Fewer ticks than MIN_INTERVAL_TIME, which means zero counted seconds, marks the take as
        // too short. A toast is shown and the take's file is deleted.
        if (mTickTime < MIN_INTERVAL_TIME) {
            Toast.makeText(this, getResources().getString(R.string.record_button_time_too_short), Toast.LENGTH_SHORT).show();
            File file = new File(mFilePath);
            if (file.exists()) {
                file.delete();
            }
            return;
        }
    }

    private void cancelRecord() {
        stopRecording();

        File file = new File(mFilePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Directory of this book's takes, ending in a slash, set by setDefaultFilePath. It is the key
     * for the sent flag in Account, the value given to the UDP send, and the value written to the
     * logs.
     */
    private String filePath = null;

    private void setDefaultFilePath() {

        String filename = "";
        // Directory layout: external storage, then proschoolrobot, the device id and the book id.
        // When the client knows a relationship name for the current user, that name is added as
        // one more level.
        String filedir = Environment.getExternalStorageDirectory().getPath() + "/proschoolrobot/" + MainApplication.getInstance().getmDeviceBean().getDeviceId() + "/" + mBookItem.getId() + "/";

        String userName = PRClien.getInstance().getRelationShipItemName(Account.getUserId());
        if (null != userName) {
            filedir += userName + "/";
        }
        filePath = filedir;

        try {
            File dir = new File(filedir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Position 0 keeps 0, a middle position p gives (p - 1) * 2 + 1, and the last position
            // uses size - 2 in the same formula. With 5 pages, position 2 gives 3 and position 4
            // gives (5 - 2) * 2 + 1 = 7. A single-page book takes the first branch and gets 0.
            int pageNum = 0;
            if (mPosition == 0) {
                pageNum = mPosition;
            } else if (mPosition == PRClien.getInstance().getmBookInfoComList().size() - 1) {
                pageNum = (PRClien.getInstance().getmBookInfoComList().size() - 2) * 2 + 1;
            } else {
                pageNum = (mPosition - 1) * 2 + 1;
            }

            // The file name joins the user name, the book id and pageNum with underscores, and the
            // file sits inside filedir with an .mp3 suffix.
            filename = userName + "_" + mBookItem.getId() + "_" + String.valueOf(pageNum);
            File file = new File(filedir, filename + ".mp3");
            // Any earlier take for this page is deleted and an empty file is created. mFilePath is
            // set to this page's file before the file is created.
            mFilePath = file.getAbsolutePath();
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void ApplyRecordAudio() {


        // Asks for RECORD_AUDIO only when it is not already granted, using request code 1, which
        // doNext checks.
        if (ContextCompat.checkSelfPermission(BookRecordActivity.this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(BookRecordActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            // Android delivers an empty grantResults when the request is interrupted. This code
            // treats that as a denial and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 授权成功
            } else {
                Toast.makeText(this, "请在应用管理中打开此访问权限,否则应用将无法运行！", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    private void showAuthDialog() {
        // When a completed send has already marked this directory "1", the title gets the re-send
        // suffix. Confirming shows the waiting dialog and starts the broadcast on a new thread.
        // The rest of the exchange arrives through notify() codes 12292 and 12291, or through the
        // waiting dialog's timeout.
        String message = Account.getBookSoundMessage(filePath);
        String itemStr = this.getString(R.string.bookinfo_sound_upload);
        if (null != message && message.equals("1")) {
            itemStr += this.getString(R.string.bookinfo_sound_upload_re);
        }
        Dialog dialog = new AlertDialog.Builder(this)
                .setTitle(itemStr)
                .setMessage(this.getString(R.string.bookinfo_sound_upload_text))
                .setPositiveButton(this.getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (null == mUdpManager) {
                            mUdpManager = new UDPManager();
                        }
                        showProgressDialog();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                mUdpManager.sendBookBroadCastReceiveToTel();
                            }
                        }).start();
                    }
                })
                .setNegativeButton(this.getString(R.string.public_cancell),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }).create();
        // The dialog can only be closed with its buttons, not by tapping outside it or pressing
        // back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    public String GetIpAddress() {
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddressInt = wifiInfo.getIpAddress();
        String ipAddress =
                (ipAddressInt & 0xFF) + "." +
                        ((ipAddressInt >> 8) & 0xFF) + "." +
                        ((ipAddressInt >> 16) & 0xFF) + "." +
                        (ipAddressInt >> 24 & 0xFF);
        return ipAddress;
    }

    private void showProgressDialog() {
        // The dialog is built once and reused until dismissLoadDialog drops it. Its timeout routes
        // to faileDialog, which shows the failure notice.
        if (progressDialog == null) {
            progressDialog = new LoadDialog(this, Boolean.valueOf(true));
            progressDialog.setFailedMessage("");
            progressDialog.setTimeOutListener(dialog -> faileDialog());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissLoadDialog() {
        // Nulling the field means the next showProgressDialog builds a new dialog and attaches the
        // timeout listener again.
        DialogUtils.dismiss(progressDialog);
        progressDialog = null;
    }

    private void faileDialog() {
        dismissLoadDialog();
        showAuthDialogResp(this);
    }

    private void showAuthDialogResp(Context context) {
        // Failure notice with a single confirm button that only closes it. Like the upload dialog,
        // it cannot be dismissed any other way.
        Dialog dialog = new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.udp_syn_file_fail))
                .setPositiveButton(this.getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        DialogUtils.show(dialog);
    }

    private void uploadMultiFile(String filePath) {
        if (filePath == null) {
            return;
        }

        File file = new File(filePath);

        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", "test.jpg", fileBody)
                .build();

        Request request = new Request.Builder()
                .url(System.getProperty("ralsatia.upload.url", "http://203.0.113.1:22122/"))
                .post(requestBody)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
