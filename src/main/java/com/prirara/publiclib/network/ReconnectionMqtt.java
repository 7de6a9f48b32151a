/*
 * Starts a background connection to the MQTT server through one shared instance. connectMqttServer
 * returns at once unless an account is logged in, and it cancels any earlier pending attempt. On
 * an io scheduler thread it then checks the SDK's connection state, and only when the SDK is not
 * connected does it open the ca.bks asset and initialize the SDK with the user id, mobile number
 * and that number's MD5 hash. Errors raised in that work are logged as warnings and are not
 * rethrown.
 */
package com.prirara.publiclib.network;

import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.PublicApp;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.User;
import com.prirara.publiclib.pub_utils.Check;
import com.prirara.publiclib.pub_utils.StringUtils;
import com.prirara.publiclib.rx.RxUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;

import timber.log.Timber;

/**
 * 描述: Mqtt重连
 */
public class ReconnectionMqtt {

    /**
     * Volatile so that a thread passing the first unlocked null check in getInstance sees a fully
     * constructed object.
     */
    private static volatile ReconnectionMqtt instance;
    private Disposable disposable;

    private ReconnectionMqtt() {
    }

    public static ReconnectionMqtt getInstance() {
        if (instance == null) {
            synchronized (ReconnectionMqtt.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null)
                    instance = new ReconnectionMqtt();
            }
        }
        return instance;
    }


    public void connectMqttServer() {
        Timber.d("----------->> Mqtt prepared connect Mqtt Server");
        if (!Account.isLogin()) {
            return;
        }
        // Disposing the previous subscription means repeated calls leave at most one attempt in
        // flight.
        RxUtils.dispose(disposable);
        disposable = Observable
                .just(0L)
                .subscribeOn(Schedulers.io())
                .filter(object -> {
                    Timber.d("----------->> Mqtt " + (RalsatiaSDK.getInstance().isConnected() ? "已经连接" : "正在请求连接"));
                    // Returning false drops the single emitted value, so the subscribe body never
                    // runs when already connected.
                    return !RalsatiaSDK.getInstance().isConnected();
                })
                .subscribe(object -> {
                    InputStream caInputStream = PublicApp.getInstance().getContext().getAssets().open("ca.bks");
                    User user = Account.getUser();
                    String userId = Account.getUserId();
                    // With no stored user the SDK is not initialized and the call ends silently.
                    if (!Check.isNull(user)) {
                        String mobile = user.getMobile();
                        String mobileMD5 = StringUtils.MD5(mobile);
                        String gatewayID = Account.getUserId();
                        RalsatiaSDK.getInstance().initRalsatiaSDK(PublicApp.getInstance().getContext(), Account.getUserId(), user.getMobile(), StringUtils.MD5(user.getMobile()), caInputStream, "123456");
                    }
                }, Timber::w);

    }

}
