/*
 * Stand-in for the robot device and the cloud that relays to it (not the product's code): the state
 * a robot keeps (its info, who it is bound to, baby info, each user's relation, config, reminders,
 * play state and volume, dances, songs, friends, chat messages, its sub-devices and their readings, online or
 * not) and the answer to each command the app sends over MQTT or LAN TCP. The user-level answers
 * (the user's robots, a robot searched for as a friend) come from what every robot on the broker
 * shares (shared(), kept in robots by RobotStandIn) and are given once: by the robot of the
 * smallest id. A request naming another robot on the broker is answered and applied by that one only.
 * Plain Java and Gson.
 */
package stub.robot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class RobotState {

    /** A message to send: the topic's user id (null: the request's sender) and the JSON. */
    public static class Out {
        public final String userId;
        public final JsonObject json;

        Out(String userId, JsonObject json) {
            this.userId = userId;
            this.json = json;
        }
    }

    public final String deviceId;
    public String deviceTypeId = "robot";
    public String deviceName = "Robot";
    public String deviceVersion = "1.0.0";
    public String ownerId;
    /** user id -> user name (mobile) of the users bound to the robot */
    public final Map<String, String> users = new LinkedHashMap<>();
    public final JsonObject babyInfo = new JsonObject();
    /** user id -> the user's relation to the baby */
    public final Map<String, String> relationships = new LinkedHashMap<>();
    public final Map<String, String> config = new LinkedHashMap<>();
    public final Map<String, JsonObject> reminders = new LinkedHashMap<>();
    public final Map<String, JsonObject> dances = new LinkedHashMap<>();
    /** the robot's own songs (beside the six the app lists itself), as music_list lists them */
    public final Map<String, JsonObject> songs = new LinkedHashMap<>();
    public final Map<String, JsonObject> friends = new LinkedHashMap<>();
    public JsonArray album = new JsonArray();
    public int playIndex;
    /** "2" playing, "1" paused, "3" stopped, as control_play's function */
    public String playState = "3";
    /** the player's volume (0-100) set_radio_volume last set, null before */
    public String radioVolume;
    public String nightMode = "0";
    public String ptzDirection = "";
    public boolean cameraAudio;
    public long sdcardTotal = 8L << 30;
    public long sdcardUsed = 1L << 30;
    public String lastEvent;
    public boolean online = true;
    /** the chat messages received through the IM stand-in ({"from", "nick_name", "content", "time"}), oldest first */
    public final java.util.List<JsonObject> chat = new java.util.ArrayList<>();
    /** device id -> what each other robot on the broker shares (shared()), kept by RobotStandIn */
    public final Map<String, JsonObject> robots = new TreeMap<>();
    /** sub-device id -> the sub-device as get_sub_device lists it */
    public final Map<String, JsonObject> subDevices = new LinkedHashMap<>();
    /** sub-device id -> its last readings, name -> value */
    public final Map<String, Map<String, String>> readings = new LinkedHashMap<>();
    /** The Wi-Fi network the robot joined from the code the app showed it (WifiConnectDialog). */
    public String wifiSsid;
    public String wifiPassword;
    /** what the parents' care screens changed (CareEvents) */
    public final CareEvents care = new CareEvents();
    private int nextId = 1;

    public RobotState(String deviceId) {
        this.deviceId = deviceId;
        config.put("volume", "50");
        config.put("protect_eye_time", "0");
        config.put("night_rest_mode", "0");
        Map<String, String> scale = new LinkedHashMap<>();
        scale.put("体重", "18.5kg");
        scale.put("体脂率", "16.2%");
        scale.put("BMI", "15.8");
        addSubDevice("SCALE0001", "body_fat_scale", "体脂秤", scale);
    }

    /** A sub-device paired with the robot (a scale...) and its last readings. */
    public synchronized void addSubDevice(String id, String typeId, String typeName, Map<String, String> values) {
        JsonObject device = new JsonObject();
        device.addProperty("device_id", id);
        device.addProperty("device_type_id", typeId);
        device.addProperty("device_type_name", typeName);
        device.addProperty("device_name", "");
        device.addProperty("connect_type", "ble");
        subDevices.put(id, device);
        readings.put(id, new LinkedHashMap<>(values));
    }

    /** Answers one request; the first message is the reply to its sender. */
    public synchronized java.util.List<Out> handle(JsonObject request) {
        java.util.List<Out> out = new java.util.ArrayList<>();
        String cmd = str(request, "cmd");
        // the robot a request names (device_id, a sub-device's parent, a friend request's self_id or friend_id): one
        // naming another robot on the broker is that robot's alone, here no reply and no change; get_friend_info names
        // the robot searched for, a user-level answer
        String named = java.util.stream.Stream.of("device_id", "parent_device_id", "self_id", "friend_id")
                .map(key -> str(request, key)).filter(id -> id.equals(deviceId) || robots.containsKey(id))
                .findFirst().orElse(deviceId);
        if (!named.equals(deviceId) && !cmd.equals("get_friend_info")) {
            return out;
        }
        String userId = str(request, "from_id");
        JsonObject reply = new JsonObject();
        reply.addProperty("cmd", cmd.endsWith("_resp") ? cmd : cmd + "_resp");
        reply.addProperty("from_type", "device");
        reply.addProperty("from_id", deviceId);
        reply.addProperty("to_type", "user");
        reply.addProperty("to_id", userId);
        reply.addProperty("device_id", deviceId);
        ok(reply);
        out.add(new Out(null, reply));
        String device = str(request, "device_id");
        boolean mine = device.isEmpty() || deviceId.equals(device);
        switch (cmd) {
            case "get_user_device_list": {
                if (!answers()) {
                    out.clear();
                    break;
                }
                JsonArray list = new JsonArray();
                for (JsonObject robot : everyRobot().values()) {
                    if (robot.getAsJsonObject("users").has(userId)) {
                        list.add(robot.getAsJsonObject("users").get(userId));
                    }
                }
                reply.add("device_list", list);
                break;
            }
            case "get_device_info_mobile":
                if (!mine) {
                    fail(reply, "1", "device not found");
                    break;
                }
                copy(deviceInfo(userId), reply);
                reply.addProperty("username", ownerId == null ? "" : users.get(ownerId));
                break;
            case "add_device":
                if (!mine) {
                    fail(reply, "1", "device not found");
                } else if (ownerId != null && !ownerId.equals(userId)) {
                    fail(reply, "2", "device is bound by another user");
                    reply.addProperty("owner_id", ownerId);
                } else {
                    ownerId = userId;
                    users.put(userId, str(request, "user_name"));
                    if (!str(request, "device_name").isEmpty()) {
                        deviceName = str(request, "device_name");
                    }
                }
                break;
            case "device_authorize": {
                // a request to the owner: passed on to the owner's topic by the robot it names
                out.clear();
                if (!deviceId.equals(device)) {
                    break;
                }
                JsonObject push = request.deepCopy();
                out.add(new Out(ownerId == null ? str(request, "to_id") : ownerId, push));
                break;
            }
            case "device_authorize_resp": {
                // the owner's answer (owner_id) to a requester (from_id), passed on by the robot it names
                out.clear();
                if (!deviceId.equals(device)) {
                    break;
                }
                boolean approved = "0".equals(str(request, "error_no")) && str(request, "owner_id").equals(ownerId);
                if (approved) {
                    users.put(userId, str(request, "user_name"));
                }
                JsonObject answer = request.deepCopy();
                answer.addProperty("error_msg", approved ? "ok" : "refused");
                out.add(new Out(userId, answer));
                break;
            }
            case "delete_device":
                if (!mine || !users.containsKey(userId)) {
                    fail(reply, "1", "device not bound to this user");
                } else if (userId.equals(ownerId)) {
                    for (String other : users.keySet()) {
                        if (!other.equals(userId)) {
                            JsonObject push = new JsonObject();
                            push.addProperty("cmd", "delete_device_notice_msg");
                            push.addProperty("device_id", deviceId);
                            out.add(new Out(other, push));
                        }
                    }
                    users.clear();
                    relationships.clear();
                    ownerId = null;
                } else {
                    users.remove(userId);
                    relationships.remove(userId);
                }
                break;
            case "add_robot_info":
                // the baby's info is the robot's, the relation the user's; a request that names no baby (a joining
                // user's: blank name and birthday, gender 0) and blank fields leave the baby's info as it was
                for (String key : new String[]{"alias_name", "birthday", "gender"}) {
                    if (!str(request, "alias_name").isEmpty() && !str(request, key).isEmpty()) {
                        babyInfo.add(key, request.get(key));
                    }
                }
                if (!str(request, "relationship").isEmpty()) {
                    relationships.put(userId, str(request, "relationship"));
                }
                break;
            case "get_family_info": {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, String> user : users.entrySet()) {
                    JsonObject member = new JsonObject();
                    member.addProperty("user_id", user.getKey());
                    member.addProperty("family_id", deviceId);
                    member.addProperty("user_name", user.getValue());
                    member.addProperty("user_mobile_phone", user.getValue());
                    member.addProperty("is_master", user.getKey().equals(ownerId) ? "1" : "0");
                    list.add(member);
                }
                reply.add("family_list", list);
                break;
            }
            case "get_sub_device": {
                if (!mine) {
                    fail(reply, "1", "device not found");
                    break;
                }
                JsonArray list = new JsonArray();
                subDevices.values().forEach(list::add);
                reply.add("sub_device_list", list);
                break;
            }
            case "get_device_data": {
                Map<String, String> values = readings.get(device);
                if (values == null) {
                    fail(reply, "1", "no such sub-device");
                    break;
                }
                reply.addProperty("user_id", userId);
                JsonArray list = new JsonArray();
                for (Map.Entry<String, String> value : values.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", value.getKey());
                    item.addProperty("value", value.getValue());
                    list.add(item);
                }
                reply.add("data_value", list);
                break;
            }
            case "get_device_config":
                for (Map.Entry<String, String> entry : config.entrySet()) {
                    reply.addProperty(entry.getKey(), entry.getValue());
                }
                break;
            case "set_device_config":
                if (request.has("config_list")) {
                    for (JsonElement item : request.getAsJsonArray("config_list")) {
                        config.put(str(item.getAsJsonObject(), "name"), str(item.getAsJsonObject(), "value"));
                    }
                }
                break;
            case "set_device_event":
                lastEvent = str(request, "name") + "/" + str(request, "event") + "/" + str(request, "type");
                reply.addProperty("type", str(request, "type"));
                care.event(deviceId, request, reply);
                break;
            case "set_night_mode":
                nightMode = str(request, "night_mode");
                reply.addProperty("night_mode", nightMode);
                break;
            case "get_sdcard_info":
                reply.addProperty("total", sdcardTotal);
                reply.addProperty("used", sdcardUsed);
                break;
            case "control_ptz":
                ptzDirection = str(request, "direction");
                break;
            case "open_camera_audio":
            case "close_camera_audio":
                cameraAudio = cmd.startsWith("open");
                break;
            case "play_album":
                album = request.has("data") ? request.getAsJsonArray("data") : new JsonArray();
                playIndex = 0;
                playState = album.size() > 0 ? "2" : "3";
                playing(reply);
                break;
            case "control_play":
                playState = str(request, "function");
                playing(reply);
                break;
            case "set_radio_volume":
                radioVolume = str(request, "volume");
                break;
            case "get_user_transaction": {
                JsonArray list = new JsonArray();
                reminders.values().forEach(list::add);
                reply.add("transaction_list", list);
                break;
            }
            case "add_user_transaction":
            case "modify_user_transaction": {
                String id = cmd.startsWith("add") ? String.valueOf(nextId++) : str(request, "transaction_id");
                if (!cmd.startsWith("add") && !reminders.containsKey(id)) {
                    fail(reply, "1", "no such reminder");
                    break;
                }
                JsonObject item = new JsonObject();
                item.addProperty("transaction_id", id);
                for (String key : new String[]{"user_id", "device_id", "topic", "content", "date", "weekday",
                        "type", "status", "remark"}) {
                    item.addProperty(key, str(request, key));
                }
                // the members stay a list, as the app reads them back
                item.add("member", request.has("member") ? request.get("member") : new JsonArray());
                reminders.put(id, item);
                reply.addProperty("transaction_id", id);
                break;
            }
            case "delete_user_transaction":
                if (reminders.remove(str(request, "transaction_id")) == null) {
                    fail(reply, "1", "no such reminder");
                }
                break;
            case "get_dance_music": {
                JsonArray list = new JsonArray();
                dances.values().forEach(list::add);
                reply.add("dance_list", list);
                JsonArray music = new JsonArray();
                songs.values().forEach(music::add);
                reply.add("music_list", music);
                break;
            }
            case "add_dance_music":
            case "modify_dance_music": {
                // the request carries the name in device_id and the dance in the following keys
                String id = cmd.startsWith("add") ? String.valueOf(nextId++) : str(request, "step_id");
                JsonObject dance = new JsonObject();
                dance.addProperty("step_id", id);
                for (String key : new String[]{"step_name", "music_name", "head_action", "foot_action"}) {
                    dance.addProperty(key, str(request, key));
                }
                dances.put(id, dance);
                break;
            }
            case "del_dance_music":
                if (dances.remove(str(request, "step_id")) == null) {
                    fail(reply, "1", "no such dance");
                }
                break;
            case "add_friend": {
                JsonObject friend = new JsonObject();
                friend.addProperty("friend_id", str(request, "friend_id"));
                friend.addProperty("friend_alias", str(request, "to_friend_word"));
                friend.addProperty("friend_remark", str(request, "friend_remark"));
                friend.addProperty("authorized", "0");
                friends.put(str(request, "friend_id"), friend);
                break;
            }
            case "add_friend_authorize_resp": {
                JsonObject friend = friends.get(str(request, "friend_id"));
                if (friend == null) {
                    fail(reply, "1", "no such friend request");
                } else {
                    friend.addProperty("authorized", "1");
                }
                break;
            }
            case "get_friend": {
                JsonArray auth = new JsonArray();
                JsonArray noauth = new JsonArray();
                for (JsonObject friend : friends.values()) {
                    ("1".equals(str(friend, "authorized")) ? auth : noauth).add(friend);
                }
                reply.add("auth_user_friends", auth);
                reply.add("noauth_user_friends", noauth);
                reply.add("noauth_device_friends", new JsonArray());
                break;
            }
            case "del_friend":
                if (friends.remove(str(request, "friend_id")) == null) {
                    fail(reply, "1", "no such friend");
                }
                break;
            case "get_friend_info": {
                // a robot searched for by its id: any robot on the broker
                if (!answers()) {
                    out.clear();
                    break;
                }
                JsonObject friend = everyRobot().get(str(request, "friend_id"));
                if (friend == null) {
                    fail(reply, "1", "no such robot");
                } else {
                    copy(friend.getAsJsonObject("robot"), reply);
                    reply.addProperty("friend_id", str(request, "friend_id"));
                    reply.addProperty("version_nick_name", str(friend.getAsJsonObject("robot"), "device_name"));
                }
                break;
            }
            case "query_friend": {
                JsonObject friend = friends.get(str(request, "friend_id"));
                if (friend == null) {
                    fail(reply, "1", "no such friend");
                } else {
                    copy(friend, reply);
                }
                break;
            }
            default:
                // every other command is taken as done
                break;
        }
        return out;
    }

    /**
     * The robot's camera reads a QR code off the phone's screen (pixels as ARGB): a Wi-Fi network
     * ({"ssid", "password"}) is joined. False when the picture holds no such code.
     */
    public synchronized boolean scanWifiCode(int[] argb, int width, int height) {
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, argb)));
            JsonObject network = new JsonParser().parse(new QRCodeReader().decode(bitmap).getText()).getAsJsonObject();
            if (str(network, "ssid").isEmpty()) {
                return false;
            }
            wifiSsid = str(network, "ssid");
            wifiPassword = str(network, "password");
            return true;
        } catch (ReaderException | RuntimeException e) {
            return false;
        }
    }

    /** What the robot shares with the other robots: its info ("robot") and, by user id, as each bound user sees it. */
    public synchronized JsonObject shared() {
        JsonObject bound = new JsonObject();
        for (String user : users.keySet()) {
            bound.add(user, deviceInfo(user));
        }
        JsonObject shared = new JsonObject();
        shared.add("robot", deviceInfo(""));
        shared.add("users", bound);
        return shared;
    }

    /** This robot and the others by device id. */
    private Map<String, JsonObject> everyRobot() {
        Map<String, JsonObject> all = new TreeMap<>(robots);
        all.put(deviceId, shared());
        return all;
    }

    /** Whether this robot gives the user-level answers: the one of the smallest id on the broker. */
    private boolean answers() {
        return robots.keySet().stream().allMatch(other -> other.compareTo(deviceId) > 0);
    }

    /** The robot as the app's DeviceBean reads it, for one user. */
    public JsonObject deviceInfo(String userId) {
        JsonObject info = new JsonObject();
        info.addProperty("device_id", deviceId);
        info.addProperty("device_type_id", deviceTypeId);
        info.addProperty("device_name", deviceName);
        info.addProperty("device_type_name", deviceName);
        info.addProperty("device_version", deviceVersion);
        info.addProperty("device_state", online ? "1" : "0");
        info.addProperty("user_id", userId);
        info.addProperty("owner_id", ownerId == null ? "" : ownerId);
        info.addProperty("is_owner", userId.equals(ownerId) ? "1" : "0");
        info.addProperty("device_night_mode", nightMode);
        info.addProperty("is_video", 1);
        copy(babyInfo, info);
        if (relationships.containsKey(userId)) {
            info.addProperty("relationship", relationships.get(userId));
        }
        return info;
    }

    private void playing(JsonObject reply) {
        reply.addProperty("play_state", playState);
        if (album.size() > playIndex) {
            reply.add("playing", album.get(playIndex));
        }
    }

    private static void ok(JsonObject reply) {
        reply.addProperty("error_no", "0");
        reply.addProperty("error_msg", "ok");
    }

    private static void fail(JsonObject reply, String errorNo, String errorMsg) {
        reply.addProperty("error_no", errorNo);
        reply.addProperty("error_msg", errorMsg);
    }

    private static void copy(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            to.add(entry.getKey(), entry.getValue());
        }
    }

    static String str(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
