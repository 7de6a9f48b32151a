/*
 * Stand-in for the robot device (not the product's code): a plain Java MQTT client (Eclipse Paho)
 * that plays the robot and the cloud relaying to it. It subscribes to the server topics the app
 * publishes on, deciphers each request with the SDK's own Des (through ReceivedMessage), lets
 * RobotState answer it, and publishes the answer, ciphered the same way, on the user's topic
 * ralsatia/user/<user id>. With the LAN ports set it also answers the LAN search and TCP control
 * channel (LanResponder) and the file sync of UDPManager (FileSyncResponder). Going offline or back
 * online (setOnline) is pushed, as the cloud does through JPush, to the app's push alias: on the
 * topic jpush/alias/<alias> that the JPush stand-in (stubs/jpush) listens on. Each robot keeps what
 * it shares with the others (RobotState.shared) retained on robot/state/<device id>, a topic of this
 * stand-in's own, and reads the others' from there; a robot that goes leaves an empty one. Chat
 * messages (the IM stand-in, stubs/yzx) to the robot arrive on im/user/<device id> and are kept in
 * the state's chat; sendChat sends one to a user. The backend stand-in (stubs/server) and this one agree on who
 * belongs to the robot: a user the owner removed from the family there arrives on robot/family/<device id> and is
 * dropped here; those who leave the robot here (delete_device) are taken off its family there, over HTTP at
 * ralsatia.api.url (robot/1.0/left).
 * Starts in-process (new RobotStandIn(...).start()) or from main.
 */
package stub.robot;

