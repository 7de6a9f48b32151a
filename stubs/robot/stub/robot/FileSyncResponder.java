/*
 * Stand-in for the robot device's file sync (not the product's code), the other end of the app's
 * UDPManager: hears the phone's UDP broadcast, calls the phone back on TCP with its address (type 1)
 * and, when the phone asks to receive, sends the files it holds (type 3 + bytes, then type 4);
 * takes the phone's TCP messages: files (type 3/8 + bytes on the next connection), a book id
 * (type 5, answered with the voices recorded for it) and a voice choice (type 6, acknowledged).
 */
package stub.robot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileSyncResponder {

    /** a book's recorded page: <user>_<bookId>_<page>.mp3 */
    private static final Pattern VOICE = Pattern.compile("(.+)_([^_]+)_\\d+\\.mp3");

    private final RobotState state;
    private final DatagramSocket udp;
    private final ServerSocket tcp;
    private final int phonePort;
    /** file name -> content, received from or offered to the phone */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** book id -> voice names recorded for it, and the voice chosen per book */
    public final Map<String, JsonArray> bookSounds = new LinkedHashMap<>();
    public final Map<String, String> bookSoundChoice = new LinkedHashMap<>();

    public FileSyncResponder(RobotState state, int udpPort, int tcpPort, int phonePort) throws IOException {
        this.state = state;
        this.phonePort = phonePort;
        this.udp = new DatagramSocket(new InetSocketAddress(udpPort));
        this.tcp = new ServerSocket(tcpPort, 5, InetAddress.getLoopbackAddress());
    }

    public void start() {
        LanResponder.daemon(this::broadcastLoop);
        LanResponder.daemon(this::acceptLoop);
    }

    public void stop() {
        udp.close();
        try {
            tcp.close();
        } catch (IOException ignored) {
        }
    }

    private void broadcastLoop() {
        byte[] buffer = new byte[4096];
        while (!udp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                JsonObject request = new JsonParser().parse(
                        new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (!state.deviceId.equals(RobotState.str(request, "deviceid"))) {
                    continue;
                }
                InetAddress phone = packet.getAddress();
                send(phone, message(1, tcp.getInetAddress().getHostAddress()));
                if ("udp_broadcast_receive_cmd".equals(RobotState.str(request, "msg"))) {
                    for (Map.Entry<String, byte[]> file : files.entrySet()) {
                        send(phone, message(3, file.getKey()));
                        try (Socket socket = new Socket(phone, phonePort)) {
                            socket.getOutputStream().write(file.getValue());
                        }
                    }
                    send(phone, message(4, "finish"));
                }
            } catch (Exception e) {
                if (!udp.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void acceptLoop() {
        String pendingFile = null;
        while (!tcp.isClosed()) {
            try (Socket socket = tcp.accept()) {
                byte[] data = readAll(socket.getInputStream());
                if (pendingFile != null) {
                    files.put(pendingFile, data);
                    // a book's recorded page: the user's voice is offered for the book
                    Matcher voice = VOICE.matcher(pendingFile);
                    if (voice.matches()) {
                        JsonArray voices = bookSounds.computeIfAbsent(voice.group(2), id -> new JsonArray());
                        JsonPrimitive user = new JsonPrimitive(voice.group(1));
                        if (!voices.contains(user)) {
                            voices.add(user);
                        }
                    }
                    pendingFile = null;
                    continue;
                }
                JsonObject message = new JsonParser().parse(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
                int type = message.get("type").getAsInt();
                InetAddress phone = socket.getInetAddress();
                if (type == 3 || type == 8) {
                    pendingFile = RobotState.str(message, type == 3 ? "content" : "music_name");
                } else if (type == 5) {
                    String bookId = RobotState.str(message, "content");
                    JsonObject content = new JsonObject();
                    content.add("sounders", bookSounds.getOrDefault(bookId, new JsonArray()));
                    send(phone, message(5, content.toString()));
                } else if (type == 6) {
                    JsonObject choice = new JsonParser().parse(RobotState.str(message, "content")).getAsJsonObject();
                    bookSoundChoice.put(RobotState.str(choice, "bookid"), RobotState.str(choice, "sound"));
                    send(phone, message(6, choice.toString()));
                }
            } catch (Exception e) {
                if (!tcp.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String message(int type, String content) {
        JsonObject json = new JsonObject();
        json.addProperty("deviceid", state.deviceId);
        json.addProperty("msg", "udp_msg_send_cmd");
        json.addProperty("type", type);
        json.addProperty("content", content);
        return json.toString();
    }

    /** One line per connection, as the phone reads it. */
    private void send(InetAddress phone, String line) throws IOException {
        try (Socket socket = new Socket(phone, phonePort)) {
            OutputStream out = socket.getOutputStream();
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
