/*
 * Shows a picture book page by page in a ViewPager and lets the user drive playback and voice
 * choice on a paired device. onCreate binds views, stamps the start time and wires a UDPManager to
 * mBookhandler, then initView takes the current book from the PRClien singleton and asks the
 * presenter for its pages. The presenter's getBookInfo callback starts a worker thread that sorts
 * the pages and posts a refresh to mBookhandler, which fills the adapter on the UI thread. Play
 * and pause go out as JSON events through RalsatiaSDK, while voice lists and voice changes travel
 * over UDP; results come back through notify.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookinfo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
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
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.log.LogUtil;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.gallery.filesynchronize.server.UDPManager;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookInfoItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookItem;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.GsonUtils;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BookInfoActivity extends MvpAppCompatActivity implements IObserver, ViewPageAdapter.OnItemClickListener, BookInfoView {

    /**
     * Message code for mBookhandler; as a char it widens to int 1 in the handler's switch.
     */
    public static final char REFRESH_BOOKINFO_VIEW = 1;
    /**
     * Message code 6 for mBookhandler, kept apart from code 5, which shows the loading dialog.
     */
    public static final char REFRESH_SOUND_VIEW = 0x06;

    @BindView(R.id.view_page)
    ViewPager mPageView;
    @BindView(R.id.bookpicture_page)
    TextView mCurrentPage;
    @BindView(R.id.book_play)
    ImageView mBookPlay;
    @BindView(R.id.book_img_left)
    ImageView mBookPicLeft;
    @BindView(R.id.book_img_right)
    ImageView mBookPicRight;
    @BindView(R.id.book_picture_show_editor)
    TextView mEditorText;
    @BindView(R.id.book_speak_name)
    TextView mSoundName;
    @BindView(R.id.book_picture_show_bottom_layout)
    RelativeLayout mShowBottom;
    @BindView(R.id.toast_layout)
    RelativeLayout mShowToast;
    @BindView(R.id.progress_bar_img)
    ProgressBar mProgressBar;
    @BindView(R.id.top_view)
    ImmersionTopView top_view;

    /**
     * Starts with an empty list; mBookhandler gives it PRClien's combined page list once sorting
     * finishes.
     */
    private ViewPageAdapter mCommonAdapter;
    /**
     * Tracks the play button icon: set by the play click, cleared by a page change, a second click
     * or an error reply to a device event.
     */
    private boolean isPlay = false;
    /**
     * Index into PRClien's combined page list; sendDeviceCmd uses it to pick the page the event
     * names.
     */
    private int mPosition = 0;
    /**
     * Voice names parsed from the device's broadcast reply in notify.
     */
    private List<String> mList = new ArrayList<>();
    private BookItem mBookItem;
    private UDPManager mUdpManager;
    protected LoadDialog progressDialog;
    /**
     * Message code for mBookhandler that stores the phone's Wi-Fi IP as UDPManager's client
     * address.
     */
    private static final int GET_CLIENT_IP = 2;
    /**
     * Holds the voice to send with each device event; "robot" is shown in the UI as 原声.
     */
    private String mSound = "robot";//设置默认声音，在接口无值或者报错或者第一次进入使用默认声音；

    @InjectPresenter
    BookInfoPresenter getPresenter;

    /**
     * Formatted start time, sent with the read-count report on back.
     */
    private String currentTime;
    /**
     * Start time in milliseconds, used in onBackPressed to work out how many seconds were spent
     * reading.
     */
    private long currentSystemTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_info_layout);
        ButterKnife.bind(this);
        // Both start values are taken before anything else so the reading time covers the whole
        // visit.
        currentTime = getCurrentTime();
        currentSystemTime = System.currentTimeMillis();
        mUdpManager = new UDPManager();
        // Handing over mBookhandler lets UDPManager's messages reach this activity on the UI
        // thread.
        mUdpManager.setmHandle(mBookhandler);
        mUdpManager.setSound(true);
        // initView can finish the activity when PRClien has no current book.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Registration here is undone in onPause, so notify callbacks arrive only while this
        // screen is in the foreground.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().registerObserver(this);
            PRClien.getInstance().initClient();
            PRClien.getInstance().initUserStateListen();
        }
        // The tip banner shows at most once: the flag is cleared either way, and when it was set
        // the banner is hidden again after three seconds.
        if (PRClien.getInstance().isTipShow()){
            PRClien.getInstance().setTipShow(false);
            mShowToast.setVisibility(View.VISIBLE);
            hiddle();
        }else{
            PRClien.getInstance().setTipShow(false);
            mShowToast.setVisibility(View.GONE);
        }

    }

    private void hiddle(){
        // Created on the main thread, so the delayed hide runs on the UI thread 3000 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mShowToast.setVisibility(View.GONE);
            }
        }, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        // A kicked-off session closes the screen, but the release below still runs.
        if (MainApplication.getInstance().isKickedOff()) {
            finish();
        }
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }
    }

    private void initView() {
        top_view.setTitle(getString(R.string.bookpicture_tab_bookpicture_name));
        top_view.setBackIconEnable(this);
        top_view.setLeftOnClickListener(view -> onBackPressed());

        top_view.setRightImageVisibility(true);
        top_view.setRightBackground(getResources().getDrawable(R.drawable.activity_book_record_list_icon));
        top_view.setRightImageOnClickListener(view -> titleRightclick());

        // Without a current book there is nothing to show, so the activity finishes and returns
        // before any use of mBookItem.
        mBookItem = PRClien.getInstance().getmBookItem();
        if (mBookItem == null) {
            finish();
            return;
        }
        if (mBookItem != null) {
            if (mBookItem.getBookName() != null) {
                top_view.setTitle(mBookItem.getBookName());
            }
        }

        // The saved voice is keyed per device and book, e.g. device "D1" and book 42 give "D1_42".
        // A non-empty saved value replaces the default, and "robot" is shown as 原声.
        String mObj = MainApplication.getInstance().getmDeviceBean().getDeviceId() + "_" + mBookItem.getId() ;
        String mMessage = Account.getBookSoundMessage(mObj);
        if (mMessage != null && mMessage.length() > 0){
            mSound = mMessage;
            if (mMessage.equals("robot")){
                mSoundName.setText("原声");
            }else{
                mSoundName.setText(mMessage);
            }
        }

        // The pager starts empty; the REFRESH_BOOKINFO_VIEW message later swaps in the real pages.
        mCommonAdapter = new ViewPageAdapter(new ArrayList<BookInfoItem>(), this);
        mPageView.setAdapter(mCommonAdapter);
        mPageView.setCurrentItem(mPosition);
        mPageView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A device event names a page, so playback of the old page is paused before moving
                // on.
                if (isPlay) {
                    isPlay = false;
                    mBookPlay.setImageResource(R.drawable.activity_book_play_icon);
                    sendDeviceCmd("pause");
                }
                mPosition = position;
                // The counter is one-based: position 2 of 10 pages shows "3/10".
                mCurrentPage.setText(String.valueOf(mPosition + 1) + "/" + String.valueOf(PRClien.getInstance().getmBookInfoComList().size()));
                BookInfoItem infoItem = PRClien.getInstance().getmBookInfoComList().get(position);
                if (infoItem != null) {
                    mEditorText.setText(infoItem.getContent());
                }
                // The left arrow is hidden on the first page and the right arrow on the last, so a
                // one-page book shows neither.
                if (mPosition <= 0) {
                    mBookPicLeft.setVisibility(View.GONE);
                } else {
                    mBookPicLeft.setVisibility(View.VISIBLE);
                }

                if (mPosition >= PRClien.getInstance().getmBookInfoComList().size() - 1) {
                    mBookPicRight.setVisibility(View.GONE);
                } else {
                    mBookPicRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // When the presenter has the pages it calls getBookInfo, which starts the sorting thread.
        getPresenter.GetMyBookPictureInfo(mBookItem.getId(), this);
        getPresenter.GetFamily(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(), this);
    }

    @Override
    public void onBackPressed() {
        long mCurrentTime = System.currentTimeMillis();
        // Integer division in whole seconds: 2500 ms gives 2 and is reported, while 1999 ms gives
        // 1 and is not, since the test is strictly greater than 1.
        long mCalculateTime = (mCurrentTime - currentSystemTime) / 1000;
        if (mCalculateTime > 1) {
            // The presenter's addBookReadCount callback finishes the activity once the report
            // returns.
            getPresenter.addBookReadCount(mBookItem.getId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(), Account.getUserId(), currentTime, String.valueOf(mCalculateTime), this);
        } else {
            finish();
        }
        // Runs in both branches, after the report is sent or finish is called.
        super.onBackPressed();
    }

    private String getCurrentTime() {
        String time;
        // Formatted in the device's default time zone, e.g. "2020-01-31 08:05:09".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis()); // 获取当前时间
        time = simpleDateFormat.format(date);
        return time;
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps the loading dialog from outliving its window.
        dismissLoadDialog();
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }
        if (mUdpManager != null) {
            mUdpManager.release();
            // Clearing the field makes the worker threads' null checks skip any UDP send that runs
            // after this point.
            mUdpManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void notify(int what, int arg1, final Object data) {
        Message message;
        switch (what) {
            case 257:
                break;
            case 258:
                dismissLoadDialog();
                ToastUtils.showToast(BookInfoActivity.this, R.string.connect_fail);
                break;
            case 259:
                dismissLoadDialog();
                ToastUtils.showToast(BookInfoActivity.this, R.string.msg_family_network_unavailable);
                break;
            case 8210://发送事件成功.
                dismissLoadDialog();
                // An empty reply returns from notify at once, after the dialog is already
                // dismissed.
                if (data == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    // An error_no of "0" means nothing to do. A "5" gets a fixed message, and any
                    // other code shows the reply's error_msg. Both error paths reset the play
                    // button.
                    if (!jsonObject.optString("error_no").equals("0")) {
                        if (jsonObject.optString("error_no").equals("5")) {
                            isPlay = false;
                            mBookPlay.setImageResource(R.drawable.activity_book_play_icon);
                            ToastUtils.showToast(this, getString(R.string.device_is_right_now));
                        } else {
                            isPlay = false;
                            mBookPlay.setImageResource(R.drawable.activity_book_play_icon);
                            Toast.makeText(this, jsonObject.getString("error_msg"), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 263://发送事件失败.
                dismissLoadDialog();
                ToastUtils.showToast(BookInfoActivity.this, R.string.connect_fail);
                break;
            case 12292://广播接收  更新手机IP
                // UDP sending runs off the main thread because Android forbids network I/O there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mUdpManager != null) {
                            if (data != null) {
                                // The address is saved only when one was delivered; otherwise the
                                // previously stored server IP is reused for the type 5 message.
                                mUdpManager.setServerIPAddress(data.toString());
                            }
                            mUdpManager.SendMsgToDeviceTel(5, mUdpManager.getServerIPAddress(), UDPManager.MSG_PORT, null, null, null);
                        }
                    }
                }).start();
                break;
            case 12293://广播命令接收成功
                dismissLoadDialog();
                if (data != null) {
                    if (!LogUtil.LogOFF) {
                        LogUtil.LogShow("MySoundActivity", "\n[" + "]" + data.toString(), 112);
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        // The reply's "sounders" field is parsed into voice names. A missing field
                        // or bad JSON is caught and printed, and no popup appears.
                        mList = GsonUtils.getBeanList(jsonObject.getString("sounders"));
                        startSelectPop(mList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 12294://申请接收
                dismissLoadDialog();
                if (data != null) {
                    if (!LogUtil.LogOFF) {
                        LogUtil.LogShow("MySoundActivity", "\n[" + "]" + data.toString(), 112);
                    }
                    // The current mSound is saved under the same device_book key that initView
                    // reads, so the choice returns on the next visit.
                    String mObj = MainApplication.getInstance().getmDeviceBean().getDeviceId() + "_" + mBookItem.getId();
                    Account.setBookSoundMessage(mSound, mObj);
                }
                break;
            case 12290:
                // Re-posting hands the data to mBookhandler, which logs it on the UI thread and,
                // for 12291, shows the sync toast.
                if (mBookhandler != null) {
                    message = mBookhandler.obtainMessage();
                    message.obj = data;
                    message.what = 12290;
                    message.arg1 = 0;
                    mBookhandler.sendMessage(message);
                }
                break;
            case 12291:
                if (mBookhandler != null) {
                    message = mBookhandler.obtainMessage();
                    message.obj = data;
                    message.what = 12291;
                    message.arg1 = 0;
                    mBookhandler.sendMessage(message);
                }
                break;
            default:
                break;
        }
    }

    private void titleRightclick() {
        startMySoundActivity();
    }

    @OnClick({R.id.book_play, R.id.book_picture_record_layout, R.id.book_picture_select_sound_layout})
    public void buttonClick(View v) {
        switch (v.getId()) {
            case R.id.book_picture_select_sound_layout:
                senBroadcast();
                break;
            case R.id.book_play:
                // Each tap flips isPlay and the icon together, then sends the matching command for
                // the current page.
                if (!isPlay) {
                    isPlay = true;
                    mBookPlay.setImageResource(R.drawable.activity_book_stop_icon);
                    sendDeviceCmd("play");
                } else {
                    isPlay = false;
                    mBookPlay.setImageResource(R.drawable.activity_book_play_icon);
                    sendDeviceCmd("pause");
                }
                break;
            case R.id.book_picture_record_layout:
                // Recording opens only after the user agreement is accepted; otherwise the
                // agreement screen comes first.
                if (Account.getUseragreement()) {
                    startBookRecordActivity();
                } else {
                    startUserAgreeMentActivity();
                }
                break;
            default:
                break;
        }
    }

    public void startSelectPop(List<String> sound) {
        // An empty or null list shows nothing; the popup is anchored to the bottom bar.
        if (sound != null && sound.size() > 0) {
            PopSoundWindowDlg popSoundWindowDlg = new PopSoundWindowDlg(BookInfoActivity.this, sound);
            popSoundWindowDlg.showPopupWindow(mShowBottom);
        }
    }

    private void startUserAgreeMentActivity() {
        Intent intent = new Intent(this, UserPopDlgActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void startBookRecordActivity() {
        Intent intent = new Intent(this, BookRecordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void startMySoundActivity() {
        Intent intent = new Intent(this, MySoundActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void ApplyRecordAudio() {
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the value doNext checks when the result comes back.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        doNext(permsRequestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            // Refusing the permission closes this screen after a long toast.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请在应用管理中打开此访问权限,否则应用将无法运行！", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Orders pages by ascending page number, e.g. 3, 1, 2 becomes 1, 2, 3. A null on either side
     * counts as equal.
     */
    public class SortComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            if (o1 == null || o2 == null) {
                return 0;
            }
            BookInfoItem k1 = (BookInfoItem) o1;
            BookInfoItem k2 = (BookInfoItem) o2;
            return Integer.valueOf(k1.getPageNo()).compareTo(Integer.valueOf(k2.getPageNo()));
        }
    }

    /**
     * Created with the activity on the main thread, so every message below is handled on the UI
     * thread. Codes come from this class, notify and the UDPManager that holds this handler.
     */
    Handler mBookhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Object data = msg.obj;
            switch (msg.what) {
                case GET_CLIENT_IP:
                    SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm:ss");
                    // The IP is read at handling time; msg.obj is only logged as the listening
                    // port.
                    String hostIP = GetIpAddress();
                    if (!LogUtil.LogOFF) {
                        LogUtil.LogShow("MySoundActivity", "\n[" + formatter2.format(new Date()) + "]" + "本机IP：" + hostIP + " 监听端口:" + msg.obj.toString(), 112);
                    }
                    if (mUdpManager != null) {
                        mUdpManager.setClientIPAddress(hostIP);
                    }
                    break;
                case 12290:
                    SimpleDateFormat formatter3 = new SimpleDateFormat("HH:mm:ss");
                    if (!LogUtil.LogOFF) {
                        LogUtil.LogShow("MySoundActivity", "\n[" + formatter3.format(new Date()) + "]" + msg.obj.toString(), 112);
                    }
                    break;
                case 12291:
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                    if (!LogUtil.LogOFF) {
                        LogUtil.LogShow("MySoundActivity", "\n[" + formatter.format(new Date()) + "]" + msg.obj.toString(), 112);
                    }
                    dismissLoadDialog();
                    ToastUtils.showToast(BookInfoActivity.this, "声音同步成功");
                    break;
                // Posted by senBroadcast so the loading dialog appears while the device reply is
                // awaited.
                case 5:
                    showLoading();
                    break;
                case REFRESH_BOOKINFO_VIEW:
                    mCommonAdapter.setList(PRClien.getInstance().getmBookInfoComList());
                    mCommonAdapter.notifyDataSetChanged();
                    // With no pages the counter and arrows stay as they are. Otherwise the text
                    // comes from the first page, the left arrow is hidden, and the right arrow
                    // shows only when there are two or more pages.
                    if (PRClien.getInstance().getmBookInfoComList().size() > 0) {
                        mCurrentPage.setText(String.valueOf(mPosition + 1) + "/" + String.valueOf(PRClien.getInstance().getmBookInfoComList().size()));
                        BookInfoItem infoItem = PRClien.getInstance().getmBookInfoComList().get(0);
                        if (infoItem != null) {
                            mEditorText.setText(infoItem.getContent());
                        }
                        mBookPicLeft.setVisibility(View.GONE);
                        mBookPicRight.setVisibility(PRClien.getInstance().getmBookInfoComList().size() > 1 ? View.VISIBLE : View.GONE);
                    }
                    break;
                // This code closes the screen.
                case 264:
                    finish();
                    break;
                case REFRESH_SOUND_VIEW:
                    if (mSound.equals("robot")) {
                        mSoundName.setText("原声");
                    } else {
                        mSoundName.setText(mSound);
                    }
                    break;
            }
        }
    };

    /**
     * Sorting runs off the UI thread, and only the final refresh goes through mBookhandler. A
     * Thread can be started once, so getBookInfo relies on being called once.
     */
    Thread UIThread = new Thread(new Runnable() {
        @Override
        public void run() {
            // Sorting comes before setmBookInfoComList, so that call sees the list already in page
            // order.
            sortCompare();
            PRClien.getInstance().setmBookInfoComList();
            if (mBookhandler != null) {
                mBookhandler.sendEmptyMessage(REFRESH_BOOKINFO_VIEW);
            }
        }
    });

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(BookInfoActivity.this, msg);
    }

    @Override
    public void showMsg(int msg) {
        ToastUtils.showToast(BookInfoActivity.this, getString(msg));
    }

    @Override
    public void getBookInfo() {
        // Called by the presenter once page info is loaded; starts the one-shot sorting thread.
        UIThread.start();
    }

    @Override
    public void addBookReadCount(boolean isSuccess) {
        // Called after the read-count report, whatever its outcome.
        finish();
    }

    public void sortCompare() {
        // Sorts PRClien's list in place, so other readers of that list also see the new order; an
        // empty or null list is skipped.
        if (PRClien.getInstance().getmBookInfoList() != null && PRClien.getInstance().getmBookInfoList().size() > 0) {
            SortComparator sort = new SortComparator();
            Collections.sort(PRClien.getInstance().getmBookInfoList(), sort);
        }
    }

    private void showProgressDialog() {
        // One dialog is reused until dismissed; it is set to close itself after the 20000
        // auto-dismiss time if no reply clears it.
        if (progressDialog == null) {
            progressDialog = new LoadDialog(BookInfoActivity.this, true);
            progressDialog.setFailedMessage("");
            progressDialog.setAutoDismissTime(20000);
        }
        DialogUtils.show(progressDialog);
    }

    private void dismissLoadDialog() {
        DialogUtils.dismiss(progressDialog);
        // Dropping the reference makes the next show build a fresh dialog.
        progressDialog = null;
    }

    private void sendDeviceCmd(String command) {
        // Without a network the command is dropped with a toast rather than queued.
        if (!NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            ToastUtils.showToast(BookInfoActivity.this, R.string.family_get_rembind_thing_fail_network_text);
            return;
        }
        if (RalsatiaSDK.getInstance().isConnected()) {
            // The index check keeps a command from running before pages are loaded or beyond the
            // list's end.
            if (mBookItem != null && PRClien.getInstance().getmBookInfoComList() != null && PRClien.getInstance().getmBookInfoComList().size() > mPosition) {
                BookInfoItem infoItem = PRClien.getInstance().getmBookInfoComList().get(mPosition);
                if (infoItem != null) {
                    String event = getEvent(infoItem);
                    RalsatiaSDK.getInstance().adultSetDeviceEvent(Account.getUserId(), Account.getDeviceId(), mBookItem.getId(), event, command);
                }
            }
        } else {
            // When RalsatiaSDK is not connected, a reconnect starts and the user is told, but this
            // command is not resent.
            ReconnectionMqtt.getInstance().connectMqttServer();
            ToastUtils.showToast(BookInfoActivity.this, R.string.msg_family_network_exception);
        }
    }

    private String getEvent(BookInfoItem item) {
        JSONObject object = new JSONObject();
        try {
            // Builds a payload such as {"bookpage":3,"sound":"robot"}; a JSON error still returns
            // whatever was put in.
            object.put("bookpage", item.getPageNo());
            object.put("sound", mSound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public String GetIpAddress() {
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >> 24 & 0xFF);
    }

    /**
     * Asks the device for its voice list: the UDP send runs on a worker thread, message 5 shows
     * the loading dialog, and the reply arrives in notify as 12293.
     */
    public void senBroadcast() {
        showMsg(getString(R.string.photo_album_network));
        new Thread(new Runnable() {
            @Override
            public void run() {
                mUdpManager.sendBookBroadCastReceiveToTel();
            }
        }).start();
        mBookhandler.sendEmptyMessage(5);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    public void setmSound(String mSound) {
        // The label refresh goes through mBookhandler so this can be called off the UI thread. The
        // type 6 UDP message then carries the new voice to the device.
        this.mSound = mSound;
        refreshView();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mUdpManager != null) {
                    // The thread reads mSound when it runs, so a later change made before it
                    // starts would be the one sent.
                    mUdpManager.SendMsgToDeviceTel(6, mUdpManager.getServerIPAddress(), UDPManager.MSG_PORT, null, null, mSound);
                }
            }
        }).start();
    }

    private void refreshView() {
        mBookhandler.sendEmptyMessage(REFRESH_SOUND_VIEW);
    }


}
