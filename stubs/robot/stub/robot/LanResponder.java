/*
 * Stand-in for the robot device's LAN side (not the product's code): answers the app's UDP search
 * (local_search -> local_search_resp with the TCP port) and serves the framed TCP control channel
 * (int32 length + "@@@@" + JSON): login -> login_resp, every other request through RobotState.
 */
package stub.robot;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class LanResponder {

    private final RobotState state;
    private final DatagramSocket udp;
    private final ServerSocket tcp;

    public LanResponder(RobotState state, int udpPort, int tcpPort) throws IOException {
        this.state = state;
        this.udp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), udpPort));
        this.tcp = new ServerSocket(tcpPort, 5, InetAddress.getLoopbackAddress());
    }

    public void start() {
        daemon(this::searchLoop);
        daemon(this::acceptLoop);
    }

    public void stop() {
        udp.close();
        try {
            tcp.close();
        } catch (IOException ignored) {
        }
    }

    private void searchLoop() {
        byte[] buffer = new byte[4096];
        while (!udp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                JsonObject request = new JsonParser().parse(
                        new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
                String wanted = RobotState.str(request, "device_id");
                if (!"local_search".equals(RobotState.str(request, "cmd"))
                        || !("*".equals(wanted) || state.deviceId.equals(wanted))) {
                    continue;
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("cmd", "local_search_resp");
                reply.addProperty("error_no", "0");
                reply.addProperty("device_id", state.deviceId);
                reply.addProperty("device_type_id", state.deviceTypeId);
                reply.addProperty("ip", tcp.getInetAddress().getHostAddress());
                reply.addProperty("port", String.valueOf(tcp.getLocalPort()));
                byte[] data = reply.toString().getBytes(StandardCharsets.UTF_8);
                udp.send(new DatagramPacket(data, data.length, packet.getSocketAddress()));
            } catch (Exception e) {
                if (!udp.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void acceptLoop() {
        while (!tcp.isClosed()) {
            try {
                Socket socket = tcp.accept();
                daemon(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            String user = null;
            while (true) {
                int length = in.readInt();
                byte[] split = new byte[4];
                in.readFully(split);
                byte[] payload = new byte[length - 8];
                in.readFully(payload);
                JsonObject request = new JsonParser().parse(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
                if ("login".equals(RobotState.str(request, "cmd"))) {
                    boolean ok = state.deviceId.equals(RobotState.str(request, "device_id"))
                            && state.users.containsKey(RobotState.str(request, "user_id"));
                    user = ok ? RobotState.str(request, "user_id") : null;
                    JsonObject reply = new JsonObject();
                    reply.addProperty("cmd", "login_resp");
                    reply.addProperty("error_no", ok ? 0 : 1);
                    reply.addProperty("error_msg", ok ? "ok" : "user not bound to this device");
                    reply.addProperty("device_id", state.deviceId);
                    write(out, reply);
                } else if (user != null) {
                    for (RobotState.Out answer : state.handle(request)) {
                        if (answer.userId == null || answer.userId.equals(user)) {
                            write(out, answer.json);
                        }
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // the phone closed the channel
        }
    }

    private static void write(DataOutputStream out, JsonObject json) throws IOException {
        // one write per frame: the phone reads a frame's payload with a single read
        byte[] payload = json.toString().getBytes(StandardCharsets.UTF_8);
        java.nio.ByteBuffer frame = java.nio.ByteBuffer.allocate(payload.length + 8);
        frame.putInt(payload.length + 8).put(new byte[]{'@', '@', '@', '@'}).put(payload);
        out.write(frame.array());
        out.flush();
    }

    static void daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "robot-lan");
        thread.setDaemon(true);
        thread.start();
    }
}
