/*
 * Stand-in for the app's HTTP backend, which can't be had here: the servers behind ApiConstants.BASE_URL and
 * BASE_URL_SECOND (the calls of network.APIService and APIMagicService), the system message list of ui/message and the
 * image host of the picture books, and the Ximalaya SDK stand-in's content catalogue (XimalayaHandler under /ximalaya/).
 * A JDK HttpServer on loopback; its state (accounts, sessions, family members,
 * shelves, app switches, screenshots, feedback) lives in memory, seeded by Backend with a robot ready to bind, books,
 * albums, content categories, home channels, robot apps and system messages.
 * From a test: BackendServer.start(0) (any free port), then pointAppHere() sets the app's address settings to it.
 * From the command line: java -cp <classes:gson:paho> stubserver.BackendServer [port]  (default 8080; the robots'
 * broker: -Dralsatia.mqtt.url).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public class BackendServer {

    private final HttpServer http;
    private final Backend backend = new Backend();
    private final MusicLoginStandIn music = new MusicLoginStandIn();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.createContext("/upload", this::upload);
        http.createContext(CarePagesHandler.CONTEXT, new CarePagesHandler());
        http.createContext(XimalayaHandler.CONTEXT, new XimalayaHandler());
        music.register(http);
        new IflyosStandIn(music).register(http);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + server.url());
        // one line of -D options (read by ./start)
        System.out.println("app settings: " + server.appSettings().entrySet().stream()
                .map(setting -> "-D" + setting.getKey() + "=" + setting.getValue()).collect(Collectors.joining(" ")));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Backend backend() {
        return backend;
    }

    public MusicLoginStandIn music() {
        return music;
    }

    public void stop() {
        http.stop(0);
    }

    /** The app's address settings (system properties) that point it at this server. */
    public Map<String, String> appSettings() {
        Map<String, String> settings = new HashMap<>();
        settings.put("ralsatia.api.url", url());
        settings.put("ralsatia.api2.url", url());
        settings.put("ralsatia.message.url", url() + "lamp/appSysMsg/1.0/findSysMsg");
        settings.put("ralsatia.image.url", url());
        settings.put("ralsatia.qiniu.upload", "127.0.0.1:" + port() + "/upload");
        settings.put("ralsatia.takecare.url", url() + CarePagesHandler.HUB);
        settings.put("ralsatia.goodhabit.url", url() + CarePagesHandler.GOOD_HABIT);
        settings.put("ximalaya.base.url", url() + XimalayaHandler.CONTEXT.substring(1));
        settings.put("iflyhome.base_url", "http://127.0.0.1:" + port());
        settings.put("kgmusic.base_url", "http://127.0.0.1:" + port() + MusicLoginStandIn.CONTEXT);
        return settings;
    }

    /** Sets the app's address settings to this server, for an app run in the same JVM. */
    public BackendServer pointAppHere() {
        System.getProperties().putAll(appSettings());
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (exchange.getRequestMethod().equals("GET") && path.startsWith("images/")) {
                byte[] image = backend.image(path);
                send(exchange, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
                return;
            }
            if (exchange.getRequestMethod().equals("GET") && path.equals(Backend.appPackagePath())) {
                send(exchange, 200, "application/vnd.android.package-archive", Backend.appPackage());
                return;
            }
            JsonObject request = new JsonObject();
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JsonElement parsed = null;
            try {
                parsed = body.isEmpty() ? null : new JsonParser().parse(body);
            } catch (RuntimeException notJson) {
                // bodies sent as text (the home content parameters) stay in "text"
            }
            if (parsed != null && parsed.isJsonObject() && parsed.getAsJsonObject().has("data")) {
                request = parsed.getAsJsonObject().getAsJsonObject("data");
            }
            request.addProperty("_text", body);
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        request.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            JsonObject reply = backend.call(path, request, token, host);
            if (reply == null) {
                send(exchange, 404, "text/plain", ("no call " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Backend.BadRequest e) {
            send(exchange, 400, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Qiniu's form upload (multipart: token, key, file), kept in backend().photos. */
    private void upload(HttpExchange exchange) throws IOException {
        Map<String, byte[]> form = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at >= 0) {
            byte[] body = readAll(exchange.getRequestBody());
            byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            for (int start = indexOf(body, boundary, 0); start >= 0; ) {
                int next = indexOf(body, boundary, start + boundary.length);
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int name = head.indexOf("name=\"");
                if (name >= 0) {
                    String field = head.substring(name + 6, head.indexOf('"', name + 6));
                    form.put(field, java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2));
                }
                start = next;
            }
        }
        Object[] reply = backend.photos.upload(text(form.get("token")), text(form.get("key")), form.get("file"));
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        send(exchange, (Integer) reply[0], "application/json", reply[1].toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
