/*
 * Hosts the app's four-tab main screen and bridges two messaging channels: the IM SDK connection
 * reached through UCSManager, and an MQTT client reached through PRClien and RalsatiaSDK that
 * delivers device and account events. onCreate stores the current device, registers this activity
 * with PRClien, UCSManager and the user-settings database, and reconnects the IM SDK when needed,
 * while initView and initData wire a RadioGroup to a ViewPager that cannot be swiped. IM status
 * callbacks are reduced to an integer code and passed to registered IObserverListeners. MQTT
 * events arrive in notify, which updates the device shared through MainApplication and Account and
 * may send the user to the scanner or login screen.
 */
package com.ralsatia.kexiaobaorobtp2p.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.receiver.NetChangeReceiver;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db.OnDbChangeListener;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db.UserInfoDBManager;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db.UserSettingsDbManager;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db.domain.UserSetting;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.IMChatInteractionActivity;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.IMMessageActivity;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.fragment.ConversationFragment;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.userdata.LoginHandler;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.listener.IObserverListener;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.model.LoginOutState;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.model.LoginState;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.mydefineview.MyToast;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.tools.NotificationTools;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.tools.RunntimePermissionHelper;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.checkversion.ClourdingVersionChecker;
import com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp.SimpleScannerFragmentActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.gallery.GalleryFragmentNull;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.OnePageFragment;
import com.ralsatia.kexiaobaorobtp2p.ui.login.LoginActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.more.MoreFragmentActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.ParentsCareFragment;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.SpUtil;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.UnitUtil;
import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.request.RequestHelper;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.base.BaseActivity;
import com.prirara.publiclib.model.bean.DeviceListResponse;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.repository.DeviceRepository;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.model.table.MessageEvent;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_adapter.NoDestroyItemPagerAdapter;
import com.prirara.publiclib.pub_customview.NoSlideViewPager;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.Check;
import com.prirara.publiclib.pub_utils.GsonUtils;
import com.prirara.publiclib.pub_utils.LogUtils;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.prirara.publiclib.rx.RxUtils;
import com.yzxIM.data.CategoryId;
import com.yzxIM.data.db.ChatMessage;
import com.yzxIM.data.db.ConversationInfo;
import com.yzxtcp.UCSManager;
import com.yzxtcp.data.UcsReason;
import com.yzxtcp.listener.ILoginListener;
import com.yzxtcp.listener.ISdkStatusListener;
import com.yzxtcp.tools.CustomLog;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements IObserver, ISdkStatusListener, ConversationFragment.refreshUnReadMessageListener, ILoginListener, OnDbChangeListener, View.OnLayoutChangeListener {
    /**
     * Set from the "connectTcp" intent extra in onCreate and cleared when onLogin reports success.
     */
    private boolean isNeedConnect;
    /**
     * Login progress dialog; created lazily by createProgressDialog and dismissed and nulled by
     * the login handler or closeProgressDialog.
     */
    private Dialog progressDialog;
    /**
     * 权限
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Tag used by every Log call in this activity.
     */
    private static final String TAG = "MainActivity";

    /**
     * The bound views stay null until ButterKnife.bind runs in initView, so nothing may touch them
     * before that.
     */
    @BindView(R.id.main_bottom_view)
    FrameLayout mMainBottomView;
    @BindView(R.id.robot_home_rg)
    RadioGroup mRobotHomeRg;
    @BindView(R.id.main_view_pager)
    NoSlideViewPager mViewPager;
    /**
     * Created in initView and filled in initData, so initView must run before initData or
     * setFragments would hit a null adapter.
     */
    private NoDestroyItemPagerAdapter adapter;
    /**
     * Created on demand by showLoading and nulled by hideLoading, so each loading cycle after a
     * hide builds a fresh dialog.
     */
    private LoadDialog mLoadDialog;

    /**
     * Static, so any class can read it; it starts true, is set true in onResume and false in
     * onPause.
     */
    public static boolean isForeground = true;
    /**
     * Read once from Account in onCreate; the device-info branch of notify checks it but never
     * reassigns it, so that check keeps using the id from creation time.
     */
    private String deviceID;
    /**
     * Local copy of the current device, replaced by the parsed bean when a successful device-info
     * reply arrives in notify.
     */
    private DeviceBean mDeviceBean;
    private String userID;
    /**
     * Static ViewPager index saved just before the chat tab opens a chat screen, so onResume can
     * re-check the tab the user came from.
     */
    private static int lastClick;

    /**
     * Conversation built on demand when the chat tab opens IMMessageActivity for the current
     * device.
     */
    private ConversationInfo cinfo;

    /**
     * Static guard: true after the chat tab launched a chat screen, blocking further launches
     * until performClick resets it; performClick(1) leaves it true.
     */
    private static Boolean toMessageFlag = false;
    /**
     * Created in registerReciver and disposed in unregisterReciver; CheckAppVersion adds its
     * delayed subscription here, so the field must exist before that call.
     */
    private CompositeDisposable disposables;
    /**
     * Connectivity receiver registered in registerReciver; a null value means registration never
     * happened, and unregisterReciver then skips it.
     */
    private NetChangeReceiver mNetChangeReceiver;
    /**
     * Message code for mHandler that asks it to raise a notification for a received chat message.
     */
    private static final int NOTIFAY_VOICE_VIBRATOR = 406;
    /**
     * Listeners for the integer connection codes produced by onLogin and onSdkStatus; every access
     * synchronizes on this list.
     */
    private List<IObserverListener> observes = new ArrayList<>();

    /**
     * Weakly holds this activity; notify routes 12289 toasts through it so they are shown from the
     * handler's thread.
     */
    Handler mMainhandler = new MyHandler(this);

    // 登录方式
    private com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.model.State state;

    /**
     * Main-thread handler. NOTIFAY_VOICE_VIBRATOR carries the newest ChatMessage to notify about,
     * and 101 (forced offline) and 102 (token timeout) show a re-login toast.
     */
    private Handler mHandler = new Handler() {
        // Codes 101 and 102 are posted by onSdkStatus; the notification code is posted by
        // onReceiveMessage.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NOTIFAY_VOICE_VIBRATOR:// 收到消息，铃声震动
                    Log.i(TAG, "收到消息，添加振铃");
                    // userSetting is only assigned in onChange, so notifications are skipped until
                    // the settings database has reported at least one change.
                    if (userSetting != null)
                        NotificationTools.showNotification(userSetting, (ChatMessage) msg.obj);
                    break;
                case 101:
                    MyToast.showLoginToast(MainActivity.this, "本终端被强制下线,请重新登陆");
                    break;
                case 102:
                    MyToast.showLoginToast(MainActivity.this, "token超时,请重新登陆");
                    break;
                default:
                    break;
            }
        }
    };

    String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /*修改数据回调*/
    @Override
    public void onChange(String id) {
        // Re-reads the settings row keyed by the current login user's account, so later
        // notifications use the updated preferences.
        Log.i(TAG, "reQuery userSettings onChange id = " + id);
        userSetting = UserSettingsDbManager.getInstance().getById(UserInfoDBManager.getInstance().getCurrentLoginUser().getAccount());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onReceiveMessage(List<ChatMessage> msg) {
        // An empty list would make msg.get(-1) below throw, so callers are expected to deliver at
        // least one message.
        Log.i(TAG, "onReceiveMessage msg size : " + msg.size());
        // Dropping a still-queued notification collapses a burst of batches into one alert for the
        // newest message.
        if (mHandler.hasMessages(NOTIFAY_VOICE_VIBRATOR)) {
            mHandler.removeMessages(NOTIFAY_VOICE_VIBRATOR);
        }
        Message message = mHandler.obtainMessage();
        // Only the last message of the batch is notified; for a batch of three this takes index 2.
        message.obj = msg.get(msg.size() - 1);
        message.what = NOTIFAY_VOICE_VIBRATOR;
        mHandler.sendMessage(message);
    }

    /**
     * Current user's notification preferences; null until onChange fills it.
     */
    private UserSetting userSetting;

    @Override
    public void onRefreshUnReadMessage() {

    }

    /**
     * 登录回调
     */
    @Override
    public void onLogin(UcsReason ucsReason) {
        // Default code handed to observers when the reason matches neither known branch below.
        int mobile = 408;
        CustomLog.v("onLogin status errorCode = " + ucsReason.getReason());
        Log.i(TAG, "onLogin status errorCode = " + ucsReason.getReason());
        // On success the IM state becomes LoginState and the SDK user id is stored together with
        // the IM token kept in SpUtil, so later reconnects know who is logged in.
        if (ucsReason.getReason() == 300107) {// 登录成功
            CustomLog.i("connect sdk successfully -----  enjoy --------");
            mobile = 400;
            isNeedConnect = false;
            state = new LoginState();
            UserInfoDBManager.getInstance().setCurrentLoginUser(UCSManager.getUserId(), SpUtil.readString("IMToken"));
        } else if (ucsReason.getReason() == 300602) {// 用户网络异常
            mobile = 402;
        }
        // Example: reason 300602 gives observers 402, success gives 400, and any other reason
        // gives 408.
        notifyObserver(mobile);
    }

    /**
     * 设置登录状态
     *
     * @param state
     */
    public void setState(com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.model.State state) {
        // Lets other code switch which State the network-restored branch of onSdkStatus uses to
        // log in again.
        this.state = state;
    }

    /**
     * 添加Observer
     */
    public void putObserver(IObserverListener ob) {
        // contains relies on equals, so adding the same listener twice keeps one entry.
        synchronized (observes) {
            if (!observes.contains(ob)) {
                if (observes.add(ob)) {
                    Log.d(TAG, "add mObserver successful hashCode = " + ob.hashCode());
                } else {
                    Log.d(TAG, "add mObserver fail hashCode = " + ob.hashCode());
                }
            }
        }
    }

    /**
     * 移除Observer
     */
    public void removeObserver(IObserverListener ob) {
        // Removes the listener only if present; an unknown listener leaves the list unchanged.
        synchronized (observes) {
            if (observes.contains(ob)) {
                if (observes.remove(ob)) {
                    Log.d(TAG, "remove mObserver successful hashCode = " + ob.hashCode());
                } else {
                    Log.d(TAG, "remove mObserver fail hashCode = " + ob.hashCode());
                }
            }
        }
    }

    /**
     * 通知Observer
     */
    public void notifyObserver(int status) {
        // The empty check runs outside the lock; listeners must not call putObserver or
        // removeObserver from inside notify, because the for-each iterator below would then fail
        // on the changed list.
        if (observes == null || observes.size() == 0) {
            return;
        }
        synchronized (observes) {
            for (IObserverListener ob : observes) {
                ob.notify(status);
            }
        }
    }

    /**
     * 连接状态回调
     */
    @Override
    public void onSdkStatus(UcsReason ucsReason) {
        // Maps an SDK status reason to a code for observers; the code starts at 406, which only
        // the still-connecting reason keeps.
        Log.i(TAG, "onSdkStatus status = " + ucsReason.getReason());
        CustomLog.e("onSdkStatus reason: " + ucsReason.getReason() + "    " + ucsReason.getMsg());
        int msg = 406;
        // Forced-offline and token-timeout reasons send code 0 to observers and post 101 or 102 so
        // mHandler shows the matching re-login toast.
        if (ucsReason.getReason() == 300102) { // 本终端被强制下线
            msg = 0;
            CustomLog.i("收到服务器强制下线通知");
            mHandler.sendEmptyMessage(101);
        } else if (ucsReason.getReason() == 300103) {// token超时，根据当前的登录方式选择登录
            msg = 0;
            CustomLog.i("token超时,请重新登录");
            mHandler.sendEmptyMessage(102);
        } else if (ucsReason.getReason() == 300108) { //TCP链接成功
            CustomLog.i("TCPCONNECTOK errorcode = " + ucsReason.getReason());
            msg = 400;
        } else if (ucsReason.getReason() == 300109) { //TCP断开
            CustomLog.i("TCPCONNECTFAIL errorcode = " + ucsReason.getReason());
            msg = 408;
        } else if (ucsReason.getReason() == 300110) { //TCP连接中
            CustomLog.i("TCPCONNECTING errorcode = " + ucsReason.getReason());
        } else if (ucsReason.getReason() == 300602) { //无网络连接
            CustomLog.i("NETUNCONNECT errorcode = " + ucsReason.getReason());
            msg = 402;
        } else if (ucsReason.getReason() == 300605) { //有网络连接
            // When the network returns but the SDK is not connected, the current State logs in
            // again with the stored token and observers receive 406; if already connected they
            // receive 400.
            CustomLog.i("NETCONNECTED errorcode = " + ucsReason.getReason());
            if (!UCSManager.isConnect()) {
                // state is whatever was set last: LoginOutState from connect, LoginState after a
                // successful login or registration entry, or a value given through setState.
                state.action(this, SpUtil.readString("IMToken"));
            } else {
                msg = 400;
            }

        } else {
            // Any reason not listed above is reported to observers as 0.
            msg = 0;
        }
        notifyObserver(msg);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The write-storage permission request is issued before the layout is set; its result is
        // reported asynchronously.
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        ApplyReadWriteFile();
        setContentView(R.layout.activity_robothome_main);
        userID = Account.getUserId();
        deviceID = Account.getDeviceId();
        mDeviceBean = MainApplication.getInstance().getmDeviceBean();
        // Only runs when the application already holds a device bean and the stored device id is
        // longer than one character.
        if (mDeviceBean != null && deviceID != null && deviceID.length() > 1) {
            //查询数据库获取设备集合 - 已经绑定的设备
            DeviceBean deviceBean = DeviceRepository.querySingleDevice(Account.getUserId(), deviceID, "user_device");
            // PRClien's relationship and device caches are cleared so they are rebuilt for this
            // device.
            PRClien.getInstance().clearRelationShipList();
            PRClien.getInstance().clearDeviceBeanList();
            // Stores the application's device bean only when the repository has no row for this
            // user and device yet, so an existing row is not overwritten.
            if (deviceBean == null && mDeviceBean != null) {
                DeviceRepository.saveDevice(userID, "user_device", mDeviceBean);
            }
        }
        init();
        // Registers for MQTT events delivered to notify and starts user-state listening; onDestroy
        // undoes both.
        if (PRClien.getInstance() != null) {
            //注册mqtt监听
            PRClien.getInstance().registerObserver(this);
            //用户事件监听
            PRClien.getInstance().initUserStateListen();

        }
        // Both PRClien flags start lowered; they are raised again when a new device is loaded or
        // the scanner is opened.
        PRClien.getInstance().setChangeDevice(false);
        PRClien.getInstance().setGetPhoto(false);

        //检查APP是否有更新
        CheckAppVersion();

        // Both listeners are removed again in release, called from onDestroy.
        UCSManager.addISdkStatusListener(this);
        UserSettingsDbManager.getInstance().addOnDbChangeListener(this);
        isNeedConnect = getIntent().getBooleanExtra("connectTcp", false);
        // Example: extra true or SDK disconnected leads to connect; SDK connected with no extra
        // also reconnects; SDK connected with the extra false only installs LoginState.
        if (isNeedConnect || !UCSManager.isConnect()) { // 非注册进入
            if (!UCSManager.isConnect()) {
                CustomLog.d("------------------服务被Kill-------------------");
            }
            connect();
        } else if (isNeedConnect == false) { // 注册进入界面开始
            if (!getIntent().hasExtra("connectTcp")) {
                CustomLog.d("-------------界面被回收connectTcp == null------------");
                connect();
            } else {
                state = new LoginState();
            }
        }
    }

    /**
     * Re-checks the RadioGroup for a remembered page; checking a tab also moves the ViewPager
     * through the checked-change listener, and dest 1 does nothing.
     */
    private void performClick(int dest) {
        Log.d(TAG, "initView:performClick " + dest);
        switch (dest) {
            case 0:
                mRobotHomeRg.check(R.id.robot_select_rb);
                toMessageFlag = false;
                break;
            case 1:
                break;
            case 2:
                mRobotHomeRg.check(R.id.robot_parents_care_rb);
                toMessageFlag = false;
                break;
            case 3:
                mRobotHomeRg.check(R.id.robot_message_rb);
                toMessageFlag = false;
                break;
        }
    }

    @Override
    protected void initView() {
        // Must run before any bound view is used; every tab change also asks UnitUtil to reconnect
        // MQTT.
        ButterKnife.bind(this);
        mRobotHomeRg.setOnCheckedChangeListener((group, checkedId) -> {
            UnitUtil.reConnectMQTT();
            switch (checkedId) {
                case R.id.robot_select_rb:
                    mViewPager.setCurrentItem(0);
                    break;
                case R.id.robot_events_rb:
                    // getDeviceBean never returns null, so a missing device shows up as a null
                    // device id and leads to the add-device dialog.
                    if (getDeviceBean() == null || getDeviceBean().getDeviceId() == null) {
                        bindDeviceDialog();
                    } else if (toMessageFlag == false) {
                        toMessageFlag = true;
                        lastClick = mViewPager.getCurrentItem();
                        Log.d(TAG, "initView: " + lastClick);
                        String deviceId = MainApplication.getInstance().getmDeviceBean().getDeviceId();
                        // Device ids with one of these three prefixes open
                        // IMChatInteractionActivity; every other device opens a personal IM
                        // conversation targeting the device id.
                        if (!TextUtils.isEmpty(deviceId) && (deviceId.startsWith("R851") || deviceId.startsWith("R685") || deviceId.startsWith("M507"))) {
                            Intent to_msg = new Intent(this, IMChatInteractionActivity.class);
                            startActivity(to_msg);
                        } else {
                            cinfo = new ConversationInfo();
                            cinfo.setCategoryId(CategoryId.PERSONAL);
                            cinfo.setConversationTitle("宝贝");
                            cinfo.setTargetId(MainApplication.getInstance().getmDeviceBean().getDeviceId());
                            if (cinfo.getCategoryId() != CategoryId.BROADCAST) {
                                Intent intent = new Intent(this, IMMessageActivity.class);

                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("conversation", cinfo);
                                intent.putExtra("isBaby", true);
                                startActivity(intent);

                            }
                        }
                    }
                    break;
                case R.id.robot_parents_care_rb:
                    mViewPager.setCurrentItem(2);
                    break;
                case R.id.robot_message_rb:
                    mViewPager.setCurrentItem(3);
                    break;
            }
        });
        // Consuming every touch stops swiping, so only the RadioGroup can change the page.
        mViewPager.setOnTouchListener((v, event) -> true);
        adapter = new NoDestroyItemPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        /**
         * 当ViewPager左右滑动的时候，改变RadioGroup的状态
         */
        mViewPager.setOffscreenPageLimit(4);
        // setCurrentItem from the tab listener reaches onPageSelected, which checks the same radio
        // button again; RadioGroup ignores a check of the id already checked, so this does not
        // loop.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mRobotHomeRg.check(getCheckId(position));
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    protected void initData() {
        // Registers the connectivity receiver and creates disposables before any fragment exists.
        registerReciver();
        // Fragment order must match the positions used by getCheckId and the tab listener: 0 home,
        // 1 gallery, 2 parents care, 3 more.
        List<Fragment> datas = new ArrayList<>();
        datas.add(new OnePageFragment());
        datas.add(new GalleryFragmentNull());
        datas.add(new ParentsCareFragment());
        datas.add(new MoreFragmentActivity());
        adapter.setFragments(datas);
        // Builds the login status handler after the pages exist.
        initLogin();
    }

    /**
     * Listens for ConnectivityManager.CONNECTIVITY_ACTION; release later unregisters this
     * receiver.
     */
    private void registerReciver() {
        disposables = new CompositeDisposable();
        mNetChangeReceiver = new NetChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetChangeReceiver, intentFilter);
    }

    private void unregisterReciver() {
        // Disposing here also cancels a version check still waiting for its five-second delay.
        RxUtils.dispose(disposables);
        if (mNetChangeReceiver != null) {
            unregisterReceiver(mNetChangeReceiver);
        }
    }

    /**
     * Never returns null: when the application holds no device an empty, unsaved DeviceBean is
     * returned, whose device id is expected to be null.
     */
    public DeviceBean getDeviceBean() {
        return MainApplication.getInstance().getmDeviceBean() == null ? new DeviceBean() : MainApplication.getInstance().getmDeviceBean();
    }

    public NoSlideViewPager getViewPager() {
        return mViewPager;
    }

    public FrameLayout getMainBottomView() {
        return mMainBottomView;
    }


    /**
     * 监听返回键
     */
    @Override
    public void onBackPressed() {
        // Marks the application as exiting before finishing; onResume clears the mark if the
        // activity comes back.
        MainApplication.getInstance().setExit(true);
        finish();
        super.onBackPressed();
    }

    /**
     * Static handler holding only a weak reference, so queued messages do not keep the activity
     * alive.
     */
    static class MyHandler extends Handler {
        WeakReference<MainActivity> weakReference;

        MyHandler(MainActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = weakReference.get();
            int what = msg.what;
            Object obj = msg.obj;
            switch (what) {
                // 264 finishes the activity and 12289 shows the message object's text as a toast.
                case 264:
                    activity.finish();
                    break;
                case 12289:
                    if (obj != null) {
                        ToastUtils.showToastInThread(activity, obj.toString());
                    }
                    break;
            }
        }
    }

    @Override
    public void notify(int status, int event, Object obj) {
        // Dispatches MQTT events from PRClien by status code; obj usually carries a JSON string.
        Log.d(TAG, "notify1" + status);
        switch (status) {
            // Device-info reply: it ends the pending request and hides the switching dialog before
            // parsing.
            case 8217:
                isgetdeviceinfo = false;
                hideLoading();
                if (null != obj) {
                    String json = obj.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int error_no = jsonObject.getInt("error_no");
                        String error_msg = jsonObject.getString("error_msg");
                        // A non-zero error_no returns without changes, leaving the previous device
                        // in place.
                        if (error_no == 0) {
                            // The old current device row is deleted before MainApplication
                            // receives the new bean, since the delete reads the id from it.
                            DeviceRepository.deleteSingleModle(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(), "user_device");
                            DeviceBean deviceInfo = GsonUtils.getSingleBean(json, DeviceBean.class);
                            if (deviceInfo == null) {
                                return;
                            }
                            //获取当前deviceinfo下的用户名称
                            String ownername = jsonObject.getString("username");
                            Log.d(TAG, "notify: " + ownername);
                            String device_id = deviceInfo.getDeviceId();
                            Account.setOwnername(ownername);
                            Account.setDeviceId(device_id);
                            MainApplication.getInstance().setmDeviceBean(deviceInfo);
                            mDeviceBean = deviceInfo;
                            // The new device is saved and its family fetched only when the id read
                            // in onCreate was valid.
                            if (deviceID != null && deviceID.length() > 1 && mDeviceBean != null) {
                                DeviceRepository.saveDevice(userID, "user_device", mDeviceBean);
                                PRClien.getInstance().getFamily(Account.getUserId(), mDeviceBean.getDeviceId(), MainActivity.this);
                            }                            //设备被切换信号量
                            // Raising both PRClien flags tells other screens that the device
                            // changed.
                            PRClien.getInstance().setChangeDevice(true);
                            //有人跌倒发过来的图自动显示提示图
                            PRClien.getInstance().setGetPhoto(true);
                            // When the home page is showing, it is told again that it is visible
                            // so it can refresh for the new device.
                            if (mViewPager.getCurrentItem() == 0) {
                                adapter.getItem(0).setUserVisibleHint(true);
                            }
                            // When is_video is present, its value is posted on EventBus as "true"
                            // or "false" and stored in MainApplication; when absent, both are left
                            // unchanged.
                            if (jsonObject.has("is_video")) {
                                if (jsonObject.getInt("is_video") == 1) {
                                    EventBus.getDefault().post(new MessageEvent(0, "true"));
                                    MainApplication.setVideo(true);
                                } else {
                                    EventBus.getDefault().post(new MessageEvent(0, "false"));
                                    MainApplication.setVideo(false);
                                }
                            }
                        } else {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Clears the device row and login flag and disconnects MQTT, then finishes without
            // opening the login screen; 264 goes through logout, which does open it.
            case 262:
                DeviceRepository.deleteSingleModle(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(), "user_device");
                Account.setLogin(false);
                RalsatiaSDK.getInstance().disConnect();
                finish();
                break;
            case 264:
                logout();
                break;
            case 263:
                ToastUtils.showToast(this, R.string.connect_fail);
                break;
            // Device-removal reply: on error_no "0" the device and its conversation are dropped,
            // then either the screen is released when no device remains or the first remaining
            // device is loaded.
            case 8195:
                if (obj != null) {
                    String json = obj.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.optString("error_no").equals("0")) {
                            MainApplication.getInstance().deleteDeviceListItem(jsonObject.getString("device_id"));
                            Log.d(TAG, "notify: 清空聊天数据");
                            UnitUtil.deleteConversation(jsonObject.getString("device_id"));
                            if (MainApplication.getInstance().getmDeviceBeanList() == null || MainApplication.getInstance().getmDeviceBeanList().size() <= 0) {
                                releaseMain();
                            } else {
                                showLoading();
                                getdeviceinfoRequest(MainApplication.getInstance().getmDeviceBeanList().get(0).getDeviceId());
                            }
                        } else if (jsonObject.optString("error_no").equals("5")) {
                            ToastUtils.showToast(this, getString(R.string.device_is_right_now));
                        } else {
                            ToastUtils.showToast(this, jsonObject.optString("error_msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Asks PRClien to fetch the user's device list again.
            case 257:
                PRClien.getInstance().getuserDeviceList();
                break;
            case 8198:
                if (obj != null) {
                    String json1 = obj.toString();
                    if (json1 != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(json1);
                            // Only a delete_device_notice_msg that names a device id is handled;
                            // other commands are ignored.
                            if (jsonObject.getString("cmd").equals("delete_device_notice_msg") && jsonObject.has("device_id") && jsonObject.optString("device_id") != null) {
                                String device_id = jsonObject.optString("device_id");
                                UnitUtil.deleteConversation(device_id);
                                MainApplication.getInstance().deleteDeviceListItem(device_id);
                                // Removing a device other than the current one only updates the
                                // list and deletes its conversation.
                                if (device_id.equals(MainApplication.getInstance().getmDeviceBean().getDeviceId())) {
                                    if (MainApplication.getInstance().getmDeviceBeanList() == null || MainApplication.getInstance().getmDeviceBeanList().size() <= 0) {
                                        // releaseMain runs before the id and bean are cleared, so
                                        // it still deletes the row of the removed current device.
                                        releaseMain();
                                        Account.setDeviceId("");
                                        MainApplication.getInstance().setmDeviceBean(new DeviceBean());
                                    } else {
                                        showLoading();
                                        getdeviceinfoRequest(MainApplication.getInstance().getmDeviceBeanList().get(0).getDeviceId());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // Device-list reply: if the current device is still in the list, the list and video
            // flag are stored and the method returns.
            case 8197:
                if (obj != null) {
                    String json3 = obj.toString();
                    if (json3 != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(json3);
                            if (jsonObject.optString("error_no").equals("0")) {
                                DeviceListResponse  mBindDeviceListRequest = GsonUtils.getSingleBean(json3, DeviceListResponse.class);
                                if (mBindDeviceListRequest.isSuccess() && !Check.isEmpty(mBindDeviceListRequest.getDevice_list())) {
                                    if (mBindDeviceListRequest.getDevice_list() != null && mBindDeviceListRequest.getDevice_list().size() > 0) {
                                        for (DeviceBean device : mBindDeviceListRequest.getDevice_list()) {
                                            if (device.getDeviceId().equals(mDeviceBean.getDeviceId())) {
                                                MainApplication.getInstance().setmDeviceBeanList(mBindDeviceListRequest.getDevice_list());
                                                if (device.getIsVideo() == 1) {
                                                    EventBus.getDefault().post(new MessageEvent(0, "true"));
                                                    MainApplication.setVideo(true);
                                                } else {
                                                    EventBus.getDefault().post(new MessageEvent(0, "false"));
                                                    MainApplication.setVideo(false);
                                                }
                                                return;
                                            }
                                        }
                                    }
                                    // Reached when the current device is absent from a non-empty
                                    // list; for example list [A, B] with current C releases the
                                    // screen.
                                    releaseMain();
                                } else {
                                    releaseMain();
                                }
                            } else {
                                ToastUtils.showToast(this, jsonObject.optString("error_msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // Reads pay_load from the JSON; when its cmd is "123" the named device is removed from
            // the repository.
            case 8196:
                if (obj != null) {
                    String json1 = obj.toString();
                    try {
                        String notice_msg = GsonUtils.getData("notice_msg", json1);
                        String data = GsonUtils.getData("pay_load", json1);
                        LogUtils.printLogE(this, "====================>>> " + data);
                        if (!Check.isEmpty(data)) {
                            String cmd = GsonUtils.getData("cmd", data);
                            String device_id = GsonUtils.getData("device_id", data);
                            if (cmd.equals("123")) {
                                //删除设备信息
                                DeviceRepository.deleteDevice(Account.getUserId(), device_id, "user_device").subscribe();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Device authorization request; the user is asked to approve it in a dialog.
            case 8193:
                if (obj != null) {
                    receiveDeviceAuthorize(obj.toString());
                }
                break;
            // Forwards the message text to mMainhandler, which shows it as a toast from its own
            // thread.
            case 12289:
                if (obj != null && mMainhandler != null) {
                    Message message = mMainhandler.obtainMessage();
                    message.what = 12289;
                    message.arg1 = 0;
                    message.obj = obj;
                    mMainhandler.sendMessage(message);
                }
                break;
            case 259:
                ToastUtils.showToast(this, R.string.msg_family_network_unavailable);
                break;
            case 258:
                if (null != obj) {
                    ToastUtils.showToast(this, obj.toString());
                } else {
                    ToastUtils.showToast(this, R.string.connect_fail);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Used when no device remains: deletes the current device row, clears the stored id,
     * disconnects MQTT and opens the scanner; unlike logout, the login flag stays set.
     */
    private void releaseMain() {
        //删除后直接跳转
        DeviceRepository.deleteSingleModle(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(), "user_device");
        Account.setDeviceId("");
        RalsatiaSDK.getInstance().disConnect();
        Intent mIntent = new Intent(this, SimpleScannerFragmentActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
        finish();
    }

    /**
     * Deletes the current device row, marks the account logged out, disconnects MQTT and returns
     * to the login screen.
     */
    private void logout() {
        DeviceRepository.deleteSingleModle(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(), "user_device");
        Account.setLogin(false);
        RalsatiaSDK.getInstance().disConnect();
        Intent mIntent = new Intent(this, LoginActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
        finish();
    }

    @Override
    protected void onResume() {
        // Each resume opens the system settings again for overlay and write-settings access while
        // either is still missing.
        isForeground = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 10);
            }
        }
        MainApplication.getInstance().setExit(false);
        UnitUtil.reConnectMQTT();
        // After returning from a chat screen, restores the tab that was active before it opened.
        if(toMessageFlag){
            performClick(lastClick);
            Log.d(TAG, "onResume:lastClick "+lastClick);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //获取WRITE_SETTINGS权限
            if (!Settings.System.canWrite(this)) {
                Intent intent1 = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent1.setData(Uri.parse("package:" + getPackageName()));
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            }
        }
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // hideLoading only posts its dismissal to the UI thread, so the dialog is closed just
        // after this method returns.
        Log.d(TAG, "onDestroy: ");
        hideLoading();
        // Unregisters from PRClien and releases it before this activity's own listeners are
        // removed.
        if (PRClien.getInstance() != null) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }
        release();
        super.onDestroy();
    }

    /**
     * Undoes the registrations from onCreate and initData, disconnects MQTT and destroys
     * ToastUtils' state.
     */
    private void release() {
        unregisterReciver();
        UCSManager.removeISdkStatusListener(this);
        UserSettingsDbManager.getInstance().removeOnDbChangeListener(this);
        RalsatiaSDK.getInstance().disConnect();
        ToastUtils.destroy();
    }

    /**
     * 授权信息回调
     */
    private void receiveDeviceAuthorize(String message) {
        // optString gives "" for a missing field, so the dialog is shown even with partial data;
        // unparseable JSON is only printed.
        if (message == null)
            return;

        try {
            JSONObject jsonObject = new JSONObject(message);
            String user_name = jsonObject.optString("user_name");//授权人姓名
            String from_id = jsonObject.optString("from_id");//授权人id
            String device_id = jsonObject.optString("device_id");//设备id
            String device_name = jsonObject.optString("device_name");//设备名称
            String user_id = jsonObject.optString("user_id");
            showAuthDialog(getApplicationContext(), user_name, from_id, device_id, device_name, user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 显示配对信息,并根据用户选择向服务端终端返回配对结果
     */
    private void showAuthDialog(Context context, String senderMobile, String from_id, String device_id, String device_name, String user_id) {
        // The text joins the requester name, a resource phrase, the device name and a closing
        // resource phrase.
        String msgContent = senderMobile + getResources().getString(R.string.scene_apply) + device_name + getResources().getString(R.string.scene_apply_device);
        //Normal Dialog
        Dialog alert = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.public_reminder))
                .setMessage(msgContent)
                .setPositiveButton(getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Confirm replies with result "0" and cancel with "1"; the dialog cannot
                        // be dismissed otherwise, so exactly one reply is sent.
                        deviceAuthorizeResp(from_id, device_id, device_name, user_id, senderMobile, "0");
                    }

                })
                .setNegativeButton(getString(R.string.public_cancell), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deviceAuthorizeResp(from_id, device_id, device_name, user_id, senderMobile, "1");
                    }
                })
                .create();
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        DialogUtils.show(alert);
    }


    /**
     * 配对结果返回服务端
     */
    private void deviceAuthorizeResp(String fromId, String device_id, String device_name, String user_id, String senderMobile, String result) {
        // RequestHelper fills the common fields addressed to fromId under this command before the
        // reply fields are added.
        try {
            JSONObject request = new JSONObject();
            RequestHelper.userToServerUserPublicString(request, fromId, "device_authorize_resp");
            request.put("device_id", device_id);
            request.put("device_name", device_name);
            request.put("user_id", user_id);
            // user_name echoes the requester's name received with the request, and owner_id is the
            // current user.
            request.put("user_name", senderMobile);
            request.put("owner_id", Account.getUserId());
            request.put("error_no", result);
            // The reply is published on a fixed server topic; a JSON error only prints the stack
            // trace and nothing is sent.
            RalsatiaSDK.getInstance().publish("ralsatia/server/user/1.1/", request.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared after the base class's own onPause handling.
        isForeground = false;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int olf_left, int old_top,
                               int old_right, int old_bottom) {

    }

    /**
     * Delegates to RunntimePermissionHelper with the audio, storage and camera permissions
     * declared in the field above.
     */
    private boolean checkAndRequestPermission() {
        return RunntimePermissionHelper.checkAndRequestForRunntimePermission(this, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only request code 2 is checked; a denied permission shows a toast and finishes the
        // activity.
        switch (requestCode) {
            case 2:
                for (int index = 0; index < permissions.length; index++) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "申请权限被拒绝...请重新打开程序并接受权限", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 申请获取权限
     */

    public void ApplyReadWriteFile() {
        // Requests only write storage, using request code 1; when already granted it does nothing.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            String[] strArr = new String[1];
            strArr[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            ActivityCompat.requestPermissions(this, strArr, 1);
            return;
        }
    }

    /**
     * Checks only the first grant result for request codes 1 and 2; a denial shows a toast and
     * finishes.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast toast = Toast.makeText(this, "请在应用管理中打开此访问权限,否则应用将无法运行！", Toast.LENGTH_LONG);
                toast.show();
                finish();
            }
            return;
        }
        if (requestCode == 2) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast toast2 = Toast.makeText(this, "请在应用管理中打开此访问权限,否则应用将无法运行！", Toast.LENGTH_LONG);
                toast2.show();
                finish();
            }
        }
    }

    private void CheckAppVersion() {
        // Emits once after five seconds on RxJava's default delay scheduler, then starts the
        // version check; errors go to Timber, and disposing disposables before then cancels it.
        Observable.just(0).doOnSubscribe(disposable -> disposables.add(disposable)).delay(5, TimeUnit.SECONDS).subscribe(integer -> new ClourdingVersionChecker().startVersionCheck(MainActivity.this), throwable -> {
            Timber.w(throwable);
        });
    }

    /**
     * True while a device-info request is pending; the device-info branch of notify clears it.
     */
    private boolean isgetdeviceinfo = false;

    /**
     * With no network only a toast is shown; with network but no login or MQTT session, MQTT
     * reconnection is started instead of the request.
     */
    public void getdeviceinfoRequest(String device_id) {
        if (NetworkUtil.isNetworkConnected(this)) {
            if (Account.isLogin() && RalsatiaSDK.getInstance().isConnected()) {
                isgetdeviceinfo = true;
                PRClien.getInstance().getDeviceInfoReuqest(device_id);
            } else {
                ReconnectionMqtt.getInstance().connectMqttServer();
                ToastUtils.showToast(this, R.string.msg_family_network_exception);
            }
        } else {
            ToastUtils.showToast(this, R.string.msg_family_network_unavailable);
        }
    }

    /**
     * 跳转扫描二维码 - 添加设备
     */
    public void startSimScanActivity() {
        //设备被切换信号量
        PRClien.getInstance().setChangeDevice(true);
        //有人跌倒发过来的图自动显示提示图
        PRClien.getInstance().setGetPhoto(true);
        // CLEAR_TOP brings an existing scanner instance forward; unlike releaseMain, this activity
        // is not finished.
        Intent mIntent = new Intent(this, SimpleScannerFragmentActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
    }

    /**
     * Reuses an existing dialog and always resets its message to the device-switching text.
     */
    public void showLoading() {
        if (mLoadDialog == null) {
            mLoadDialog = new LoadDialog(MainActivity.this);
        }
        mLoadDialog.setMessage(getString(R.string.change_device));
        DialogUtils.show(mLoadDialog);
    }

    /**
     * Posted to the UI thread so it can be called from MQTT callbacks; nulling the field makes the
     * next showLoading create a new dialog.
     */
    public void hideLoading() {
        runOnUiThread(() -> {
            DialogUtils.dismiss(mLoadDialog);
            mLoadDialog = null;
        });
    }

    /**
     * Confirm opens the scanner to add a device; cancel only closes the dialog, which cannot be
     * dismissed by touch or back.
     */
    public void bindDeviceDialog() {
        //Normal Dialog
        Dialog alert = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.add_device))
                .setMessage("你还未添加过设备，请确认是否先添加设备?")
                .setPositiveButton(getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        startSimScanActivity();
                    }

                })
                .setNegativeButton(getString(R.string.public_cancell), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        DialogUtils.show(alert);
    }

    /**
     * 回收界面的时候登录
     */
    public void connect() {
        // LoginOutState is installed first, so a network-restored status arriving before login
        // logs in through it.
        state = new LoginOutState();
        new Thread() {
            public void run() {
                try {
                    // Waits half a second on a background thread, then connects with the stored IM
                    // token; an empty token skips the connect and an interrupt is ignored.
                    Thread.sleep(500);
                    Log.d(TAG, "run: enter");
                    final String token = SpUtil.readString("IMToken");
                    Log.d(TAG, "run: registwer:" + token);
                    if (!token.equals("")) {
                        // This activity is passed as the ILoginListener, so the result comes back
                        // through onLogin.
                        UCSManager.connect(token, MainActivity.this);
                    }
                } catch (InterruptedException e) {

                }
            }
        }.start();
    }

    //处理handler消息
    private Handler mLoginHandler;

    private void initLogin() {

        // The handler is built on the application object; its codes are named by the log lines in
        // each branch.
        mLoginHandler = new LoginHandler(MainApplication.getInstance()) {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {

                    case -1:
                        closeProgressDialog();
                        Log.d(TAG, "handleMessage: LOGIN_STATUS_FAIL");
                        break;
                    case 2:
                        Log.d(TAG, "handleMessage: LOGIN_STATUS_TIMEOUT");
                        // Timeout and success hide, toast and drop the dialog only when it exists,
                        // so no toast appears without a dialog.
                        if (MainActivity.this.progressDialog != null) {
                            MainActivity.this.progressDialog.hide();
                            Toast.makeText(MainActivity.this, "登陆超时！", Toast.LENGTH_SHORT).show();
                            MainActivity.this.progressDialog.cancel();
                            MainActivity.this.progressDialog = null;
                        }
                        break;
                    case 8:
                        // The start-get-token code shows the progress dialog and starts the login
                        // timer; the unregister code closes the dialog and stops the timer.
                        showProgressDialog();
                        startLoginTimer();
                        Log.d(TAG, "handleMessage: LOGIN_REST_STARTGETTOKEN");
                        break;
                    case 10:
                        Log.d(TAG, "handleMessage: LOGIN_REST_FINISH" + "--由Handler返回登陆成功！");
                        if (MainActivity.this.progressDialog != null) {
                            MainActivity.this.progressDialog.hide();
                            Toast.makeText(MainActivity.this, "登陆成功！", Toast.LENGTH_SHORT).show();
                            MainActivity.this.progressDialog.cancel();
                            MainActivity.this.progressDialog = null;
                        }
                        break;
                    case 6:
                        closeProgressDialog();
                        stopLoginTimer();
                        Log.d(TAG, "handleMessage: LOGIN_REST_UNREGISTER");
                        break;
                }
                // The base handler still receives every message after this handling.
                super.handleMessage(msg);
            }
        };

    }

    /**
     * Builds the dialog only when none exists, then shows it.
     */
    private void showProgressDialog() {
        createProgressDialog();
        progressDialog.show();
    }

    /**
     * Safe to call repeatedly; after the first call the null field makes it do nothing.
     */
    private void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The dialog cannot be cancelled by the user; it only goes away through the login handler or
     * closeProgressDialog.
     */
    private void createProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.progress_dialog);
            progressDialog.setContentView(R.layout.dialog_progress);
            progressDialog.setCancelable(false);
            TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
            msg.setText("登陆中...");
        }
    }

    /**
     * Maps a ViewPager page to its radio button in the same order as the fragment list; any other
     * position returns 0.
     */
    private int getCheckId(int position) {
        switch (position) {
            case 0:
                return R.id.robot_select_rb;
            case 1:
                return R.id.robot_events_rb;
            case 2:
                return R.id.robot_parents_care_rb;
            case 3:
                return R.id.robot_message_rb;
        }
        return 0;
    }
}
