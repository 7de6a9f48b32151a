/*
 * Part of the robot stand-in (not the product's code): what the robot does with the set_device_event commands of
 * the parents' care screens, and the state they change. name/event/type are the request's fields as
 * RalsatiaSDK.adultSetDeviceEvent fills them:
 *  - "app manage" / <package> / device_app_open|device_app_close: switches an app on the robot;
 *  - "app manage" / remote_control / remote_openP2P, remote_closeP2P, remote_openProtectEye, ...: parent settings;
 *  - <user> / remote_control / remote_location: the reply's type is the robot's location as JSON text;
 *  - <user> / remote_control / remote_screenshot | one_touch_capture: takes a picture (a small PNG it draws) and
 *    uploads its bytes to the backend (stubs/server, at the setting ralsatia.api.url) as type "0" or "1" before
 *    replying;
 *  - <habit> / clickstar / clickstar: a star for a good habit;
 *  - motion commands (name = event = type, e.g. movetofront, headtoup, stop, movetocharge);
 *  - anything else: a supervision action (name, value sent as event, state sent as type).
 */
package stub.robot;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class CareEvents {

    private static final List<String> MOTIONS = Arrays.asList("movetofront", "movetoright", "movetobehind",
            "movetoleft", "headtoup", "headtoright", "headtodown", "headtoleft", "stop", "movetocharge", "headtoinit");

    /** package -> "1" on / "0" off, as the app last switched it */
    public final Map<String, String> apps = new LinkedHashMap<>();
    /** parent setting (P2P, ProtectEye, Wifi, shutdown) -> its last command */
    public final Map<String, String> settings = new LinkedHashMap<>();
    /** habit -> stars given */
    public final Map<String, Integer> stars = new LinkedHashMap<>();
    public double latitude = 22.5431;
    public double longitude = 114.0579;
    public String address = "广东省深圳市福田区";
    public String lastMotion = "";
    /** the supervision action in force: name, value, state */
    public String supervision = "";
    public int pictures;

    void event(String deviceId, JsonObject request, JsonObject reply) {
        String name = RobotState.str(request, "name");
        String event = RobotState.str(request, "event");
        String type = RobotState.str(request, "type");
        if (type.equals("device_app_open") || type.equals("device_app_close")) {
            apps.put(event, type.endsWith("open") ? "1" : "0");
        } else if (MOTIONS.contains(type) && name.equals(type)) {
            lastMotion = type;
        } else if (event.equals("clickstar")) {
            stars.merge(name, 1, Integer::sum);
        } else if (event.equals("remote_control")) {
            remoteControl(deviceId, type, reply);
        } else {
            supervision = name + "/" + event + "/" + type;
        }
    }

    private void remoteControl(String deviceId, String type, JsonObject reply) {
        switch (type) {
            case "remote_location": {
                JsonObject location = new JsonObject();
                location.addProperty("latitude", latitude);
                location.addProperty("lontitude", longitude);
                location.addProperty("addrstr", address);
                reply.addProperty("type", location.toString());
                break;
            }
            case "remote_screenshot":
            case "one_touch_capture":
                try {
                    upload(deviceId, type.equals("remote_screenshot") ? "0" : "1");
                    pictures++;
                } catch (IOException e) {
                    reply.addProperty("error_no", "1");
                    reply.addProperty("error_msg", "upload failed: " + e.getMessage());
                }
                break;
            default:
                // remote_openP2P -> P2P, remote_closeProtectEye -> ProtectEye, remote_closeWifi, remote_shutdown
                settings.put(type.replaceFirst("^remote_(open|close)?", ""), type);
                break;
        }
    }

    private static void upload(String deviceId, String type) throws IOException {
        String base = System.getProperty("ralsatia.api.url", "http://127.0.0.1:8080/");
        HttpURLConnection http = (HttpURLConnection) new URL(base + "lamp/appDevice/1.0/robotPicture").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        JsonObject data = new JsonObject();
        data.addProperty("deviceId", deviceId);
        data.addProperty("type", type);
        data.addProperty("picture", Base64.getEncoder().encodeToString(picture(type)));
        JsonObject body = new JsonObject();
        body.add("data", data);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (http.getResponseCode() != 200) {
            throw new IOException("HTTP " + http.getResponseCode());
        }
        http.getInputStream().close();
    }

    /** What the robot's camera or screen shows: a small PNG, blue for a screenshot, green for a capture. */
    private static byte[] picture(String type) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(type.equals("0") ? new Color(0x3366cc) : new Color(0x33aa55));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
