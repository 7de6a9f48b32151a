// Stand-in for the yzx IM SDK (stubs/yzx): the connection to the IM service. connect(token) signs in only with a
// token that the app's backend issued: it asks that backend (stubs/server) over HTTP, GET <base>im/verify?token=..,
// where <base> is the system property "ralsatia.im.url", else the backend's "ralsatia.api.url", else
// http://127.0.0.1:8080/. A 200 answer naming the user (JSON "userId", under "data" or at the top) signs that user
// in; any other answer refuses the token, and a server that can't be reached counts as no network. Listeners are
// called on the main thread. In place of the IM service's push, messages between signed-in users (a robot is one by
// its device id) go through an MQTT broker, as the JPush stand-in's do (system property "ralsatia.im.broker.url",
// else "ralsatia.mqtt.url", else tcp://127.0.0.1:1885): each on im/user/<receiver> as JSON {"from", "nick_name",
// "content", "time"}; the signed-in user's arrive through IMManager.receiveMessages. Without a broker they go nowhere.
package com.yzxtcp;

import android.os.Handler;
import android.os.Looper;

import com.yzxIM.IMManager;
import com.yzxIM.data.db.ChatMessage;
import com.yzxtcp.data.UcsReason;
import com.yzxtcp.listener.ILoginListener;
import com.yzxtcp.listener.ISdkStatusListener;
import com.yzxtcp.tools.CustomLog;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UCSManager {
    public static final int TOKEN_REFUSED = 300104;
    public static final int LOGIN_SUCCESS = 300107;
    public static final int TCP_CONNECTED = 300108;
    public static final int NET_UNCONNECTED = 300602;

    private static final List<ISdkStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "yzx-connect");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile String userId;
    /** Topic prefix of the messages to a user or robot. */
    public static final String TOPIC = "im/user/";
    /** the signed-in user's channel on the broker; used on the worker only */
    private static MqttClient channel;

    public static boolean isConnect() {
        return userId != null;
    }

    /** The signed-in user, or null. */
    public static String getUserId() {
        return userId;
    }

    public static void addISdkStatusListener(ISdkStatusListener listener) {
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public static void removeISdkStatusListener(ISdkStatusListener listener) {
        statusListeners.remove(listener);
    }

    /** Checks the token with the backend off the calling thread, then reports to the listener. */
    public static void connect(final String token, final ILoginListener listener) {
        worker.execute(() -> {
            UcsReason reason;
            try {
                String user = verify(token);
                close();
                if (user != null) {
                    userId = user;
                    open(user);
                    reason = new UcsReason(LOGIN_SUCCESS, "login ok");
                } else {
                    userId = null;
                    reason = new UcsReason(TOKEN_REFUSED, "token refused");
                }
            } catch (IOException e) {
                CustomLog.e("IM server unreachable: " + e);
                reason = new UcsReason(NET_UNCONNECTED, "no network");
            }
            final UcsReason result = reason;
            post(() -> {
                listener.onLogin(result);
                if (result.getReason() == LOGIN_SUCCESS) {
                    reportStatus(new UcsReason(TCP_CONNECTED, "connected"));
                }
            });
        });
    }

    /** Sends a message (JSON as the class comment says) to a user or robot through the broker, off the caller's thread. */
    public static void deliver(final String targetId, final String message) {
        worker.execute(() -> {
            try {
                if (channel != null && channel.isConnected()) {
                    channel.publish(TOPIC + targetId, message.getBytes(StandardCharsets.UTF_8), 1, false);
                }
            } catch (MqttException e) {
                CustomLog.e("IM message not sent: " + e);
            }
        });
    }

    /** Listens on the broker for the user's messages; without a broker, none arrive. */
    private static void open(String user) {
        String url = System.getProperty("ralsatia.im.broker.url", System.getProperty("ralsatia.mqtt.url", "tcp://127.0.0.1:1885"));
        try {
            channel = new MqttClient(url, "im-" + UUID.randomUUID().toString().substring(0, 8), new MemoryPersistence());
            channel.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    CustomLog.e("IM channel lost: " + cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws JSONException {
                    JSONObject json = new JSONObject(new String(message.getPayload(), StandardCharsets.UTF_8));
                    ChatMessage received = new ChatMessage();
                    received.setTargetId(json.getString("from"));
                    received.setNickName(json.optString("nick_name"));
                    received.setContent(json.optString("content"));
                    received.setSendTime(json.optLong("time"));
                    IMManager.getInstance(null).receiveMessages(Collections.singletonList(received));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            channel.connect(options);
            channel.subscribe(TOPIC + user, 1);
        } catch (MqttException e) {
            CustomLog.e("IM broker unreachable: " + e);
            close();
        }
    }

    private static void close() {
        try {
            if (channel != null && channel.isConnected()) {
                channel.disconnect();
            }
            if (channel != null) {
                channel.close();
            }
        } catch (MqttException e) {
            CustomLog.e("IM channel not closed: " + e);
        }
        channel = null;
    }

    /** Hands received messages to the status listeners. */
    public static void reportMessages(final List<ChatMessage> messages) {
        post(() -> {
            for (ISdkStatusListener listener : statusListeners) {
                listener.onReceiveMessage(messages);
            }
        });
    }

    private static void reportStatus(UcsReason reason) {
        for (ISdkStatusListener listener : statusListeners) {
            listener.onSdkStatus(reason);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The user the backend issued this token to, or null when it refuses the token. */
    private static String verify(String token) throws IOException {
        String base = System.getProperty("ralsatia.im.url", System.getProperty("ralsatia.api.url", "http://127.0.0.1:8080/"));
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        URL url = new URL(base + "im/verify?token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            if (connection.getResponseCode() != 200) {
                return null;
            }
            JSONObject body = new JSONObject(read(connection.getInputStream()));
            JSONObject data = body.optJSONObject("data");
            String user = data != null ? data.optString("userId") : body.optString("userId");
            return user.isEmpty() ? null : user;
        } catch (org.json.JSONException e) {
            return null;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
