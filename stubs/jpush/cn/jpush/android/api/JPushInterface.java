/*
 * Stand-in for JPush's Android SDK (cn.jpush.android.api.JPushInterface), which no registry serves
 * (not the SDK's code): only the members the app calls, getRegistrationID and setAlias, plus the
 * action and extra of the message broadcast. Instead of JPush's cloud it listens on an MQTT broker
 * (system property jpush.broker.url, else ralsatia.mqtt.url, else tcp://127.0.0.1:1885): a message
 * published on jpush/alias/<alias> or jpush/registration/<registration id> is handed to the app as
 * JPush hands a custom message, a broadcast ACTION_MESSAGE_RECEIVED with the text in EXTRA_MESSAGE.
 * While the broker can't be reached it tries again every two seconds, as the SDK reconnects.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    /** Topic prefix of the messages pushed to an alias or a registration id. */
    public static final String TOPIC = "jpush/";

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "jpush");
        thread.setDaemon(true);
        return thread;
    });
    /** the topics listened on: the registration id's and the alias's; client is used on the worker only */
    private static final Set<String> topics = new LinkedHashSet<>();
    private static Context appContext;
    private static MqttClient client;
    private static String alias;
    private static boolean retrying;

    /** The install's id, made once and kept; the channel listens on it. */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        listen(context, TOPIC + "registration/" + id, null);
        return id;
    }

    /** Replaces the install's alias; the result reaches callback (0 = set) off the caller's thread. */
    public static synchronized void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        if (alias != null) {
            topics.remove(TOPIC + "alias/" + alias);
        }
        alias = newAlias;
        listen(context, TOPIC + "alias/" + newAlias, callback);
    }

    private static void listen(Context context, String topic, TagAliasCallback callback) {
        appContext = context.getApplicationContext();
        topics.add(topic);
        worker.execute(() -> {
            boolean open = open();
            if (callback != null) {
                callback.gotResult(open ? 0 : 6002, alias, null);
            }
        });
    }

    /** Connects if need be and listens on every topic; while the broker can't be reached, tries again. */
    private static boolean open() {
        List<String> wanted;
        synchronized (JPushInterface.class) {
            wanted = new ArrayList<>(topics);
        }
        try {
            if (client == null || !client.isConnected()) {
                connect();
            }
            for (String topic : wanted) {
                client.subscribe(topic, 1);
            }
            return true;
        } catch (MqttException e) {
            Log.w(TAG, "push channel not open: " + e);
            retry();
            return false;
        }
    }

    private static synchronized void retry() {
        if (!retrying) {
            retrying = true;
            worker.schedule(() -> {
                synchronized (JPushInterface.class) {
                    retrying = false;
                }
                open();
            }, 2, TimeUnit.SECONDS);
        }
    }

    private static void connect() throws MqttException {
        if (client != null) {
            client.close();
        }
        String url = System.getProperty("jpush.broker.url", System.getProperty("ralsatia.mqtt.url", "tcp://127.0.0.1:1885"));
        client = new MqttClient(url, "jpush-" + UUID.randomUUID().toString().substring(0, 8), new MemoryPersistence());
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                Log.w(TAG, "push channel lost: " + cause);
                retry();
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
                intent.setPackage(appContext.getPackageName());
                intent.putExtra(EXTRA_MESSAGE, new String(message.getPayload(), StandardCharsets.UTF_8));
                appContext.sendBroadcast(intent);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        client.connect(options);
    }
}
