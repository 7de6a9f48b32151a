package com.belritia.mqttserve;

import android.content.Context;

import com.belritia.mqttserve.bean.ReceivedMessage;
import com.belritia.mqttserve.contants.SubscribeManager;
import com.belritia.mqttserve.lisenter.IReceivedMessageListener;
import com.belritia.mqttserve.lisenter.UserStateLisenter;
import com.belritia.mqttserve.request.RequestHelper;
import com.belritia.mqttserve.sdk.ICommunicate;
import com.belritia.mqttserve.utils.Des;
import com.belritia.mqttserve.utils.LogUtils;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

/**
 * MQTT(MQTT管理助手)
 */

public class MqttConnectHelper implements ICommunicate {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile MqttConnectHelper mqttConnectHelper = null;
    /**
     * Null before the first connection and after disConnect, and replaced whenever a different
     * client id connects.
     */
    private MqttAsyncClient mqttAndroidClient;
    /**
     * Guarded by synchronizing on the list itself, and callbacks iterate a copy of it.
     */
    private final ArrayList<IReceivedMessageListener> receivedMessageListeners = new ArrayList<>();
    private final ArrayList<UserStateLisenter> userStateListeners = new ArrayList<>();
    /**
     * A single listener kept apart from userStateListeners, which stateListeners puts first in
     * every notification.
     */
    private UserStateLisenter userState;
    /**
     * Id of the most recently created client, used to build both subscription topics and to
     * recognise the device-topic subscription.
     */
    private String mClientId;

    private MqttConnectHelper() {
    }

    /** The broker: system property ralsatia.mqtt.url, by default the product's broker. */
    private static String serverUri() {
        return System.getProperty("ralsatia.mqtt.url", "tcp://broker.example:1885");
    }

