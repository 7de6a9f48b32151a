/*
 * Singleton hub that binds to SuperService and republishes incoming message strings to
 * subscribers. Strings enter through onJpushMessage into a serialized BehaviorProcessor.
 * dispatchMessage filters them by their JSON "cmd" field, and devicePushMessage and
 * deviceStateMessage map the matches into beans through GsonUtils. init must run and the bind must
 * connect before getDownloadService returns non-null.
 */
package com.prirara.publiclib.control;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.NonNull;

import com.prirara.publiclib.model.SuperService;
import com.prirara.publiclib.model.bean.DevicePushInfo;
import com.prirara.publiclib.model.bean.DeviceStateInfo;
import com.prirara.publiclib.pub_utils.Check;
import com.prirara.publiclib.pub_utils.GsonUtils;
import com.prirara.publiclib.pub_utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;

import org.json.JSONObject;

public class MessageManager {
    private static final String TAG = "MessageManager";

    /**
     * BehaviorProcessor replays the most recent message to each new subscriber, and toSerialized
     * lets onNext be called from several threads without breaking the stream's ordering rules.
     */
    private FlowableProcessor<String> messageProcessor = BehaviorProcessor.<String>create().toSerialized();

    /**
     * The flag is static, so it outlives the instance. It turns true only in onServiceConnected,
     * so init calls made before the connection arrives start and bind again.
     */
    private static boolean bound = false;

    private static final Object object = new Object();

    private static MessageManager INSTANCE;

    private SuperService mSuperService;

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        if (Check.isNull(INSTANCE)) {
            synchronized (object) {
                if (Check.isNull(INSTANCE)) {
                    INSTANCE = new MessageManager();
                }
            }
        }
        return INSTANCE;
    }

    public void init(Context context) {
        if (!bound) {
            startBindServiceAndDo(context, () -> LogUtils.d("服务已绑定"));
        }
    }

    public FlowableProcessor<String> getMessageProcessor() {
        return messageProcessor;
    }

    public Observable<String> dispatchMessage(@NonNull String cmd) {
        return messageProcessor
                .filter(message -> {
                    try {
                        JSONObject object = new JSONObject(message);
                        if (object.has("cmd")) {
                            String string = object.getString("cmd");
                            return cmd.equals(string);
                        }
                    } catch (Exception e) {
                    }
                    return false;
                })
                .toObservable();
    }

    public Observable<DevicePushInfo> devicePushMessage() {
        return dispatchMessage("device_push_msg")
                .map(s -> GsonUtils.getSingleBean(s, DevicePushInfo.class));
    }

    public Observable<DeviceStateInfo> deviceStateMessage() {
        return dispatchMessage("device_state")
                .map(s -> GsonUtils.getSingleBean(s, DeviceStateInfo.class));
    }

    public void onJpushMessage(String message) {
        // Messages that Check.isEmpty rejects are never published from here.
        if (!Check.isEmpty(message)) {
            LogUtils.d("收到极光推送的消息---->> " + message);
            messageProcessor.onNext(message);
        }
    }

    private interface ServiceConnectedCallback {
        void call();
    }

    private void startBindServiceAndDo(Context context, ServiceConnectedCallback callback) {
        Intent intent = new Intent(context, SuperService.class);
        // Starting the service before binding keeps it running after the binding goes away.
        // BIND_AUTO_CREATE creates it on bind if it is not yet running.
        context.startService(intent);
        context.bindService(intent, new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast holds only for an in-process bind, where the binder is SuperService's
                // own RalsatiaBinder.
                SuperService.RalsatiaBinder binder = (SuperService.RalsatiaBinder) service;
                mSuperService = binder.getService();
                bound = true;
                callback.call();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // mSuperService is left unchanged, so getDownloadService keeps returning the old
                // reference.
                bound = false;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public SuperService getDownloadService() {
        return mSuperService;
    }
}
