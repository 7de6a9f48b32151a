/*
 * Keeps one shared client that passes connection and request outcomes to registered observers
 * through its own looper thread, and holds lists that several screens read and write. An event
 * enters through HandleUSMgrEvent or sendPushMessage as a char, becomes Message.what on the
 * NotifyLooperThread, and is handed by notifyObservers to each IObserver, the most recently
 * registered first. The MQTT listener mListen and the family and token requests post such events,
 * mostly after a timer; several of them share reconnectDisposable, so scheduling one cancels
 * whichever is still pending. Callers pair getInstance with release, and the looper thread stops
 * when that count reaches zero.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.ClienManager;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.contants.APIUtils;
import com.ralsatia.kexiaobaorobtp2p.log.LogUtil;
import com.ralsatia.kexiaobaorobtp2p.model.request.AddFamilyRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.DeleteFamilyRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetFamilyRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.IsUserCurrentTokenRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.AddFamilyResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.DeleteFamilyResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetFamilyResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.IsUserCurrentTokenResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp.RelationShipItem;
import com.ralsatia.kexiaobaorobtp2p.ui.more.getfamily.FamilyMemberItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bellreminder.RembindThingItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookHistoryItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookInfoItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookRecordItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.SoundItem;
import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.lisenter.UserStateLisenter;
import com.prirara.publiclib.base.BaseEventMessage;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.network.APIMagicService;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_utils.GsonUtils;
import com.prirara.publiclib.rx.RxUtils;
import com.prirara.publiclib.rxbus.RxBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PRClien implements PRListener, PRInterface {
    private static final String tag = "PRClient";
    /**
     * Created lazily inside the class-locked getInstance; nothing shown sets it back to null, so
     * even after release drops the count to zero a later getInstance returns this same object.
     */
    private static PRClien clientInstance = null;
    /**
     * Number of getInstance calls minus release calls; every getInstance adds one, including the
     * calls this class makes inside its own callbacks just to post an event.
     */
    private static int refeCount = 0;
    /**
     * Copy of the looper thread's handler taken in the constructor; while it is null,
     * HandleUSMgrEvent drops events silently.
     */
    private Handler jniHandler;
    /**
     * Observer list, read and changed only under this object's lock in registerObserver,
     * unRegisterObserver, notifyObservers and release.
     */
    public ArrayList<IObserver> notifyObservers;

    public void initClient() {
    }

    private List<RembindThingItem> mRembindThingItemList = new ArrayList<>();
    private RembindThingItem mRembindThingItem;
    private String mWeekDay;
    private String mWeekDayStr;

    private List<RelationShipItem> mRelationShipList = new ArrayList<>();
    private List<DeviceBean> mDeviceBeanList = new ArrayList<>();
    private List<FamilyMemberItem> mFamilyRember = new ArrayList<>();

    /**
     * Pending one-shot timer shared by reconnetMqttServer, sendAddFamily, isUserCurrentToken,
     * getuserDeviceList and getDeviceInfoReuqest; each disposes it before storing its own, so
     * scheduling any of them within the delay cancels the previous action. Calling sendAddFamily
     * half a second after reconnetMqttServer, for example, means the reconnect check never runs.
     */
    private Disposable reconnectDisposable;

    private boolean isChangeDevice = false;
    private boolean isGetPhoto = false;
    private boolean isLogout = false;

    /**
     * 单例设计模式
     */
    private PRClien() {
        /** 创建 JNI 消息通知线程 */
        looperThread.start();
        // The looper thread sets its handler asynchronously in run(), so the constructor polls
        // every 50 ms until the volatile field is visible; an interrupt ends the wait early and
        // can leave jniHandler null.
        try {
            while (looperThread.handler == null) {
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // looperThread is already non-null here because instance field initializers, including the
        // one at the end of the class, run before the constructor body.
        jniHandler = looperThread.handler;
        notifyObservers = new ArrayList<>();
    }

    /**
     * Holding the class lock makes the null check and the creation atomic, so two threads cannot
     * each build an instance and start two looper threads.
     */
    public static synchronized PRClien getInstance() {
        if (clientInstance == null) {
            clientInstance = new PRClien();
        }
        refeCount = refeCount + 1;
        return clientInstance;
    }

    /**
     * Only the call that brings the count to exactly zero clears observers and quits the looper;
     * the count is not floored, so extra release calls push it below zero and the zero case is
     * then never reached again.
     */
    public synchronized void release() {
        refeCount = refeCount - 1;
        if (refeCount == 0) {
            notifyObservers.clear();
            looperThread.quit();
        }
    }

    /**
     * Invoked from the looper thread's handleMessage with msg.what as event and msg.arg1 as usMgr,
     * which is 0 for messages from HandleUSMgrEvent. Java monitors are reentrant, so an observer
     * may register or unregister from inside notify on this thread, while other threads calling
     * those methods wait until every observer has returned.
     */
    public synchronized void notifyObservers(int event, int usMgr, Object iExtra) {
        if (notifyObservers != null) {
            int iSize = (notifyObservers).size();
            if (!LogUtil.LogOFF)
                LogUtil.LogShow(tag, "notifyObservers iSize = " + iSize, 113);
            // Walking from the last index down lets an observer unregister itself inside notify()
            // without another observer being skipped. This runs on the looper thread under the
            // lock that guards registration.
            for (int index = iSize - 1; index >= 0; index--) {
                if (!LogUtil.LogOFF)
                    LogUtil.LogShow(tag, "event =" + event + "index=" + index + ";size= " + iSize, 111);
                (notifyObservers.get(index)).notify(event, usMgr, iExtra);

            }
        }
    }

    public void HandleUSMgrEvent(char event, Object iExtra) {
        if (jniHandler != null) {
            Message msg = jniHandler.obtainMessage();
            msg.what = event;
            msg.arg1 = 0;
            msg.obj = iExtra;
            jniHandler.sendMessage(msg);
        }
    }

    /**
     * Same as HandleUSMgrEvent with a String payload; the MQTT listener and the request callbacks
     * post their outcomes through this method.
     */
    public void sendPushMessage(char event, String iExtra) {
        HandleUSMgrEvent(event, iExtra);
    }

    /**
     * contains uses equals, so registering the same observer twice keeps one entry and it is
     * notified once per event.
     */
    public synchronized void registerObserver(IObserver o) {
        if (!LogUtil.LogOFF)
            LogUtil.LogShow(tag, "registerObserver", 112);
        if (!notifyObservers.contains(o)) {
            notifyObservers.add(o);
        }
    }

    /**
     * A null observer or one that was never registered leaves the list unchanged.
     */
    public synchronized void unRegisterObserver(IObserver o) {
        if (!LogUtil.LogOFF)
            LogUtil.LogShow(tag, "unRegisterObserver o = " + o, 112);
        if (notifyObservers != null) {
            if (o != null) {
                notifyObservers.remove(o);
            }
        }
    }

    /**
     * Hands mListen to the SDK, so connection callbacks below start posting events only after this
     * has been called.
     */
    public void initUserStateListen() {
        RalsatiaSDK.getInstance().setUserState(mListen);
    }

    public void releaseUserStateListen() {
    }

    /**
     * Connection callbacks from the MQTT SDK; all but mqttDisconnect and connectionLost post an
     * event through sendPushMessage, and connectionLost decides between a token check and a
     * reconnect.
     */
    public UserStateLisenter mListen = new UserStateLisenter() {
        @Override
        public void connectionLost(Throwable cause) {
            // Pings first; when the ping reports unreachable, the filter drops the value and
            // neither the success nor the error handler runs, so nothing is scheduled. Otherwise
            // the user-state request runs synchronously with execute inside the map, on whatever
            // thread the ping emits on.
            new NetworkUtil(MainApplication.getInstance().getApplicationContext()).ping()
                    .filter(reachable -> reachable)
                    .map(reachable -> NetworkClient.getInstance()
                            .getService(APIMagicService.class)
                            .getUserState(Account.getUserId()).execute())
                    .map(res -> {
                        if (res.isSuccessful()) {
                            if (!LogUtil.LogOFF)
                                LogUtil.LogShow(tag, "connectionLost =handleMessage:  isSuccessful", 112);
                            try {
                                if (!LogUtil.LogOFF)
                                    LogUtil.LogShow(tag, "connectionLost =handleMessage: " + GsonUtils.toJson(res.body()), 112);
                                // Serialises the body back to JSON and reads its integer
                                // "totalNum"; a body lacking a usable value throws JSONException,
                                // which is logged and falls through to return 0.
                                return GsonUtils.getIntData("totalNum", GsonUtils.toJson(res.body()));
                            } catch (JSONException e) {
                                if (!LogUtil.LogOFF)
                                    LogUtil.LogShow(tag, "connectionLost =handleMessage: catch" + e.getMessage().toString(), 112);
                            }
                        } else {
                            if (!LogUtil.LogOFF)
                                LogUtil.LogShow(tag, "handleMessage:  ! isSuccessful", 112);
                        }
                        // Zero stands for both an unsuccessful response and an unreadable body,
                        // and it leads onUserStateChanged to reconnect rather than check the
                        // token.
                        return 0;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onUserStateChanged,
                            error -> {
                                // Any error in the chain, such as an IOException thrown by
                                // execute, is logged and treated like a count of 0, so it also
                                // leads to a reconnect attempt.
                                Timber.w(error);
                                onUserStateChanged(0);
                            });
        }

        // Runs on the main thread; a count above zero sends the stored user id and login token to
        // isUserCurrentToken, and anything else schedules reconnetMqttServer. Both go through the
        // shared timer, so the later call cancels the earlier one.
        private void onUserStateChanged(int totalNum) {
            if (!LogUtil.LogOFF)
                LogUtil.LogShow(tag, "onUserStateChanged handleMessage: " + totalNum, 112);
            if (totalNum > 0) {
                isUserCurrentToken(Account.getUserId(), Account.getLoginToken());
            } else {
                reconnetMqttServer();
            }
        }

        @Override
        public void netLost(Throwable cause) {
            // getInstance here adds to the reference count on each call, like every other internal
            // use of it to post an event.
            PRClien.getInstance().sendPushMessage('\u0103', null);
            if (!LogUtil.LogOFF)
                LogUtil.LogShow(tag, "netLost", 112);
        }

        @Override
        public void connectFailed(Throwable cause) {
            if (!LogUtil.LogOFF)
                LogUtil.LogShow(tag, "connectFailed", 112);
            // Posts the cause's text as the payload; cause must be non-null because toString is
            // called on it.
            PRClien.getInstance().sendPushMessage('\u0102', cause.toString());
        }

        @Override
        public void mqttDisconnect() {
            if (!LogUtil.LogOFF)
                LogUtil.LogShow(tag, "mqttDisconnect", 112);
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            if (!LogUtil.LogOFF)
                LogUtil.LogShow(tag, "connectComplete", 112);
            // Posts with a null payload, so observers of this event get null as iExtra.
            PRClien.getInstance().sendPushMessage('\u0101', null);
        }
    };

    /**
     * 重连
     */
    public void reconnetMqttServer() {
        // Cancelling first means repeated calls within one second collapse into a single check.
        // When the timer fires it reconnects only if the account is logged in and the SDK reports
        // no connection, so a reconnect that already succeeded is not repeated.
        RxUtils.dispose(reconnectDisposable);
        reconnectDisposable = Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(v1 -> {
                    if (Account.isLogin() && !RalsatiaSDK.getInstance().isConnected()) {
                        ReconnectionMqtt.getInstance().connectMqttServer();
                    }
                });
    }

    @TargetApi(23)
    public void sendAddFamily(String deviceid, String userid, String relationship, String friendname, Context context) {
        Log.d("TestRelarionship", "sendAddFamily: 发送..." + friendname);
        // Cancels whatever reconnect or token check is pending in the shared timer, since that
        // timer field is reused for this request.
        RxUtils.dispose(reconnectDisposable);
        reconnectDisposable = Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(v1 -> {
                    // The connectivity check runs when the timer fires; if offline at that moment,
                    // no request is sent and no success or failure event is posted.
                    if (NetworkUtil.isNetworkConnected(context)) {
                        HashMap<String, Object> parameters = APIUtils.toMap(context);
                        // Besides the form fields, the request carries this device's JPush
                        // registration id and a fixed key string; the header map comes from
                        // APIUtils.toMap.
                        AddFamilyRequest request = new AddFamilyRequest(deviceid, userid, relationship, friendname, JPushInterface.getRegistrationID(context), "YOUR_USER_KEY");
                        NetworkClient.getInstance().getService(APIService.class)
                                .addFamily(parameters, request).enqueue(new Callback<AddFamilyResponse>() {
                            @Override
                            public void onResponse(Call<AddFamilyResponse> call, Response<AddFamilyResponse> response) {
                                if (response.body() == null) {
                                    PRClien.getInstance().sendPushMessage('\u2014', "add family fail");
                                    return;
                                }
                                if (!LogUtil.LogOFF)
                                    LogUtil.LogShow("addfamily", response.body().toString(), 113);

                                String jsondata = response.body().message;

                                if (response.isSuccessful() && response.body().isResult()) {
                                    PRClien.getInstance().sendPushMessage('\u2013', response.body().message);
                                } else {
                                    PRClien.getInstance().sendPushMessage('\u2014', response.body().message);
                                }
                            }

                            @Override
                            public void onFailure(Call<AddFamilyResponse> call, Throwable t) {
                                PRClien.getInstance().sendPushMessage('\u2014', "add family fail");
                            }
                        });

                    }
                });

    }

    @TargetApi(23)
    public void deletFamily(String userid, String deviceid, Context context) {
        // Unlike the other scheduling methods, the previous timer is only replaced here, not
        // disposed, so it still fires. The callbacks below dispose only the timer made by this
        // call.
        final Disposable[] deleteTimer = new Disposable[1];
        // A one-element array lets the callbacks refer to the timer's Disposable, which exists
        // only after subscribe returns; the callbacks run at least a second later, so the slot is
        // filled by then.
        reconnectDisposable = deleteTimer[0] = Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(v1 -> {
                    if (NetworkUtil.isNetworkConnected(context)) {
                        HashMap<String, Object> parameters = APIUtils.toMap(context);
                        DeleteFamilyRequest request = new DeleteFamilyRequest(userid, deviceid, JPushInterface.getRegistrationID(context), "YOUR_USER_KEY");
                        NetworkClient.getInstance().getService(APIService.class)
                                .deleteFamily(parameters, request).enqueue(new Callback<DeleteFamilyResponse>() {
                            @Override
                            public void onResponse(Call<DeleteFamilyResponse> call, Response<DeleteFamilyResponse> response) {
                                if (response.body() == null) {
                                    PRClien.getInstance().sendPushMessage('\u2016', "delete fail");
                                    RxUtils.dispose(deleteTimer[0]);
                                    return;
                                }
                                if (!LogUtil.LogOFF) {
                                    LogUtil.LogShow("addfamily", response.body().toString(), 113);
                                }
                                String jsondata = response.body().message;

                                if (response.isSuccessful() && response.body().isResult()) {
                                    PRClien.getInstance().sendPushMessage('\u2015', response.body().message);
                                } else {
                                    PRClien.getInstance().sendPushMessage('\u2016', response.body().message);
                                }

                                RxUtils.dispose(deleteTimer[0]);
                            }

                            @Override
                            public void onFailure(Call<DeleteFamilyResponse> call, Throwable t) {
                                PRClien.getInstance().sendPushMessage('\u2016', "delete fail");
                                RxUtils.dispose(deleteTimer[0]);
                            }
                        });

                    }
                });

    }

    @TargetApi(23)
    public void getFamily(String deviceid, String userid, Context context) {
        // Uses its own CompositeDisposable and never touches reconnectDisposable, so fetching the
        // family neither cancels nor is cancelled by the shared timer.
        CompositeDisposable disposables = new CompositeDisposable();
        Observable.just(0)
                .doOnSubscribe(disposable -> disposables.add(disposables))
                .delay(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    if (NetworkUtil.isNetworkConnected(context)) {
                        HashMap<String, Object> parameters = APIUtils.toMap(context);
                        GetFamilyRequest request = new GetFamilyRequest(deviceid, userid, JPushInterface.getRegistrationID(context), "YOUR_USER_KEY");
                        NetworkClient.getInstance().getService(APIService.class)
                                .getFamily(parameters, request).enqueue(new Callback<GetFamilyResponse>() {
                            @Override
                            public void onResponse(Call<GetFamilyResponse> call, Response<GetFamilyResponse> response) {
                                if (response.body() == null) {
                                    PRClien.getInstance().sendPushMessage('\u2018', "get family fail");
                                    RxUtils.dispose(disposables);
                                    return;
                                }
                                if (!LogUtil.LogOFF)
                                    LogUtil.LogShow("getfamily", response.body().toString(), 113);
                                if (response.isSuccessful() && response.body().isResult()) {
                                    if (response.body().data != null) {
                                        try {
                                            // Building a JSONObject first throws when data's text
                                            // is not a JSON object; the catch then skips the bean
                                            // parse, keeping the previous family list, and the
                                            // success event is still posted.
                                            JSONObject ObjDevice = new JSONObject(response.body().data.toString());
                                            GetFamilyResponse.GetFamlilyBean bean = GsonUtils.getSingleBean(response.body().data.toString().toString(), GetFamilyResponse.GetFamlilyBean.class);
                                            if (bean.list != null) {
                                                PRClien.this.setmFamilyRember(bean.list);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    PRClien.getInstance().sendPushMessage('\u2017', response.body().message);
                                } else {
                                    PRClien.getInstance().sendPushMessage('\u2018', response.body().message);
                                }
                                RxUtils.dispose(disposables);
                            }

                            @Override
                            public void onFailure(Call<GetFamilyResponse> call, Throwable t) {
                                PRClien.getInstance().sendPushMessage('\u2018', "get family fail");
                                RxUtils.dispose(disposables);
                            }
                        });
                    }

                }, Timber::w);
    }


    @RequiresApi(api = 23)
    public void getQnServerUrl(Context context) {
    }

    @TargetApi(23)
    public void isUserCurrentToken(String user_id, String login_token) {
        // Cancels any pending reconnect; if this check later confirms the user, it schedules a
        // fresh reconnect itself.
        RxUtils.dispose(reconnectDisposable);
        reconnectDisposable = Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(v1 -> {
                    if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
                        IsUserCurrentTokenRequest request = new IsUserCurrentTokenRequest(user_id, login_token, "YOUR_USER_KEY");
                        NetworkClient.getInstance().getService(APIService.class)
                                .isUserCurrentToken(request).enqueue(new Callback<IsUserCurrentTokenResponse>() {
                            @Override
                            public void onResponse(Call<IsUserCurrentTokenResponse> call, Response<IsUserCurrentTokenResponse> response) {
                                // A missing body, a false result, missing data or a missing
                                // isCurrentUser, and network failure all end silently, so no
                                // reconnect is scheduled on those paths.
                                if (response.body() == null) {
                                    return;
                                }

                                String jsondata = response.body().message;
                                if (response.isSuccessful() && response.body().isResult()) {
                                    if (response.body().data != null) {
                                        if (response.body().data.isCurrentUser != null) {
                                            if (response.body().data.isCurrentUser.equals("1")) {  //是当前用户
                                                reconnetMqttServer();
                                            } else {
                                                Account.setLogin(false);
                                                RalsatiaSDK.getInstance().disConnect();
                                                RxBus.getDefault().post(new BaseEventMessage<>(BaseEventMessage.EVENT_LOGOUT, Account.getUserId()));
                                                MainApplication.getInstance().sendHandleMessage(null, '\u0106');
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<IsUserCurrentTokenResponse> call, Throwable t) {

                            }
                        });

                    }
                });
    }


    public void getuserDeviceList() {
        // Unlike the other timers here, connectivity is checked before scheduling, so when offline
        // the pending shared timer is left running rather than cancelled.
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            RxUtils.dispose(reconnectDisposable);
            reconnectDisposable = Observable.timer(1, TimeUnit.SECONDS)
                    .subscribe(v1 -> {
                        if (Account.isLogin() && RalsatiaSDK.getInstance().isConnected()) {
                            RalsatiaSDK.getInstance().getUserDeviceList();
                        }
                    });
        }
    }

    public void getDeviceInfoReuqest(String deviceId) {
        RxUtils.dispose(reconnectDisposable);
        // Only a 10 ms delay and no connectivity check; the user id is read when the timer fires,
        // not when this is called.
        reconnectDisposable = Observable.timer(10, TimeUnit.MILLISECONDS)
                .subscribe(v1 -> {
                    String userid = Account.getUserId();

                    RalsatiaSDK.getInstance().getDeviceInfo(userid, deviceId, "YOUR_DEVICE_INFO_KEY");
                });
    }

    public String getmWeekDay() {
        return mWeekDay;
    }

    public void setmWeekDay(String mWeekDay) {
        this.mWeekDay = mWeekDay;
    }

    public String getmWeekDayStr() {
        return mWeekDayStr;
    }

    public void setmWeekDayStr(String mWeekDayStr) {
        this.mWeekDayStr = mWeekDayStr;
    }

    /**
     * Returns the stored list itself, so callers that change it change what every other user of
     * this singleton sees.
     */
    public List<RembindThingItem> getmRembindThingItemList() {
        return mRembindThingItemList;
    }


    /**
     * Keeps the caller's list object rather than a copy; later Add and delete calls change that
     * caller's list too.
     */
    public void setmRembindThingItemList(List<RembindThingItem> mRembindThingItemList) {
        this.mRembindThingItemList = mRembindThingItemList;
    }

    public void AddRembindRhingitem(RembindThingItem mRembindThingItem) {
        if (mRembindThingItem == null) {
            return;
        }


        // Inserting at index 0 keeps the most recently added reminder first.
        mRembindThingItemList.add(0, mRembindThingItem);
    }

    public void deleteRembindRhingitem(RembindThingItem mRembindThingItem) {
        if (mRembindThingItem == null) {
            return;
        }

        if (mRembindThingItemList == null) {
            return;
        }

        if (mRembindThingItemList != null && mRembindThingItemList.size() > 0) {
            for (RembindThingItem mRembindThingItem1 : mRembindThingItemList) {
                if (mRembindThingItem1.getTransaction_id().equals(mRembindThingItem.getTransaction_id())) {
                    // Leaving the loop right after remove is required: continuing a for-each over
                    // an ArrayList after removing from it throws ConcurrentModificationException.
                    // Only the first item with a matching transaction id is removed.
                    mRembindThingItemList.remove(mRembindThingItem1);
                    break;
                }
            }
        }
    }

    public void updateRembindRhingitem(RembindThingItem mRembindThingItem) {
        if (mRembindThingItem == null) {
            return;
        }

        if (mRembindThingItemList == null) {
            return;
        }

        if (mRembindThingItemList != null && mRembindThingItemList.size() > 0) {
            for (RembindThingItem mRembindThingItem1 : mRembindThingItemList) {

                if (mRembindThingItem1.getTransaction_id().equals(mRembindThingItem.getTransaction_id())) {

                }
            }
        }
    }


    public RembindThingItem getmRembindThingItem() {
        return mRembindThingItem;
    }

    public void setmRembindThingItem(RembindThingItem mRembindThingItem) {
        this.mRembindThingItem = mRembindThingItem;
    }


    public List<RelationShipItem> getmRelationShipList() {
        return mRelationShipList;
    }

    public void AddRelationShipItem(RelationShipItem mRelationShipItem) {
        if (mRelationShipItem == null)
            return;
        if (mRelationShipList == null) {
            mRelationShipList = new ArrayList<>();
        }

        mRelationShipList.add(mRelationShipItem);
    }

    public void clearRelationShipList() {
        if (mRelationShipList == null) {
            return;
        }
        mRelationShipList.clear();
    }

    /**
     * Returns the relationship of the first stored item whose device id and user id both equal the
     * bean's, or an empty string when none matches or the list is null.
     */
    public String getRelationship(DeviceBean deviceBean) {
        if (mRelationShipList == null)
            return "";

        for (RelationShipItem mRelationShipItem : mRelationShipList) {

            if (mRelationShipItem.getDeviceID().equals(deviceBean.getDeviceId())
                    && mRelationShipItem.getUserID().equals(deviceBean.getUserId())) {

                return mRelationShipItem.getRelationship();
            }
        }
        return "";
    }


    public List<FamilyMemberItem> getmFamilyRember() {
        return mFamilyRember;
    }

    public void setmFamilyRember(List<FamilyMemberItem> mFamilyRember) {
        this.mFamilyRember = mFamilyRember;
    }

    /**
     * Looks up the identity of the first family member whose user id equals the argument; null
     * when the list is null, empty or has no match, unlike getRelationship which returns an empty
     * string.
     */
    public String getRelationShipItemName(String user_id) {
        if (mFamilyRember == null || mFamilyRember.size() <= 0)
            return null;

        for (FamilyMemberItem mRelationShipItem : mFamilyRember) {

            if (mRelationShipItem.getUserId().equals(user_id)
                   ) {

                return mRelationShipItem.getIdentity();
            }
        }

        return null;
    }

    public List<DeviceBean> getmDeviceBeanList() {
        return mDeviceBeanList;
    }

    /**
     * Prefers the stored bean with the same device id that belongs to the logged-in account;
     * otherwise hands back the argument itself, so a non-null argument always yields a non-null
     * result.
     */
    public DeviceBean getDeviceBean(DeviceBean deviceBeans) {
        if (mDeviceBeanList == null)
            return deviceBeans;

        for (DeviceBean mDeviceBean : mDeviceBeanList) {

            if (mDeviceBean.getDeviceId().equals(deviceBeans.getDeviceId())
            && mDeviceBean.getUserId().equals(Account.getUserId())) {
                return mDeviceBean;
            }
        }
        return deviceBeans;
    }

    public void AddDeviceBeanItem(DeviceBean mDeviceBean) {
        if (mDeviceBean == null)
            return;
        if (mDeviceBeanList == null) {
            mDeviceBeanList = new ArrayList<>();
        }

        // Appends without checking for an existing bean with the same device id, so duplicates are
        // kept.
        mDeviceBeanList.add(mDeviceBean);
    }

    public void clearDeviceBeanList() {
        if (mDeviceBeanList == null) {
            return;
        }
        mDeviceBeanList.clear();
    }

    public boolean getLogout() {
        return isLogout;
    }

    public void setLogout(boolean logout) {
        isLogout = logout;
    }

    public boolean isChangeDevice() {
        return isChangeDevice;
    }

    public void setChangeDevice(boolean changeDevice) {
        isChangeDevice = changeDevice;
    }

    public boolean isGetPhoto() {
        return isGetPhoto;
    }

    public void setGetPhoto(boolean getPhoto) {
        isGetPhoto = getPhoto;
    }


    public SoundItem getmSoundItem() {
        return mSoundItem;
    }

    public void setmSoundItem(SoundItem mSoundItem) {
        this.mSoundItem = mSoundItem;
    }


    public BookItem getmBookItem() {
        return mBookItem;
    }

    public void setmBookItem(BookItem mBookItem) {
        this.mBookItem = mBookItem;
    }

    private SoundItem mSoundItem;

    private BookItem mBookItem;
    private List<BookItem> mBookListByCodeList = new ArrayList<>();


    public List<BookItem> getmBookListByCodeList() {
        return mBookListByCodeList;
    }

    public void setmBookListByCodeList(List<BookItem> mBookListByCodeList) {
        this.mBookListByCodeList = mBookListByCodeList;
    }

    private List<BookItem> mMyBookList = new ArrayList<>();
    private List<BookItem> mTodayBookList = new ArrayList<>();
    private List<BookItem> mHotBookList = new ArrayList<>();
    private List<BookInfoItem> mBookInfoList = new ArrayList<BookInfoItem>();
    private List<BookInfoItem> mBookInfoComList = new ArrayList<BookInfoItem>();
    private List<BookHistoryItem> mBookHistoryList = new ArrayList<BookHistoryItem>();
    private List<BookRecordItem> mBookRecordList = new ArrayList<BookRecordItem>();

    public List<BookItem> getmMyBookList() {
        return mMyBookList;
    }

    public void setmMyBookList(List<BookItem> mMyBookList) {
        this.mMyBookList = mMyBookList;
    }

    /**
     * Clears the stored list object in place, so a list previously passed to setmMyBookList is
     * emptied too.
     */
    public void setEmptymMyBookList() {

        if (mMyBookList == null) {
            mMyBookList = new ArrayList<>();
        }
        mMyBookList.clear();
    }

    public void setMyBookSlectList(boolean b) {
        if (mMyBookList == null) {
            return;
        }

        for (int i = 0; i < mMyBookList.size(); i++) {
            mMyBookList.get(i).setSelect(b);
        }
    }


    /**
     * The parameter shadows the field. When either list is empty, everything is appended without
     * an id check; otherwise an incoming book is added only if no stored book has its id. isAdd
     * scans the growing list, so stored [A1] plus incoming [A1, B2, B2] gives [A1, B2], while an
     * empty store plus [B2, B2] keeps both.
     */
    public void AddMyBookList(List<BookItem> mMyBookList) {
        if (mMyBookList == null) {
            return;
        }
        if (this.mMyBookList == null) {
            this.mMyBookList = new ArrayList<>();
        }

        if (this.mMyBookList.size() > 0 && mMyBookList.size() > 0) {
            for (int i = 0; i < mMyBookList.size(); i++) {
                if (!isAdd(mMyBookList.get(i))) {
                    this.mMyBookList.add(mMyBookList.get(i));
                }
            }
        } else {
            this.mMyBookList.addAll(mMyBookList);
        }
    }

    /**
     * True means a book with the same id is already stored, which is why AddMyBookList skips it.
     */
    private boolean isAdd(BookItem bookItem) {
        for (BookItem mBookItem : mMyBookList) {
            if (mBookItem.getId().equals(bookItem.getId())) {
                return true;
            }
        }
        return false;
    }


    public void deleteMyBook(String recno) {
        if (recno == null) {
            return;
        }

        if (mMyBookList == null) {
            return;
        }

        if (mMyBookList.size() > 0) {
            for (BookItem mBookItem : mMyBookList) {
                if (mBookItem.getId().equals(recno)) {
                    // Breaking right after remove avoids a ConcurrentModificationException from
                    // the for-each, and limits removal to the first book with that id.
                    mMyBookList.remove(mBookItem);
                    break;
                }
            }
        }
    }

    /**
     * Type 0 clears every book and ignores data; any other type reads data as a JSON list of
     * numeric ids and removes each one.
     */
    public void batchdeleteMyBook(String data, int type) {
        if (type == 0) {
            if (mMyBookList != null && mMyBookList.size() > 0) {
                mMyBookList.clear();
            }
        } else {

            if (data == null) {
                return;
            }

            if (mMyBookList == null) {
                return;
            }
            try {
                List beanlist = GsonUtils.getBeanList(data);
                if (beanlist != null && beanlist.size() > 0) {
                    for (int i = 0; i < beanlist.size(); i++) {
                        // Each element is cast to Double and truncated, so 12.0 removes the book
                        // with id 12. An element that is not a Double throws ClassCastException,
                        // which the catch prints; books removed before it stay removed and the
                        // rest of the list is skipped.
                        batchdeleteMyBook(((Double) beanlist.get(i)).intValue());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void batchdeleteMyBook(int recno) {

        if (recno < 1) {
            return;
        }

        if (mMyBookList == null) {
            return;
        }

        if (mMyBookList.size() > 0) {
            for (BookItem mBookItem : mMyBookList) {
                // The book id is parsed as a number, so an id such as "012" still matches 12; a
                // non-numeric id throws NumberFormatException to the caller. The comparison
                // unboxes, so it is numeric rather than by reference.
                if (Integer.valueOf(mBookItem.getId()) == recno) {
                    mMyBookList.remove(mBookItem);
                    break;
                }
            }
        }
    }

    public List<BookItem> getmTodayBookList() {
        return mTodayBookList;
    }

    public void setmTodayBookList(List<BookItem> mTodayBookList) {
        this.mTodayBookList = mTodayBookList;
    }

    public List<BookItem> getmHotBookList() {
        return mHotBookList;
    }

    public void setmHotBookList(List<BookItem> mHotBookList) {
        this.mHotBookList = mHotBookList;
    }

    public List<BookInfoItem> getmBookInfoList() {
        return mBookInfoList;
    }

    public void setmBookInfoList(List<BookInfoItem> mBookInfoList) {
        this.mBookInfoList = mBookInfoList;
    }

    public List<BookInfoItem> getmBookInfoComList() {
        return mBookInfoComList;
    }

    /**
     * Pages are paired into spreads. Item 0 stays alone, each odd index takes the page number and
     * image of the item after it, and a last item at an odd index is added alone. With four items (indices 0 to
     * 3) the result is [0, 1 with 2, 3]. The odd items are changed in place, so mBookInfoList sees
     * the same pageNext values.
     */
    public void setmBookInfoComList() {
        if (mBookInfoComList == null) {
            mBookInfoComList = new ArrayList<>();
        }

        // The combined list is rebuilt from scratch on every call, so it always reflects the
        // current mBookInfoList.
        mBookInfoComList.clear();
        // With five items (indices 0 to 4) the result is [0, 1 with 2, 3 with 4]: index 4 is even
        // and already folded into 3, so it is not added again.
        if (mBookInfoList != null && mBookInfoList.size() > 0) {
            for (int i = 0; i < mBookInfoList.size(); i++) {
                if (i == 0) {
                    mBookInfoComList.add(mBookInfoList.get(i));

                } else if (i % 2 == 1 && i < mBookInfoList.size() - 1) {
                    BookInfoItem mBookInfoItem = mBookInfoList.get(i);
                    // Both page numbers must parse as integers; otherwise Integer.valueOf throws
                    // and the method stops with the combined list only partly filled.
                    int pageno = Integer.valueOf(mBookInfoItem.getPageNo());
                    BookInfoItem mBookInfoNextItem = mBookInfoList.get(i + 1);
                    int pageNo = Integer.valueOf(mBookInfoNextItem.getPageNo());
                    mBookInfoItem.setPageNext(mBookInfoNextItem.getPageNo());
                    mBookInfoItem.setPageNextImgurl(mBookInfoNextItem.getImgUrl());
                    mBookInfoComList.add(mBookInfoItem);
                } else if (i == mBookInfoList.size() - 1 && i % 2 == 1) {
                    mBookInfoComList.add(mBookInfoList.get(i));
                }
            }
        }
    }

    public List<BookHistoryItem> getmBookHistoryList() {
        return mBookHistoryList;
    }

    public void setmBookHistoryList(List<BookHistoryItem> mBookHistoryList) {
        this.mBookHistoryList = mBookHistoryList;
    }

    public List<BookRecordItem> getmBookRecordList() {
        return mBookRecordList;
    }

    public void setmBookRecordList(List<BookRecordItem> mBookRecordList) {
        this.mBookRecordList = mBookRecordList;
    }

    private boolean isTipShow = false;

    public boolean isTipShow() {
        return isTipShow;
    }

    public void setTipShow(boolean tipShow) {
        isTipShow = tipShow;
    }


    /**
     * Thread that owns the Looper on which every queued event is delivered to observers, keeping
     * notification off the callers' threads.
     */
    class LooperThread extends Thread {
        /**
         * Volatile so that the constructor's polling loop sees the handler once run() assigns it.
         */
        public volatile Handler handler;

        public LooperThread() {
            this.setName("NotifyLooperThread");
        }

        public void run() {
            // The no-argument Handler created next binds to the Looper of the current thread, so
            // prepare must come first; Looper.loop then blocks, processing messages until quit.
            Looper.prepare();
            /** 创建消息处理器对象 */
            handler = new Handler() {

                /** 处理消息方法 */
                @Override
                public void handleMessage(Message msg) {
                    if (null == msg) {
                        return;
                    }
                    // Runs on this thread for every message sent through HandleUSMgrEvent.
                    notifyObservers(msg.what, msg.arg1, msg.obj);
                }

            };
            Looper.loop();
        }

        void quit() {
            // Looper.quit discards messages still queued, so events posted just before the last
            // release are never delivered.
            handler.getLooper().quit();
        }
    }

    /**
     * Created with the instance but started only by the constructor.
     */
    LooperThread looperThread = new LooperThread();

}