    public static MqttConnectHelper getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (mqttConnectHelper == null) {
            synchronized (MqttConnectHelper.class) {
                if (mqttConnectHelper == null) {
                    mqttConnectHelper = new MqttConnectHelper();
                }
            }
        }
        return mqttConnectHelper;
    }


    public void connection(final Context context,
                           final String clientId,
                           String userName,
                           String passWord,
                           InputStream inputStream,
                           String bks_password) throws MqttException {
        // No client means create one. Connected with the same id returns at once. Connected with
        // another id disconnects, closes and recreates. Not connected with another id closes and
        // recreates. Not connected with the same id reuses the client and connects again.
        if (mqttAndroidClient == null) {
            creatMqttClient(context, clientId);
        } else {

            if (mqttAndroidClient.isConnected()) {
                if (mqttAndroidClient.getClientId().equals(clientId)) {
                    return;
                } else {
                    // waitForCompletion blocks until the old session has ended, so close runs only
                    // on a disconnected client.
                    mqttAndroidClient.disconnect().waitForCompletion();
                    mqttAndroidClient.close();
                    creatMqttClient(context, clientId);
                }
            } else if (!mqttAndroidClient.getClientId().equals(clientId)) {
                mqttAndroidClient.close();
                creatMqttClient(context, clientId);
            }
        }

        MqttConnectOptions options = new MqttConnectOptions();
        // With automatic reconnect off, a dropped connection is only reported through
        // onConnectionLost, and reconnecting means calling connection again.
        options.setAutomaticReconnect(false);
        options.setKeepAliveInterval(20);
        options.setUserName(userName);
        options.setPassword(passWord.toCharArray());
        // A clean session starts without the broker's earlier subscriptions, which is why
        // connectComplete subscribes again on every connect.
        options.setCleanSession(true);
        options.setConnectionTimeout(5 * 1000);

        // Only the URI scheme decides whether the trust store is read.
        boolean isSSL = serverUri().startsWith("ssl://");
        try {
            if (isSSL) {
                options.setSocketFactory(getSSLSocketFactory(inputStream, bks_password));
            }
        } finally {
            // Runs on every path past the early return, including when building the factory
            // throws, so the caller's stream is always consumed here. A failure to close is only
            // printed.
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Returns before the connection is made, and the outcome arrives on this listener.
        mqttAndroidClient.connect(options, null, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                LogUtils.d("clientID ===> : " + clientId + ": 连接成功！ " + mqttAndroidClient);
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                LogUtils.e("clientID ===> : " + clientId + ": 连接失败！ " + exception.getMessage());
                // Failures that are not an MqttException are only logged and reach no listener.
                if (exception instanceof MqttException) {
                    MqttException mqttException = (MqttException) exception;
                    //Already connected
                    if (mqttException.getReasonCode() == MqttException.REASON_CODE_CLIENT_CONNECTED) {
                        // REASON_CODE_CLIENT_CONNECTED is taken as success, so listeners are not
                        // told of a failure.
                        LogUtils.d("clientID ===> : 已连接");
                    } else {
                        for (UserStateLisenter listener : stateListeners()) {
                            listener.connectFailed(exception);
                        }
                    }
                }
            }
        });
    }

    /**
     * mClientId is set before construction, so it changes even if construction fails. On failure
     * the client field is left as it was, and listeners get connectFailed.
     */
    private void creatMqttClient(Context context, final String clientId) {
        mClientId = clientId;
        String serverURI = serverUri(); //服务器地址（协议+地址+端口号）
        String storePath = context.getCacheDir().getAbsolutePath();
        // File persistence under the app cache directory holds in-flight QoS 1 and 2 messages.
        MqttDefaultFilePersistence dataStore = new MqttDefaultFilePersistence(storePath);
        try {
            mqttAndroidClient = new MqttAsyncClient(serverURI, clientId, dataStore);
        } catch (MqttException e) {
            e.printStackTrace();
            for (UserStateLisenter listener : stateListeners()) {
                listener.connectFailed(e);
            }
            return;
        }

        // Set before connect is called, so the first connectComplete is not missed.
        mqttAndroidClient.setCallback(new MqttCallbackExtended() {

            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                // Fires on every successful connect. Both topics are the SubscribeManager prefix
                // plus mClientId at QoS 1, so for id "abc" they are UserSubscribe + "abc" and
                // DeviceSubscribe + "abc".
                LogUtils.d("Server is connected clientID ==" + clientId + " connected to: ");

                subscribeToTopic(SubscribeManager.UserSubscribe + mClientId, 1);
                subscribeToTopic(SubscribeManager.DeviceSubscribe + mClientId, 1);

            }

            @Override
            public void connectionLost(final Throwable cause) {
                onConnectionLost(cause);
            }

            @Override
            public void messageArrived(String topic, final MqttMessage message) throws Exception {
                LogUtils.d("收到MQTT消息---->> " + new String(message.getPayload()));
                ReceivedMessage mars_receivedMessage = new ReceivedMessage(topic, message);
                ArrayList<IReceivedMessageListener> listeners;
                // Copying under the lock lets listeners add or remove themselves while being
                // called, without a ConcurrentModificationException and without holding the lock
                // during callbacks.
                synchronized (receivedMessageListeners) {
                    listeners = new ArrayList<>(receivedMessageListeners);
                }
                for (IReceivedMessageListener iListener : listeners) {
                    iListener.onMessageReceived(mars_receivedMessage);
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {


            }
        });
    }


    /**
     * An MqttException whose cause is an EOFException counts as the server closing the link and
     * goes to connectionLost. Every other cause, MqttException or not, goes to netLost.
     */
    private void onConnectionLost(Throwable cause) {
        LogUtils.d("The Connection was lost.");
        if (cause instanceof MqttException) {
            LogUtils.e("MessageService mqtt disconnect code :" + ((MqttException) cause).getReasonCode());
            if (cause.getCause() instanceof EOFException) {
                LogUtils.e("MessageService 服务器主动断开mqtt断开");

                for (UserStateLisenter listener : stateListeners()) {
                    listener.connectionLost(cause);
                }
            } else {
                for (UserStateLisenter listener : stateListeners()) {
                    listener.netLost(cause);
                }
                LogUtils.e("MessageService 网络异常导致mqtt断开");
            }
        } else {
            for (UserStateLisenter listener : stateListeners()) {
                listener.netLost(cause);
            }
            LogUtils.e("MessageService 网络异常导致mqtt断开");
        }

    }

    /**
     * A null client and a synchronous MqttException are only logged, and an asynchronous failure
     * only logs in onFailure, so no listener hears of a failed subscription.
     */
    private void subscribeToTopic(final String topicFilter, int qos) {
        try {
            if (this.mqttAndroidClient == null) {
                LogUtils.d("Topic  : " + topicFilter + " ===> 订阅出错！ mqttAndroidClient is null");
            } else {

                mqttAndroidClient.subscribe(topicFilter, qos, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        LogUtils.d("Topic  : " + topicFilter + " ===> 订阅成功！ ");
                        // Only the device topic triggers connectComplete(true, ""), so listeners
                        // get one completion per connection, and a user-topic result has no effect
                        // on them.
                        if (topicFilter.equals(SubscribeManager.DeviceSubscribe + mClientId)) {
                            for (UserStateLisenter listener : stateListeners()) {
                                listener.connectComplete(true, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        LogUtils.d("Topic  : " + topicFilter + " ===> 订阅失败！ ");
                    }
                });
            }
        } catch (MqttException e) {
            LogUtils.d("Topic  : " + topicFilter + " ===> 订阅出错！ " + e.getMessage());
        }
    }

    /**
     * 发送MQTT消息(面对用户请求、原始请求、请求发布)
     */
    @Override
    public boolean publish(int qos, String topic, String messageJson) {
            // Same as the four-argument form with no delivery listener.
            return publish(qos, topic, messageJson, null);
    }

    /**
     * 发送MQTT消息(面对用户请求、原始请求、请求发布)
     */
    public boolean publish(int qos, String topic, String messageJson, IMqttActionListener listener) {
        // The language string and a path separator are appended, so with "req/" as the topic and
        // language L the message goes to "req/" + L + "/" on Android, where File.separator is "/".
        topic = topic + RequestHelper.getLanguage() + File.separator;
        LogUtils.json(messageJson);//打印方法，可忽略
        LogUtils.e("MQTT 请求发布！--> " + messageJson);
        // Any exception, from encoding, the UTF-8 conversion or the client, turns into false. True
        // only means the message was handed to the client, and delivery is reported to the
        // listener.
        try {
            //设置要发布的内容
            MqttMessage message = new MqttMessage(Des.doEncode(messageJson).getBytes("UTF-8"));
            //设置Qos级别
            message.setQos(qos);
            //发送消息
            mqttAndroidClient.publish(topic, message, null, listener);
            return true;
        } catch (Exception e) {
            LogUtils.d("Mqtt 请求发布失败 !" + e.getMessage());
        }
        return false;
    }

    /**
     * 发送MQTT消息(原始请求、请求发布)
     */
    public boolean basePublish(int qos, String topic, String messageJson, IMqttActionListener listener) {
        // Same as publish but sends to the topic exactly as given, with no language suffix.
        try {
            //设置要发布的内容
            MqttMessage message = new MqttMessage(Des.doEncode(messageJson).getBytes("UTF-8"));
            //设置Qos级别
            message.setQos(qos);
            //发送消息
            mqttAndroidClient.publish(topic, message, null, listener);
            return true;
        } catch (Exception e) {
            LogUtils.d("Mqtt 请求发布失败 !" + e.getMessage());
        }
        return false;
    }

    /**
     * Loads the BKS store only as a trust store for checking the broker's certificate, with no key
     * managers, so the client presents no certificate of its own. Each checked failure is rethrown
     * as an MqttSecurityException, which propagates out of connection.
     */
    public SSLSocketFactory getSSLSocketFactory(InputStream inputStream, String password) throws MqttSecurityException {
        try {
            KeyStore ks = KeyStore.getInstance("BKS");
            ks.load(inputStream, password.toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            tmf.init(ks);
            TrustManager[] tm = tmf.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLSv1");
            sslContext.init(null, tm, null);
            SSLSocketFactory factory = sslContext.getSocketFactory();
            return factory;
        } catch (KeyStoreException e) {
            throw new MqttSecurityException(e);
        } catch (CertificateException e) {
            throw new MqttSecurityException(e);
        } catch (IOException e) {
            throw new MqttSecurityException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new MqttSecurityException(e);
        } catch (KeyManagementException e) {
            throw new MqttSecurityException(e);
        }
    }

    // --------用于应用层监听----------
    public void addReceivedMessageListner(IReceivedMessageListener iReceivedMessageListener) {
        synchronized (receivedMessageListeners) {
            // Duplicates are judged by equals, so adding the same listener twice keeps one entry.
            if (!receivedMessageListeners.contains(iReceivedMessageListener)) {
                this.receivedMessageListeners.add(iReceivedMessageListener);
            }
        }
    }

    /**
     * remove(Object) removes only the first equal entry, which is enough because add keeps entries
     * unique.
     */
    public void removeReceivedMessageListner(IReceivedMessageListener iReceivedMessageListener) {
        synchronized (receivedMessageListeners) {
            if (receivedMessageListeners.contains(iReceivedMessageListener)) {
                this.receivedMessageListeners.remove(iReceivedMessageListener);
            }
        }
    }

    public void addUserStateListen(UserStateLisenter IUserStateLisenter) {
        synchronized (userStateListeners) {
            if (!userStateListeners.contains(IUserStateLisenter)) {
                this.userStateListeners.add(IUserStateLisenter);
            }
        }
    }

    public void removeUserStateListen(UserStateLisenter IUserStateLisenter) {
        synchronized (userStateListeners) {
            if (userStateListeners.contains(IUserStateLisenter)) {
                this.userStateListeners.remove(IUserStateLisenter);
            }
        }
    }

    /**
     * Returns a snapshot taken under the lock. userState is prepended when set and not already
     * registered, so it is notified first and only once.
     */
    private ArrayList<UserStateLisenter> stateListeners() {
        ArrayList<UserStateLisenter> listeners;
        synchronized (userStateListeners) {
            listeners = new ArrayList<>(userStateListeners);
        }
        if (userState != null && !listeners.contains(userState)) {
            listeners.add(0, userState);
        }
        return listeners;
    }

    /**
     * disconnect is not waited on, and if it throws, close is skipped. In both branches the field
     * is nulled even on an exception, so the next connection builds a new client.
     */
    public void disConnect() {
        if (mqttAndroidClient != null) {
            if (mqttAndroidClient.isConnected()) {
                try {
                    mqttAndroidClient.disconnect();
                    mqttAndroidClient.close();
                } catch (MqttException e) {
                    e.printStackTrace();
                }
                mqttAndroidClient = null;
            } else {
                try {
                    mqttAndroidClient.close();
                } catch (MqttException e) {
                    e.printStackTrace();
                }
                mqttAndroidClient = null;
            }

        }
    }

    /**
     * Replaces any earlier listener, and passing null removes it from future notifications.
     */
    public void setStateChangeLisenter(UserStateLisenter userState) {
        this.userState = userState;
    }

    public UserStateLisenter getUserState() {
        return userState;
    }

    /**
     * False when no client exists, such as after disConnect.
     */
    public boolean isConnected() {
        if (this.mqttAndroidClient != null) {
            return this.mqttAndroidClient.isConnected();
        } else {
            return false;
        }
    }

}
