/*
 * Stand-in for the robot device (not the product's code): a plain Java MQTT client (Eclipse Paho)
 * that plays the robot and the cloud relaying to it. It subscribes to the server topics the app
 * publishes on, deciphers each request with the SDK's own Des (through ReceivedMessage), lets
 * RobotState answer it, and publishes the answer, ciphered the same way, on the user's topic
 * ralsatia/user/<user id>. With the LAN ports set it also answers the LAN search and TCP control
 * channel (LanResponder) and the file sync of UDPManager (FileSyncResponder). Going offline or back
 * online (setOnline) is pushed, as the cloud does through JPush, to the app's push alias: on the
 * topic jpush/alias/<alias> that the JPush stand-in (stubs/jpush) listens on.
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

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RobotStandIn implements MqttCallback {

    private final String brokerUrl;
    private final RobotState state;
    private MqttClient client;
    private LanResponder lan;
    private FileSyncResponder fileSync;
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
        client.connect(options);
        client.subscribe("ralsatia/server/#", 1);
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
        JsonObject push = new JsonObject();
        push.addProperty("cmd", "device_state");
        push.addProperty("device_id", state.deviceId);
        push.addProperty("state", online ? "1" : "0");
        client.publish("jpush/alias/" + pushAlias, push.toString().getBytes(StandardCharsets.UTF_8), 1, false);
    }

    public void stop() {
        sender.shutdown();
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
        JsonObject request = new JsonParser().parse(new ReceivedMessage(topic, message).getMessage()).getAsJsonObject();
        String from = RobotState.str(request, "from_id");
        for (RobotState.Out out : state.handle(request)) {
            String to = out.userId == null ? from : out.userId;
            byte[] payload = Des.doEncode(out.json.toString()).getBytes(StandardCharsets.UTF_8);
            // published from another thread: Paho does not allow it inside its callback
            sender.execute(() -> {
                try {
                    client.publish(SubscribeManager.UserSubscribe + to, payload, 0, false);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            });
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