import com.belritia.mqttserve.bean.ReceivedMessage;
import com.belritia.mqttserve.contants.SubscribeManager;
import com.belritia.mqttserve.utils.Des;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RobotStandIn implements MqttCallback {

    /** topic prefix of the robots' shared state */
    public static final String STATE_TOPIC = "robot/state/";
    /** topic prefix of the IM stand-in's messages to a user or robot */
    public static final String IM_TOPIC = "im/user/";
    /** topic prefix of the users the backend stand-in removed from a robot's family */
    public static final String FAMILY_TOPIC = "robot/family/";

    private final String brokerUrl;
    private final RobotState state;
    private MqttClient client;
    private LanResponder lan;
    private FileSyncResponder fileSync;
    private String sharedState;
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    /** the alias the app's installs register for pushes */
    private String pushAlias = System.getProperty("ralsatia.push.alias", "preschoolrobt");

    public RobotStandIn(String brokerUrl, String deviceId) {
        this.brokerUrl = brokerUrl;
        this.state = new RobotState(deviceId);
    }

    public RobotState getState() {
        return state;
    }

    public void start() throws MqttException {
        client = new MqttClient(brokerUrl, "robot-" + state.deviceId, new MemoryPersistence());
        client.setCallback(this);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        options.setWill(STATE_TOPIC + state.deviceId, new byte[0], 1, true);
        client.connect(options);
        client.subscribe("ralsatia/server/#", 1);
        client.subscribe(STATE_TOPIC + "+", 1);
        client.subscribe(IM_TOPIC + state.deviceId, 1);
        client.subscribe(FAMILY_TOPIC + state.deviceId, 1);
        publishState();
    }

    /** Shares the robot's state with the other robots (retained), when it changed; also after a test changed it. */
    public synchronized void publishState() {
        String shared = state.shared().toString();
        if (shared.equals(sharedState)) {
            return;
        }
        sharedState = shared;
        send(STATE_TOPIC + state.deviceId, shared.getBytes(StandardCharsets.UTF_8), 1, true);
    }

    /** The robot's chat message to an IM user, as the IM stand-in sends one. */
    public void sendChat(String userId, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("from", state.deviceId);
        message.addProperty("nick_name", state.deviceName);
        message.addProperty("content", content);
        message.addProperty("time", System.currentTimeMillis());
        send(IM_TOPIC + userId, message.toString().getBytes(StandardCharsets.UTF_8), 1, false);
    }

    /** Published from the sender thread, in order: Paho does not allow it inside its callback. */
    private void send(String topic, byte[] payload, int qos, boolean retained) {
        sender.execute(() -> {
            try {
                client.publish(topic, payload, qos, retained);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        });
    }

    /** Answers the LAN search on udpPort and the framed TCP channel on tcpPort. */
    public void startLan(int udpPort, int tcpPort) throws java.io.IOException {
        lan = new LanResponder(state, udpPort, tcpPort);
        lan.start();
    }

    /** Answers UDPManager: its broadcast on udpPort, its TCP on tcpPort; calls the phone on phonePort. */
    public void startFileSync(int udpPort, int tcpPort, int phonePort) throws java.io.IOException {
        fileSync = new FileSyncResponder(state, udpPort, tcpPort, phonePort);
        fileSync.start();
    }

    public void setPushAlias(String pushAlias) {
        this.pushAlias = pushAlias;
    }

    /** The robot goes offline (false) or comes back; the cloud pushes its new state. */
    public void setOnline(boolean online) throws MqttException {
        synchronized (state) {
            state.online = online;
        }
        publishState();
        JsonObject push = new JsonObject();
        push.addProperty("cmd", "device_state");
        push.addProperty("device_id", state.deviceId);
        push.addProperty("state", online ? "1" : "0");
        client.publish("jpush/alias/" + pushAlias, push.toString().getBytes(StandardCharsets.UTF_8), 1, false);
    }

    public void stop() {
        if (client != null && client.isConnected()) {
            send(STATE_TOPIC + state.deviceId, new byte[0], 1, true);
        }
        sender.shutdown();
        try {
            sender.awaitTermination(2, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (lan != null) {
            lan.stop();
        }
        if (fileSync != null) {
            fileSync.stop();
        }
        try {
            if (client != null && client.isConnected()) {
                client.disconnect();
            }
            if (client != null) {
                client.close();
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        String text = new String(message.getPayload(), StandardCharsets.UTF_8);
        if (topic.startsWith(STATE_TOPIC)) {
            String id = topic.substring(STATE_TOPIC.length());
            synchronized (state) {
                if (text.isEmpty()) {
                    state.robots.remove(id);
                } else if (!id.equals(state.deviceId)) {
                    state.robots.put(id, new JsonParser().parse(text).getAsJsonObject());
                }
            }
            return;
        }
        if (topic.startsWith(IM_TOPIC)) {
            synchronized (state) {
                state.chat.add(new JsonParser().parse(text).getAsJsonObject());
            }
            return;
        }
        if (topic.startsWith(FAMILY_TOPIC)) {
            synchronized (state) {
                state.users.remove(text);
                state.relationships.remove(text);
            }
            publishState();
            return;
        }
        JsonObject request = new JsonParser().parse(new ReceivedMessage(topic, message).getMessage()).getAsJsonObject();
        String from = RobotState.str(request, "from_id");
        java.util.Set<String> left;
        java.util.List<RobotState.Out> answers;
        synchronized (state) {
            left = new java.util.HashSet<>(state.users.keySet());
            answers = state.handle(request);
            left.removeAll(state.users.keySet());
        }
        // who left the robot leaves its family on the backend before hearing so
        for (String user : left) {
            String api = System.getProperty("ralsatia.api.url");
            try {
                HttpURLConnection http = (HttpURLConnection) new URL(api + "robot/1.0/left?deviceId=" + state.deviceId
                        + "&userId=" + URLEncoder.encode(user, "UTF-8")).openConnection();
                http.getResponseCode();
                http.disconnect();
            } catch (java.io.IOException e) {
                System.err.println("robot: backend at " + api + " not told: " + e);
            }
        }
        // the other robots learn of a change before the app can ask them about it
        publishState();
        for (RobotState.Out out : answers) {
            String to = out.userId == null ? from : out.userId;
            send(SubscribeManager.UserSubscribe + to, Des.doEncode(out.json.toString()).getBytes(StandardCharsets.UTF_8), 0, false);
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        System.err.println("robot: connection lost: " + cause);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    /** Args: [broker url] [device id]; LAN ports from ralsatia.lan.* system properties, the owner from stub.robot.owner. */
    public static void main(String[] args) throws Exception {
        String broker = args.length > 0 ? args[0] : System.getProperty("ralsatia.mqtt.url", "tcp://127.0.0.1:1885");
        RobotStandIn robot = new RobotStandIn(broker, args.length > 1 ? args[1] : "ROBOT0001");
        // a user already bound as the owner (stub.robot.owner: userId:mobile)
        String[] owner = System.getProperty("stub.robot.owner", "").split(":", 2);
        if (owner.length == 2) {
            robot.state.ownerId = owner[0];
            robot.state.users.put(owner[0], owner[1]);
            robot.state.relationships.put(owner[0], "爸爸");
        }
        robot.start();
        robot.startLan(Integer.getInteger("ralsatia.lan.udp.target", 8989), Integer.getInteger("ralsatia.lan.tcp.port", 8990));
        robot.startFileSync(Integer.getInteger("ralsatia.sync.udp.port", 9002),
                Integer.getInteger("ralsatia.sync.tcp.port", 9867), Integer.getInteger("ralsatia.sync.phone.port", 9866));
        System.out.println("robot " + robot.state.deviceId + " on " + broker);
        Runtime.getRuntime().addShutdownHook(new Thread(robot::stop));
        Thread.currentThread().join();
    }
}
