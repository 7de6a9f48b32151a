/*
 * A bound Android service that keeps the app's push and messaging side running while it lives,
 * turning incoming device and user messages into notifications, local database changes and
 * event-bus posts. On creation it registers itself as the message listener on the LAN discovery
 * singleton and sets the JPush alias. It then subscribes to three streams from the MessageManager,
 * each handled by one receive method; every non-empty message that reaches onMessageReceived is
 * pushed into the manager's processor. Connection callbacks either schedule a delayed MQTT
 * reconnect or, after a server check, force a logout. Bound clients reach the instance through the
 * binder to start or cancel downloads, and onDestroy releases the listener and every subscription.
 */
package com.prirara.publiclib.model;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.utils.TextUtils;
import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.bean.ReceivedMessage;
import com.belritia.mqttserve.lan.discover.LanDiscoverConnect;
import com.belritia.mqttserve.lisenter.IReceivedMessageListener;
import com.belritia.mqttserve.lisenter.UserStateLisenter;
import com.belritia.mqttserve.request.RequestHelper;
import com.prirara.publiclib.R;
import com.prirara.publiclib.base.BaseEventMessage;
import com.prirara.publiclib.control.MessageManager;
import com.prirara.publiclib.download.DownloadHelper;
import com.prirara.publiclib.model.bean.CameraEventPushInfo;
import com.prirara.publiclib.model.bean.DevicePushInfo;
import com.prirara.publiclib.model.bean.DeviceStateInfo;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.repository.DeviceRepository;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.network.APIMagicService;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_customview.ConfirmDialog;
import com.prirara.publiclib.pub_utils.Check;
import com.prirara.publiclib.pub_utils.GsonUtils;
import com.prirara.publiclib.pub_utils.LogUtils;
import com.prirara.publiclib.rx.RxUtils;
import com.prirara.publiclib.rxbus.RxBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SuperService extends Service implements IReceivedMessageListener,
        UserStateLisenter {

    /**
     * Returned from onBind and created in onCreate, which the system always runs before any bind,
     * so clients never receive null.
     */
    private RalsatiaBinder mBinder;
    public static final String TAG = SuperService.class.getSimpleName();

    /**
     * Fixed JPush alias that every install registers in onCreate.
     */
    public static final String ALIAS = "preschoolrobt";
    private MessageManager messageManager;
    /**
     * Vibration pattern in milliseconds: wait 0, vibrate 500, pause 500, vibrate 500; used by both
     * notification builders.
     */
    private static long[] vibrates = new long[]{0, 500, 500, 500};
    /**
     * Holds at most one pending reconnect timer; each path that schedules a new one disposes the
     * previous first, so two reconnect attempts are not queued together.
     */
    private Disposable reconnectDisposable;
    /**
     * Collects the three stream subscriptions made in onCreate so onDestroy can drop them
     * together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private static final String INTENT_MSG_ACTION = "com.ralsatia.preschoolrobt.MainActivity.action";
    private static final String INTENT_DOORBELL_ACTION = "com.ralsatia.preschoolrobt.DoorbellMainActivity.action";
    private static final String INTENT_LOGIN_ACTION = "com.ralsatia.preschoolrobt.LoginActivity.action";
    private static final String INTENT_CAMERA_ACTION = "ccom.ralsatia.preschoolrobt.VideoPlayActivity.action";
    private NotificationManager notificationManager;
    /**
     * Text notifications all reuse this id, so a new one replaces the previous instead of
     * stacking; camera notifications use their own id and do not replace text ones.
     */
    private static final int NOTIFY_ID = 109;
    private static final int NOTIFY_CAMERA_ID = 110;
    private DownloadHelper mDownloadHelper;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.d(TAG, "SuperService---->  onBind");
        return mBinder;
    }

    /**
     * The helpers must be assigned before the subscriptions below, because the handlers use
     * messageManager and notificationManager.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mBinder = new RalsatiaBinder();
        messageManager = MessageManager.getInstance();
        mDownloadHelper = new DownloadHelper();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // onDestroy resets this to null so the singleton stops delivering to a destroyed service.
        LanDiscoverConnect.getInstance().setMqttMsgLisenter(this);
        JPushInterface.setAlias(this, ALIAS, null);
        receiveDeviceState();
        receiveUserMsg();
        receiveDevicePushMessage();
    }

    /**
     * Keeps the base Service restart behaviour.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no new message can arrive while the subscriptions are being
        // cleared.
        LanDiscoverConnect.getInstance().setMqttMsgLisenter(null);
        mDisposables.clear();
        RxUtils.dispose(reconnectDisposable);
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(ReceivedMessage receivedMessage) {
        // Empty or missing payloads are dropped; anything else is forwarded as the raw string for
        // the manager's streams to dispatch.
        if (!Check.isEmpty(receivedMessage.getMessage())) {
            messageManager.getMessageProcessor().onNext(receivedMessage.getMessage());
        }

    }

    /**
     * Local binder: gives in-process clients direct access to this service instance.
     */
    public class RalsatiaBinder extends Binder {
        public SuperService getService() {
            return SuperService.this;
        }
    }


    //收设备状态
    public void receiveDeviceState() {
        // Handled on the main thread because it posts notifications, reads resources and posts to
        // EventBus. Devices not found for the current user in the "user_device" table are ignored
        // entirely: no notification, no save, no list refresh.
        mDisposables.add(messageManager.deviceStateMessage().observeOn(AndroidSchedulers.mainThread())
                .subscribe((DeviceStateInfo deviceStateInfo) -> {
                    String deviceId = deviceStateInfo.getDevice_id();
                    DeviceBean deviceBean = DeviceRepository.querySingleDevice(Account.getUserId(), deviceId, "user_device");
                    if (!Check.isNull(deviceBean)) {
                        String deviceName = deviceBean.getDeviceName();
                        String deviceTypeName = deviceBean.getDeviceTypeName();
                        // Devices with no custom name are announced by their type name.
                        if (TextUtils.isEmpty(deviceName)) {
                            deviceName = deviceTypeName;
                        }
                        String msg;
                        // Only the string "0" means offline; any other value, including null,
                        // takes the online branch.
                        if ("0".equals(deviceStateInfo.getState())) {
                            msg = getResources().getString(R.string.scene_device) +
                                    deviceName
                                    + getResources().getString(R.string.scene_device_offline);
                            EventBus.getDefault().post(new BaseEventMessage<>("fgtv_type_device_offline", deviceId));
                        } else {
                            msg = getResources().getString(R.string.scene_device) +
                                    deviceName
                                    + getResources().getString(R.string.scene_device_online);
                            EventBus.getDefault().post(new BaseEventMessage<>("fgtv_type_device_online", deviceId));
                        }
                        // The raw state string is persisted as received, and the RxBus post
                        // carries the user id so device lists reload after the save.
                        buildNotification(msg);
                        deviceBean.setUserDeviceState(deviceStateInfo.getState());
                        deviceBean.save();
                        RxBus.getDefault().post(new BaseEventMessage<>(BaseEventMessage.EVENT_UPDATA_DEVICE_LIST, Account.getUserId()));
                    }
                }, throwable -> {
                    LogUtils.d(throwable.getMessage());
                }));
    }


    //收用户通知消息
    public void receiveUserMsg() {
        // Each notice is read as JSON: notice_msg is the display text and pay_load is nested JSON;
        // a notice whose pay_load is empty shows nothing.
        mDisposables.add(messageManager.dispatchMessage("user_notice_msg").subscribe(new Consumer<String>() {
            @Override
            public void accept(@NonNull String json) throws Exception {

                String message = GsonUtils.getData("notice_msg", json);
                String infos = GsonUtils.getData("pay_load", json);
                LogUtils.printLogE(this, "====================>>> " + infos);
                if (!Check.isEmpty(infos)) {
                    String cmd = GsonUtils.getData("cmd", infos);
                    String deviceId = GsonUtils.getData("device_id", infos);
                    // When cmd is "123" the device is removed from the local repository for this
                    // user; the returned stream is subscribed so the deletion runs, and its result
                    // is not used.
                    if (cmd.equals("123")) {
                        DeviceRepository.deleteDevice(Account.getUserId(), deviceId, "user_device").subscribe();
                    }
                    buildNotification(message);
                }
            }
        }));
    }

    private void reveiveDeviceAuthorize() {
    }

    /**
     * The message is userName, the apply text, deviceName and the apply-device text in that order.
     * Confirm answers with "0" and cancel with "1" through deviceAuthorizeResp. The dialog cannot
     * be dismissed by back or an outside touch, so only a button closes it.
     */
    private void showAuthDialog(Context context, String userName, String targetId, String deviceId, String deviceName, String userId) {
        String msg = userName
                + getResources().getString(R.string.scene_apply)
                + deviceName
                + getResources().getString(R.string.scene_apply_device);
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.public_reminder))
                .setMessage(msg).setPositiveButton(getString(R.string.public_confirm), (dialog, which) -> {
                    deviceAuthorizeResp(targetId, deviceId, deviceName, userId, userName, "0");
                }).setNegativeButton(getString(R.string.public_cancell), (dialog, which) -> {
                    deviceAuthorizeResp(targetId, deviceId, deviceName, userId, userName, "1");
                }).create();

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window != null) {
            // Uses the system-alert window type so a dialog can be shown from a service context;
            // the dialog is only shown if a window exists.
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);//系统级弹框，需要动态权限
            alertDialog.show();
        }
    }

    /**
     * RequestHelper fills the common request header for the target and the command name, then the
     * device, requester and owner fields are added. On a JSONException the error is only printed
     * and nothing is published.
     */
    private void deviceAuthorizeResp(String targetId, String deviceId,
                                     String deviceName, String userId,
                                     String userName, String type) {
        try {
            JSONObject json = new JSONObject();
            RequestHelper.userToServerUserPublicString(json, targetId, "device_authorize_resp");
            json.put("device_id", deviceId);
            json.put("device_name", deviceName);
            json.put("user_id", userId);
            json.put("user_name", userName);
            json.put("owner_id", Account.getUserId());
            json.put("error_no", type);//0:同意， 1：拒绝
            RalsatiaSDK.getInstance().publish("ralsatia/server/user/1.1/", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //接收设备Push消息
    public void receiveDevicePushMessage() {
        // Each device push shows its msg field as a text notification, subject to the same
        // settings check as other text notifications.
        mDisposables.add(messageManager.devicePushMessage().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DevicePushInfo>() {
                    @Override
                    public void accept(DevicePushInfo message) {
                        buildNotification(message.msg);
                    }
                }));
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
    }

    /**
     * mqtt lan  未连接成功, 检查wifi用户状态
     *
     * @param cause Throwable
     */
    @Override
    public void connectionLost(Throwable cause) {

        Timber.e(cause, "connectionLost: ");
        NetworkUtil networkUtil = new NetworkUtil(this);
        networkUtil.ping()
                .filter((isReachable)-> isReachable)
                .map((isReachable) -> NetworkClient.getInstance().
                        getService(APIMagicService.class).getUserState(Account.getUserId()).execute())
                .map(response -> {

                    if (response.isSuccessful()) {
                        Timber.d("handleMessage:  isSuccessful");
                        try {
                            Timber.d("handleMessage: " + GsonUtils.toJson(response.body()));
                            return GsonUtils.getIntData("totalNum", GsonUtils.toJson(response.body()));
                        } catch (JSONException e) {
                            Timber.d(e, "handleMessage: catch");
                        }
                    } else {
                        Timber.d("handleMessage:  ! isSuccessful");
                    }
                    return 0;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserStateChanged, (Throwable throwable) -> {
                    Timber.w(throwable);
                    onUserStateChanged(0);
                });
    }

    /**
     * A positive count logs the user out: it clears the login flag, posts EVENT_LOGOUT with the
     * user id, opens the login screen and shows a confirmation dialog. Zero or a negative count
     * schedules a reconnect instead.
     */
    private void onUserStateChanged(int num) {
        Log.d(TAG, "handleMessage: " + num);
        if (num > 0) {
            Account.setLogin(false);
            RxBus.getDefault().post(new BaseEventMessage<>(BaseEventMessage.EVENT_LOGOUT, Account.getUserId()));
            Intent intent = new Intent(INTENT_LOGIN_ACTION);
            // A new-task flag is required when an activity is started from a service context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            ConfirmDialog confirmDialog = new ConfirmDialog(SuperService.this);
            confirmDialog.setMessage(getResources().getString(R.string.service_hint_safe));
            confirmDialog.yesClickListener(view -> confirmDialog.dismiss());
            confirmDialog.showOnWind();
        } else {
            // Drops any pending timer so only this 6-second reconnect stays scheduled; the login
            // check runs when the timer fires, so a logout during the wait cancels the attempt.
            RxUtils.dispose(reconnectDisposable);
            reconnectDisposable = Observable.timer(6, TimeUnit.SECONDS)
                    .subscribe((tick) -> {
                        if (Account.isLogin()) {
                            ReconnectionMqtt.getInstance().connectMqttServer();
                        }
                    });
        }
    }

    @Override
    public void mqttDisconnect() {

    }

    @Override
    public void netLost(Throwable cause) {
        // Only logged; reconnection is driven by connectionLost and connectFailed.
        Timber.w(cause);
    }

    @Override
    public void connectFailed(Throwable connectThrowable) {
        // Same dispose-then-schedule pattern as onUserStateChanged, but with a 10-second delay and
        // no server check.
        Timber.w(connectThrowable, "连接失败");
        if (reconnectDisposable != null && !reconnectDisposable.isDisposed()) {
            reconnectDisposable.dispose();
        }
        reconnectDisposable = Observable.timer(10, TimeUnit.SECONDS)
                .subscribe((tick) -> {
                    if (Account.isLogin()) {
                        ReconnectionMqtt.getInstance().connectMqttServer();
                    }
                });
    }

    /**
     * Shown only when both the message setting and the login flag are on. Request code 0 with no
     * flags means an existing matching PendingIntent is reused, which is harmless here because its
     * extra is always NOTIFY_ID.
     */
    private void buildNotification(String msg) {
        boolean isHint = Account.isMessage() && Account.isLogin();
        if (isHint) {
            Intent intent = new Intent(INTENT_MSG_ACTION);
            intent.putExtra("ralsatia", NOTIFY_ID);
            Notification.Builder builder = new Notification.Builder(this);
            PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);
            builder.setContentIntent(pIntent);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setDefaults(Notification.DEFAULT_SOUND);
            builder.setVibrate(vibrates);
            builder.setTicker(getResources().getString(R.string.scene_new_message));
            //设置通知栏的标题内容
            builder.setContentTitle("Ralsatia");
            //设置通知栏的内容
            builder.setContentText(msg);
            //设置通知栏点击后是否自动消失
            builder.setAutoCancel(true);
            Notification notification = builder.build();
            notificationManager.notify(NOTIFY_ID,
                    notification);
        }
    }

    /**
     * Unlike the text version, this is always shown, whatever the message and login settings.
     * setPackage keeps the intent inside this app, and FLAG_UPDATE_CURRENT makes the newest
     * event's extras replace those of an earlier pending intent. The player receives a one-item
     * list with index 0 and a DeviceBean carrying only the device id and type id.
     */
    private void buildNotification(CameraEventPushInfo cameraEventPushInfo) {
        Intent intent = new Intent(INTENT_CAMERA_ACTION);
        intent.setPackage(getPackageName());
        intent.putExtra("ralsatia", NOTIFY_CAMERA_ID);
        ArrayList list = new ArrayList();
        list.add(cameraEventPushInfo.getPayLoad());
        intent.putExtra("fileList", list);
        intent.putExtra("index", 0);
        DeviceBean bean = new DeviceBean();
        bean.setDeviceId(cameraEventPushInfo.getPayLoad().getDeviceId());
        bean.setDeviceTypeId(cameraEventPushInfo.getPayLoad().getDeviceTypeId());
        intent.putExtra("deviceBean", bean);

        Notification.Builder builder = new Notification.Builder(this);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pIntent);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setVibrate(vibrates);
        builder.setTicker(getResources().getString(R.string.scene_new_message));
        //设置通知栏的标题内容
        builder.setContentTitle("Ralsatia");
        //设置通知栏的内容
        builder.setContentText(cameraEventPushInfo.getNoticeMsg());
        //设置通知栏点击后是否自动消失
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        notificationManager.notify(NOTIFY_CAMERA_ID,
                notification);
    }

    /**
     * Asks for the single most recent task and compares the string form of its top ComponentName,
     * which has the form ComponentInfo{package/class}, with cmdName; with no task info it returns
     * false.
     */
    public boolean isTopActivty(String cmdName) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
        String cmpName = null;
        if (runningTaskInfo != null) {
            cmpName = runningTaskInfo.get(0).topActivity.toString();
            Log.e("cmpname", "cmpname:" + cmpName);
        }
        if (cmpName == null) {
            return false;
        }
        return cmpName.equals(cmdName);
    }

    /**
     * Each download method delegates to the one DownloadHelper created in onCreate, so bound
     * clients share its state.
     */
    public void cancelDownload(String url) {
        mDownloadHelper.cancelDownload(url);
    }

    public void download(String url, String fileName, String local) {
        mDownloadHelper.download(url, fileName, local);
    }

    public DownloadHelper getDownloadHelper() {
        return mDownloadHelper;
    }

    public void receiveDoorbellMsg() {
    }

}
