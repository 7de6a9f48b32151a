/*
 * State and calls of the backend stand-in (see BackendServer): each call reads what the request carries and answers
 * from the state in memory, {"code": "0" | error code, "result": bool, "message": ..., "data": ...}. Code "122" means
 * the login token sent in the "token" header is no longer the account's current one (another login or a logout
 * replaced it). The seed data below is what the server ships. It and the robot stand-in (stubs/robot) agree on who
 * belongs to a robot: a member the owner removes is published to the robots on the broker (ralsatia.mqtt.url,
 * robot/family/<device id>), and a robot tells robot/1.0/left of those who deleted it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

public class Backend {

    /** The robot the server knows, ready to bind. */
    public static final String ROBOT_ID = System.getProperty("stub.robot.id", "R851A0000001");

    static class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    private static class User {
        String userId, mobile, password, userName, nickName = "", headPic = "";
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    /** userId -> its current login token */
    private final Map<String, String> sessions = new HashMap<>();
    /** deviceId -> its family members {userId, mobile, identity} */
    private final Map<String, List<JsonObject>> families = new HashMap<>();
    private final Map<String, List<JsonObject>> deviceApps = new HashMap<>();
    private final Map<String, List<JsonObject>> screenshots = new HashMap<>();
    /** deviceId -> day ("yyyy-MM-dd") -> milliseconds spent in study apps */
    private final Map<String, TreeMap<String, Long>> studyTimes = new HashMap<>();
    private final List<JsonObject> books = new ArrayList<>();
    private final Map<String, Set<String>> shelves = new HashMap<>();
    private final List<JsonObject> bookReads = new ArrayList<>();
    /** deviceId -> the robot's chat lines {day ("yyyy-MM-dd"), talkTime, identity, content} */
    private final Map<String, List<JsonObject>> chats = new HashMap<>();
    private final List<JsonObject> albums = new ArrayList<>();
    private final List<JsonObject> categories = new ArrayList<>();
    private final List<JsonObject> contents = new ArrayList<>();
    private final List<JsonObject> channels = new ArrayList<>();
    private final List<JsonObject> sysMessages = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Set<String> images = new LinkedHashSet<>();
    /** uploaded photos and the family photo moments */
    public final PhotoStore photos = new PhotoStore();

    Backend() {
        seed();
    }

    /** The captcha last sent to a mobile number (the SMS a person would read). */
    public synchronized String captchaFor(String mobile) {
        return captchas.get(mobile);
    }

    /** A robot the backend knows (one made), with no family yet. */
    public synchronized void addRobot(String deviceId) {
        families.putIfAbsent(deviceId, new ArrayList<>());
    }

    public synchronized List<JsonObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** Answers a call, or null when there is no call at that path. */
    synchronized JsonObject call(String path, JsonObject rq, String token, String host) {
        switch (path) {
            case "lamp/appUser/1.0/sendCaptcha": return sendCaptcha(rq);
            case "lamp/appUser/1.0/register": return register(rq, host);
            case "lamp/appUser/1.0/login": return login(rq, host);
            case "lamp/appUser/1.0/resetPassword": return resetPassword(rq);
            case "lamp/appUser/1.0/changePassword": return changePassword(rq, token);
            case "lamp/appUser/1.0/isCurrentToken": return isCurrentToken(rq);
            case "lamp/appUser/1.0/qiniuConfig": return qiniuConfig(rq, token, host);
            case "lamp/appUser/1.0/update": return update(rq, token);
            case "lamp/appUser/1.0/logout": return logout(rq);
            case "lamp/appUser/1.0/feedback": return feedback(rq, token);
            case "lamp/appUser/1.0/userState": return userState(rq);
            case "lamp/appFamily/1.0/add": return addFamily(rq, token);
            case "lamp/appFamily/1.0/delete": return deleteFamily(rq, token);
            case "lamp/appFamily/1.0/list": return getFamily(rq, token);
            case "robot/1.0/left": return robotLeft(rq);
            case "lamp/appBook/1.0/findByCode": return bookByCode(rq, host);
            case "lamp/appBook/1.0/addShelfByCode": return addShelf(rq, token);
            case "lamp/appBook/1.0/pages": return bookPages(rq, host);
            case "lamp/appBook/1.0/addReadCount": return addReadCount(rq, token);
            case "lamp/appBook/1.0/shelf": return shelf(rq, token);
            case "lamp/appBook/1.0/today": return todayBooks();
            case "lamp/appBook/1.0/hot": return hotBooks();
            case "lamp/appBook/1.0/delete": return deleteFromShelf(rq, token, false);
            case "lamp/appBook/1.0/batchDelete": return deleteFromShelf(rq, token, true);
            case "lamp/appBook/1.0/readCount": return readCounts(rq, token);
            case "lamp/appChat/1.0/records": return chatRecords(rq);
            case "lamp/appAlbum/1.0/wstList":
            case "lamp/appAlbum/1.0/list": return albumList(rq, host);
            case "lamp/appContent/1.0/categories": return contentCategories(rq, host);
            case "lamp/appContent/1.0/contents": return contentList(rq, host);
            case "lamp/appConfig/1.0/apkInfo": return apkInfo(rq, host);
            case "lamp/appDevice/1.0/appList": return appList(rq);
            case "lamp/appDevice/1.0/appState": return appState(rq);
            case "lamp/appDevice/1.0/screenshots": return findScreenshots(rq, host);
            case "lamp/appDevice/1.0/deleteScreenshots": return deleteScreenshots(rq);
            case "lamp/appDevice/1.0/robotPicture": return robotPicture(rq);
            case "lamp/appDevice/1.0/studyReport": return studyReport(rq);
            case "lamp/appSysMsg/1.0/findSysMsg": return sysMessages(rq);
            case "lamp/appPhoto/1.0/publish": return publishPhotos(rq, token);
            case "lamp/appPhoto/1.0/list": return listPhotos(rq, token);
            case "lamp/appPhoto/1.0/delete": return deletePhotos(rq, token);
            case "im/verify": return imVerify(rq);
            case "lamp/appVersion/1.0/latest": return appVersion(rq, host);
            default: return null;
        }
    }

    /* ---------------- replies ---------------- */

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0");
        reply.addProperty("result", true);
        reply.addProperty("message", message);
        reply.add("data", data == null ? new JsonObject() : data);
        return reply;
    }

    private static JsonObject fail(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("result", false);
        reply.addProperty("message", message);
        reply.add("data", new JsonObject());
        return reply;
    }

    private static final JsonObject TOKEN_INVALID = fail("122", "登录已失效，请重新登录");

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int integer(JsonObject o, String key, int otherwise) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonObject obj(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static <T> List<T> page(List<T> items, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, items.size()));
        int to = limit <= 0 ? items.size() : Math.min(items.size(), from + limit);
        return items.subList(from, to);
    }

    /* ---------------- account ---------------- */

    private User userById(String userId) {
        for (User u : usersByMobile.values()) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    /** The user whose current login token this is, or null. */
    private User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Map.Entry<String, String> s : sessions.entrySet()) {
            if (s.getValue().equals(token)) {
                return userById(s.getKey());
            }
        }
        return null;
    }

    private String newSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(user.userId, token);
        return token;
    }

    /** The user's data; a head picture stored here (its upload key) as its address on this server. */
    private JsonObject userData(User u, String token, String host) {
        String headPic = photos.file(u.headPic) != null ? host + "images/upload/" + u.headPic : u.headPic;
        return obj("userId", u.userId, "token", token, "login_token", token, "third_user_id", u.userId,
                "mobile", u.mobile, "userName", u.userName, "nickName", u.nickName, "headPic", headPic);
    }

    private JsonObject sendCaptcha(JsonObject rq) {
        String mobile = str(rq, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            return fail("101", "手机号码格式不正确");
        }
        captchas.put(mobile, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
        System.out.println("backend stand-in: captcha for " + mobile + " is " + captchas.get(mobile));
        return ok("验证码已发送", null);
    }

    private boolean captchaMatches(JsonObject rq) {
        String sent = captchas.get(str(rq, "mobile"));
        return sent != null && sent.equals(str(rq, "captcha"));
    }

    private JsonObject register(JsonObject rq, String host) {
        String mobile = str(rq, "mobile");
        if (!captchaMatches(rq)) {
            return fail("103", "验证码错误");
        }
        if (usersByMobile.containsKey(mobile)) {
            return fail("104", "该手机号已注册");
        }
        if (str(rq, "password").isEmpty()) {
            return fail("106", "密码不能为空");
        }
        User u = new User();
        u.userId = String.valueOf(10001 + usersByMobile.size());
        u.mobile = mobile;
        u.password = str(rq, "password");
        u.userName = mobile;
        usersByMobile.put(mobile, u);
        captchas.remove(mobile);
        return ok("注册成功", userData(u, newSession(u), host));
    }

    private JsonObject login(JsonObject rq, String host) {
        User u = usersByMobile.get(str(rq, "mobile"));
        if (u == null) {
            return fail("105", "用户不存在");
        }
        if (!u.password.equals(str(rq, "password"))) {
            return fail("102", "密码错误");
        }
        return ok("登录成功", userData(u, newSession(u), host));
    }

    /** The app version the server offers (settings stub.app.version, stub.app.version.name). */
    public static final int APP_VERSION = Integer.getInteger("stub.app.version", 2);
    public static final String APP_VERSION_NAME = System.getProperty("stub.app.version.name", "1.1");

    /** The version answer (no envelope): result "true" when the offered version is newer than versionNumber. */
    private JsonObject appVersion(JsonObject rq, String host) {
        JsonObject reply = obj("versionNumber", String.valueOf(APP_VERSION), "versionName", APP_VERSION_NAME,
                "url", host + appPackagePath(), "fileSize", String.valueOf(appPackage().length),
                "description", "版本 " + APP_VERSION_NAME);
        reply.addProperty("result", String.valueOf(APP_VERSION > integer(rq, "versionNumber", 0)));
        return reply;
    }

    static String appPackagePath() {
        return "apk/app-" + APP_VERSION_NAME + ".apk";
    }

    /** The bytes served as the offered version's package: a stand-in, not an installable package. */
    static byte[] appPackage() {
        return ("stand-in package of app version " + APP_VERSION_NAME + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The IM stand-in's check: a token is good while it is its user's current login token. */
    private JsonObject imVerify(JsonObject rq) {
        User u = userByToken(str(rq, "token"));
        if (u == null) {
            return fail("104", "token invalid");
        }
        JsonObject data = new JsonObject();
        data.addProperty("userId", u.userId);
        return ok("ok", data);
    }

    private JsonObject resetPassword(JsonObject rq) {
        User u = usersByMobile.get(str(rq, "mobile"));
        if (!captchaMatches(rq)) {
            return fail("103", "验证码错误");
        }
        if (u == null) {
            return fail("105", "用户不存在");
        }
        u.password = str(rq, "password");
        captchas.remove(u.mobile);
        sessions.remove(u.userId);
        return ok("密码已重置", null);
    }

    private JsonObject changePassword(JsonObject rq, String token) {
        User u = userByToken(token);
        if (u == null || !u.userId.equals(str(rq, "userId"))) {
            return TOKEN_INVALID.deepCopy();
        }
        if (!u.password.equals(str(rq, "oldPassword"))) {
            return fail("107", "原密码错误");
        }
        u.password = str(rq, "newPassword");
        return ok("密码已修改", null);
    }

    private JsonObject isCurrentToken(JsonObject rq) {
        String current = sessions.get(str(rq, "userId"));
        boolean isCurrent = current != null && current.equals(str(rq, "userToken"));
        return ok("成功", obj("isCurrentUser", isCurrent ? "1" : "0"));
    }

    private JsonObject qiniuConfig(JsonObject rq, String token, String host) {
        User u = userByToken(token);
        if (u == null) {
            return TOKEN_INVALID.deepCopy();
        }
        return ok("成功", obj("token", photos.uploadToken(), "accessUrl", host + "images/upload/"));
    }

    private JsonObject publishPhotos(JsonObject rq, String token) {
        User u = userByToken(token);
        if (u == null || !u.userId.equals(str(rq, "userId"))) {
            return TOKEN_INVALID.deepCopy();
        }
        if (!rq.has("imageUrls") || !rq.get("imageUrls").isJsonArray() || rq.getAsJsonArray("imageUrls").size() == 0) {
            return fail("404", "没有照片");
        }
        String name = !u.nickName.isEmpty() ? u.nickName : u.userName != null && !u.userName.isEmpty() ? u.userName : u.mobile;
        return ok("发布成功", photos.publish(u.userId, name, rq));
    }

    private JsonObject listPhotos(JsonObject rq, String token) {
        User u = userByToken(token);
        if (u == null) {
            return TOKEN_INVALID.deepCopy();
        }
        JsonObject data = new JsonObject();
        data.add("list", photos.list(familyOf(u.userId), str(rq, "startTime"), str(rq, "endTime"),
                integer(rq, "pageNumber", 1), integer(rq, "pageSize", 10)));
        return ok("成功", data);
    }

    private JsonObject deletePhotos(JsonObject rq, String token) {
        User u = userByToken(token);
        if (u == null) {
            return TOKEN_INVALID.deepCopy();
        }
        return photos.delete(familyOf(u.userId), str(rq, "id")) ? ok("删除成功", null) : fail("404", "没有这条动态");
    }

    /** The user and everyone in a robot's family with the user. */
    private Set<String> familyOf(String userId) {
        Set<String> family = new LinkedHashSet<>();
        family.add(userId);
        for (List<JsonObject> members : families.values()) {
            if (members.stream().anyMatch(m -> userId.equals(str(m, "userId")))) {
                members.forEach(m -> family.add(str(m, "userId")));
            }
        }
        return family;
    }

    private JsonObject update(JsonObject rq, String token) {
        User u = userByToken(token);
        if (u == null || !u.userId.equals(str(rq, "userId"))) {
            return TOKEN_INVALID.deepCopy();
        }
        if (!str(rq, "userName").isEmpty()) {
            u.userName = str(rq, "userName");
        }
        if (!str(rq, "nickName").isEmpty()) {
            u.nickName = str(rq, "nickName");
        }
        if (!str(rq, "headPic").isEmpty()) {
            u.headPic = str(rq, "headPic");
        }
        return ok("修改成功", null);
    }

    private JsonObject logout(JsonObject rq) {
        String userId = str(rq, "userId");
        if (str(rq, "userToken").equals(sessions.get(userId))) {
            sessions.remove(userId);
        }
        return ok("已退出登录", null);
    }

    private JsonObject feedback(JsonObject rq, String token) {
        if (userByToken(token) == null) {
            return TOKEN_INVALID.deepCopy();
        }
        if (str(rq, "content").trim().isEmpty()) {
            return fail("108", "反馈内容不能为空");
        }
        feedbacks.add(rq.deepCopy());
        return ok("感谢您的反馈", null);
    }

    /** totalNum: the sessions the user holds (0 or 1); above 0 the app checks whether its token is the current one. */
    private JsonObject userState(JsonObject rq) {
        JsonObject reply = new JsonObject();
        reply.addProperty("totalNum", sessions.containsKey(str(rq, "userId")) ? 1 : 0);
        return reply;
    }

    /* ---------------- family ---------------- */

    private JsonObject addFamily(JsonObject rq, String token) {
        if (userByToken(token) == null) {
            return TOKEN_INVALID.deepCopy();
        }
        List<JsonObject> members = families.get(str(rq, "deviceId"));
        String userId = str(rq, "userId");
        String identity = str(rq, "identity");
        if (members == null) {
            return fail("201", "设备不存在");
        }
        if (userId.isEmpty() || identity.isEmpty()) {
            return fail("202", "成员信息不完整");
        }
        for (JsonObject m : members) {
            if (str(m, "identity").equals(identity) && !str(m, "userId").equals(userId)) {
                return fail("203", "该身份已有家庭成员");
            }
        }
        members.removeIf(m -> str(m, "userId").equals(userId));
        members.add(obj("userId", userId, "mobile", str(rq, "mobile"), "identity", identity));
        return ok("添加成功", null);
    }

    private JsonObject deleteFamily(JsonObject rq, String token) {
        User u = userByToken(token);
        if (u == null) {
            return TOKEN_INVALID.deepCopy();
        }
        List<JsonObject> members = families.get(str(rq, "deviceId"));
        if (members == null) {
            return fail("201", "设备不存在");
        }
        if (!members.removeIf(m -> str(m, "userId").equals(str(rq, "userId")))) {
            return fail("204", "该成员不存在");
        }
        // a member the owner removed leaves the robot too; a user leaving on their own (the robot info screen) goes on
        // to delete the robot (delete_device), which the robot stand-in answers
        if (!u.userId.equals(str(rq, "userId"))) {
            tellRobot(str(rq, "deviceId"), str(rq, "userId"));
        }
        return ok("删除成功", null);
    }

    /** The robot stand-ins on the broker (ralsatia.mqtt.url) hear of a user removed from a robot's family. */
    private static void tellRobot(String deviceId, String userId) {
        String broker = System.getProperty("ralsatia.mqtt.url", "tcp://127.0.0.1:1885");
        try {
            MqttClient client = new MqttClient(broker, MqttClient.generateClientId(), new MemoryPersistence());
            client.connect();
            client.publish("robot/family/" + deviceId, userId.getBytes(StandardCharsets.UTF_8), 1, false);
            client.disconnect();
            client.close();
        } catch (MqttException e) {
            System.err.println("backend: robot " + deviceId + " on " + broker + " not told: " + e);
        }
    }

    /** A user who left the robot (delete_device; the robot stand-in tells) is out of its family. */
    private JsonObject robotLeft(JsonObject rq) {
        families.getOrDefault(str(rq, "deviceId"), new ArrayList<>()).removeIf(m -> str(m, "userId").equals(str(rq, "userId")));
        return ok("删除成功", null);
    }

    /** data is the member list as JSON text, {"list": [...]}; a failure carries no data. */
    private JsonObject getFamily(JsonObject rq, String token) {
        JsonObject reply;
        List<JsonObject> members = families.get(str(rq, "deviceId"));
        if (userByToken(token) == null) {
            reply = TOKEN_INVALID.deepCopy();
        } else if (members == null) {
            reply = fail("201", "设备不存在");
        } else {
            JsonObject list = new JsonObject();
            list.add("list", array(members));
            return ok("成功", new com.google.gson.JsonPrimitive(new Gson().toJson(list)));
        }
        reply.remove("data");
        return reply;
    }

    /* ---------------- picture books ---------------- */

    private JsonObject book(String key, String value) {
        for (JsonObject b : books) {
            if (str(b, key).equals(value)) {
                return b;
            }
        }
        return null;
    }

    private JsonObject bookItem(JsonObject b) {
        JsonObject item = b.deepCopy();
        item.remove("pages");
        return item;
    }

    private JsonObject bookByCode(JsonObject rq, String host) {
        JsonObject b = book("bookNo", str(rq, "bookNo"));
        if (b == null) {
            return fail("401", "未找到该绘本");
        }
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(bookItem(b));
        data.add("appBookList", list);
        return ok("成功", data);
    }

    private JsonObject addShelf(JsonObject rq, String token) {
        User u = userByToken(token);
        if (u == null) {
            return TOKEN_INVALID.deepCopy();
        }
        JsonObject b = book("bookNo", str(rq, "bookNo"));
        if (b == null) {
            return fail("401", "未找到该绘本");
        }
        if (!shelves.computeIfAbsent(u.userId, k -> new LinkedHashSet<>()).add(str(b, "id"))) {
            return fail("402", "该绘本已在书架上");
        }
        return ok("已加入书架", null);
    }

    private JsonObject bookPages(JsonObject rq, String host) {
        JsonObject b = book("id", str(rq, "bookId"));
        if (b == null) {
            return fail("401", "未找到该绘本");
        }
        JsonObject data = new JsonObject();
        data.add("appBookDetailList", b.get("pages").deepCopy());
        return ok("成功", data);
    }

    private JsonObject addReadCount(JsonObject rq, String token) {
        if (userByToken(token) == null) {
            return TOKEN_INVALID.deepCopy();
        }
        if (book("id", str(rq, "bookId")) == null) {
            return fail("401", "未找到该绘本");
        }
        bookReads.add(rq.deepCopy());
        return ok("成功", null);
    }

    private JsonObject shelf(JsonObject rq, String token) {
        User u = userByToken(token);
        if (u == null) {
            return TOKEN_INVALID.deepCopy();
        }
        JsonArray list = new JsonArray();
        for (String id : shelves.getOrDefault(u.userId, new LinkedHashSet<>())) {
            list.add(bookItem(book("id", id)));
        }
        JsonObject data = new JsonObject();
        data.add("appBookList", list);
        return ok("成功", data);
    }

    /** Two books a day, the next two of the catalogue each day. */
    private JsonObject todayBooks() {
        JsonArray list = new JsonArray();
        int first = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        for (int i = 0; i < Math.min(2, books.size()); i++) {
            list.add(bookItem(books.get((first + i) % books.size())));
        }
        JsonObject data = new JsonObject();
        data.add("recommendList", list);
        return ok("成功", data);
    }

    /** The catalogue, most read first. */
    private JsonObject hotBooks() {
        List<JsonObject> sorted = new ArrayList<>(books);
        sorted.sort((a, b) -> Long.compare(readsOf(str(b, "id")), readsOf(str(a, "id"))));
        JsonArray list = new JsonArray();
        sorted.forEach(b -> list.add(bookItem(b)));
        JsonObject data = new JsonObject();
        data.add("choiceList", list);
        return ok("成功", data);
    }

    private long readsOf(String bookId) {
        return bookReads.stream().filter(r -> str(r, "bookId").equals(bookId)).count();
    }

    /**
     * delete: bookId is one book's id. batchDelete: type 0 empties the shelf, otherwise bookId is a JSON array of
     * ids ("[1,3]").
     */
    private JsonObject deleteFromShelf(JsonObject rq, String token, boolean batch) {
        User u = userByToken(token);
        if (u == null) {
            return TOKEN_INVALID.deepCopy();
        }
        Set<String> shelf = shelves.computeIfAbsent(u.userId, k -> new LinkedHashSet<>());
        if (batch && integer(rq, "type", 1) == 0) {
            shelf.clear();
            return ok("已删除", null);
        }
        List<String> ids = new ArrayList<>();
        if (batch) {
            try {
                for (JsonElement e : new JsonParser().parse(str(rq, "bookId")).getAsJsonArray()) {
                    ids.add(e.getAsString());
                }
            } catch (RuntimeException e) {
                return fail("400", "bookId is not a list of ids");
            }
        } else {
            ids.add(str(rq, "bookId"));
        }
        if (ids.isEmpty() || !shelf.containsAll(ids)) {
            return fail("403", "该绘本不在书架上");
        }
        shelf.removeAll(ids);
        return ok("已删除", null);
    }

    /** What the user's child read: books by times read, each reading, and the totals. */
    private JsonObject readCounts(JsonObject rq, String token) {
        if (userByToken(token) == null) {
            return TOKEN_INVALID.deepCopy();
        }
        Map<String, Integer> times = new LinkedHashMap<>();
        JsonArray records = new JsonArray();
        long seconds = 0;
        for (int i = 0; i < bookReads.size(); i++) {
            JsonObject read = bookReads.get(i);
            JsonObject b = book("id", str(read, "bookId"));
            times.merge(str(b, "id"), 1, Integer::sum);
            long duration = Math.max(0, integer(read, "duration", 0));
            seconds += duration;
            records.add(obj("id", String.valueOf(i + 1), "bookId", str(b, "id"), "bookName", str(b, "bookName"),
                    "cover", str(b, "cover"), "startTime", str(read, "startTime"), "duration", String.valueOf(duration)));
        }
        List<Map.Entry<String, Integer>> byTimes = new ArrayList<>(times.entrySet());
        byTimes.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray loved = new JsonArray();
        for (Map.Entry<String, Integer> e : byTimes) {
            JsonObject item = bookItem(book("id", e.getKey()));
            item.addProperty("readAcount", String.valueOf(e.getValue()));
            loved.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("appBookVOList", loved);
        data.add("appBookReadRecordList", records);
        data.addProperty("acount", String.valueOf(bookReads.size()));
        data.addProperty("booksCount", String.valueOf(times.size()));
        data.addProperty("timesLength", String.valueOf(seconds));
        return ok("成功", data);
    }

    /* ---------------- the robot's chat records ---------------- */

    /** The last seven days of the robot's chats: list0 today ... list6 six days ago, oldest line first. */
    private JsonObject chatRecords(JsonObject rq) {
        List<JsonObject> lines = chats.get(str(rq, "deviceId"));
        if (lines == null) {
            return fail("201", "设备不存在");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Calendar calendar = Calendar.getInstance();
        JsonObject data = new JsonObject();
        data.addProperty("currentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(calendar.getTime()));
        for (int ago = 0; ago < 7; ago++) {
            String date = day.format(calendar.getTime());
            JsonArray list = new JsonArray();
            for (JsonObject line : lines) {
                if (str(line, "day").equals(date)
                        && (str(rq, "content").isEmpty() || str(line, "content").contains(str(rq, "content")))) {
                    JsonObject item = line.deepCopy();
                    item.remove("day");
                    list.add(item);
                }
            }
            data.add("list" + ago, list);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return ok("成功", data);
    }

    /* ---------------- content ---------------- */

    private JsonObject albumList(JsonObject rq, String host) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : albums) {
            if (str(a, "category").equals(str(rq, "category"))) {
                JsonObject album = a.deepCopy();
                album.addProperty("img", host + str(a, "img"));
                found.add(album);
            }
        }
        int pageNo = Math.max(1, integer(rq, "pageLimt", 1));
        JsonObject data = new JsonObject();
        data.addProperty("count", found.size());
        data.add("iqiyivideoDetailList", array(page(found, (pageNo - 1) * 10, 10)));
        data.addProperty("versionNum", "1");
        return ok("成功", data);
    }

    /** The ids in cat_ids ("[3,5]"). */
    private static Set<String> catIds(JsonObject rq) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : str(rq, "cat_ids").replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (!id.isEmpty() && !id.equals("null")) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** A copy whose paths under keys are addresses on this server. */
    private static JsonObject withHost(JsonObject o, String host, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String key : keys) {
            copy.addProperty(key, host + str(o, key));
        }
        return copy;
    }

    private JsonObject audioInfos(String key, List<JsonObject> items, JsonObject rq) {
        JsonObject infos = new JsonObject();
        infos.add(key, array(page(items, integer(rq, "offset", 0), integer(rq, "limit", 0))));
        JsonObject reply = new JsonObject();
        reply.add("audioinfos", infos);
        return reply;
    }

    /** The categories under the cat_ids given (the top ones when none is given). */
    private JsonObject contentCategories(JsonObject rq, String host) {
        Set<String> parents = catIds(rq);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : categories) {
            if (parents.isEmpty() ? str(c, "cat_parent").equals("0") : parents.contains(str(c, "cat_parent"))) {
                found.add(withHost(c, host, "cat_icon_url"));
            }
        }
        return audioInfos("cats", found, rq);
    }

    /** The contents of the cat_ids given (all when none is given); listtype "hot" puts the most played first. */
    private JsonObject contentList(JsonObject rq, String host) {
        Set<String> ids = catIds(rq);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : contents) {
            if (ids.isEmpty() || ids.contains(str(c, "taxonomys"))) {
                found.add(withHost(c, host, "icon", "play_url"));
            }
        }
        if (str(rq, "listtype").equals("hot")) {
            found.sort((a, b) -> Integer.compare(integer(b, "plays", 0), integer(a, "plays", 0)));
        }
        return audioInfos("contents", found, rq);
    }

    /** Reads the home page's request cipher (the app's ui.utils.DESUtils.encrypt): DES (ECB, PKCS5) under the app's key, Base64. */
    private static String decrypt(String encoded) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("kxbrobot".getBytes(StandardCharsets.UTF_8))));
        return new String(cipher.doFinal(Base64.getDecoder().decode(encoded)), StandardCharsets.UTF_8);
    }

    /** The home channels for the action; the parameters come as DESUtils-encrypted JSON text {action, pm, po, version}. */
    private JsonObject apkInfo(JsonObject rq, String host) {
        JsonObject params;
        try {
            params = new JsonParser().parse(decrypt(str(rq, "_text"))).getAsJsonObject();
        } catch (Exception e) {
            throw new BadRequest("unreadable parameters");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : channels) {
            if (str(c, "action").equals(str(params, "action"))) {
                JsonObject channel = c.deepCopy();
                channel.addProperty("imageUrl", host + str(c, "imageUrl"));
                found.add(channel);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("list", array(found));
        return reply;
    }

    /* ---------------- the robot's apps, screenshots, study report ---------------- */

    private JsonObject appList(JsonObject rq) {
        List<JsonObject> apps = deviceApps.get(str(rq, "deviceId"));
        if (apps == null) {
            return fail("201", "设备不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : apps) {
            if (str(rq, "appType").isEmpty() || str(a, "appType").equals(str(rq, "appType"))) {
                found.add(a);
            }
        }
        JsonObject data = new JsonObject();
        data.add("deviceAppInfoList", array(found));
        return ok("成功", data);
    }

    private JsonObject appState(JsonObject rq) {
        List<JsonObject> apps = deviceApps.get(str(rq, "deviceId"));
        String state = str(rq, "appState");
        if (apps == null) {
            return fail("201", "设备不存在");
        }
        if (!state.equals("0") && !state.equals("1")) {
            return fail("302", "状态不正确");
        }
        for (JsonObject a : apps) {
            if (str(a, "appPackage").equals(str(rq, "appPackage"))) {
                a.addProperty("appState", state);
                JsonObject data = new JsonObject();
                data.addProperty("isSuccess", 1);
                return ok("成功", data);
            }
        }
        return fail("301", "应用不存在");
    }

    private JsonObject findScreenshots(JsonObject rq, String host) {
        List<JsonObject> shots = screenshots.get(str(rq, "deviceId"));
        if (shots == null) {
            return fail("201", "设备不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : shots) {
            if (str(s, "type").equals(str(rq, "type"))) {
                found.add(obj("id", str(s, "id"), "imgUrl", host + str(s, "imgUrl")));
            }
        }
        int pageNo = Math.max(1, integer(rq, "pageNo", 1));
        JsonObject data = new JsonObject();
        data.add("deviceScreenshotList", array(page(found, (pageNo - 1) * 20, 20)));
        return ok("成功", data);
    }

    private JsonObject deleteScreenshots(JsonObject rq) {
        Set<String> ids = new LinkedHashSet<>();
        if (rq.has("imgIds") && rq.get("imgIds").isJsonArray()) {
            for (JsonElement id : rq.getAsJsonArray("imgIds")) {
                if (!id.isJsonNull()) {
                    ids.add(id.getAsString());
                }
            }
        }
        boolean removed = false;
        for (List<JsonObject> shots : screenshots.values()) {
            removed |= shots.removeIf(s -> ids.contains(str(s, "id")));
        }
        return removed ? ok("删除成功", null) : fail("303", "图片不存在");
    }

    /**
     * The robot's upload of a screenshot (type "0") or a capture ("1"), as stubs/robot sends it: the picture's bytes
     * (Base64, "picture") are stored in photos and served at the listed images/upload/<key>.
     */
    private JsonObject robotPicture(JsonObject rq) {
        List<JsonObject> shots = screenshots.get(str(rq, "deviceId"));
        if (shots == null) {
            return fail("201", "设备不存在");
        }
        String id = "pic" + UUID.randomUUID().toString().substring(0, 8);
        String key = str(rq, "deviceId") + "/" + id + ".png";
        byte[] picture;
        try {
            picture = Base64.getDecoder().decode(str(rq, "picture"));
        } catch (IllegalArgumentException e) {
            picture = new byte[0];
        }
        if (!Integer.valueOf(200).equals(photos.upload(photos.uploadToken(), key, picture)[0])) {
            return fail("403", "不是图片");
        }
        shots.add(obj("id", id, "type", str(rq, "type"), "imgUrl", "images/upload/" + key));
        return ok("成功", obj("id", id));
    }

    private JsonObject studyReport(JsonObject rq) {
        TreeMap<String, Long> days = studyTimes.get(str(rq, "deviceId"));
        if (days == null) {
            return fail("201", "设备不存在");
        }
        Map<String, Long> byWeek = new LinkedHashMap<>();
        Map<String, Long> byMonth = new LinkedHashMap<>();
        List<JsonObject> dayList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        for (Map.Entry<String, Long> day : days.entrySet()) {
            try {
                calendar.setTime(format.parse(day.getKey()));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            byWeek.merge(String.valueOf(calendar.get(Calendar.WEEK_OF_YEAR)), day.getValue(), Long::sum);
            byMonth.merge(String.valueOf(calendar.get(Calendar.MONTH) + 1), day.getValue(), Long::sum);
            dayList.add(obj("xValue", day.getKey(), "yValue", String.valueOf(day.getValue())));
        }
        JsonObject data = new JsonObject();
        data.add("listByDay", array(page(dayList, Math.max(0, dayList.size() - 7), 7)));
        data.add("listByWeek", bars(byWeek));
        data.add("listByMonth", bars(byMonth));
        return ok("成功", data);
    }

    private static JsonArray bars(Map<String, Long> totals) {
        List<JsonObject> list = new ArrayList<>();
        totals.forEach((x, y) -> list.add(obj("xValue", x, "yValue", String.valueOf(y))));
        return array(list);
    }

    /* ---------------- system messages and images ---------------- */

    private JsonObject sysMessages(JsonObject rq) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : sysMessages) {
            if (str(rq, "msgType").isEmpty() || str(m, "msgType").equals(str(rq, "msgType"))) {
                found.add(m);
            }
        }
        JsonObject data = new JsonObject();
        data.add("sysMsgList", array(found));
        return ok("成功", data);
    }

    /** A PNG for an image the seed data names (also as its "_150x200" thumbnail), or null. */
    byte[] image(String path) {
        String name = path.replace("_150x200.", ".");
        if (name.startsWith("images/upload/")) {
            return photos.file(name.substring("images/upload/".length()));
        }
        if (!images.contains(name)) {
            return null;
        }
        return png(name.hashCode());
    }

    /** A 30x40 PNG of one colour (the low 24 bits of rgb). */
    static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(rgb & 0xffffff);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /* ---------------- seed data ---------------- */

    private String img(String path) {
        images.add(path);
        return path;
    }

    private void seed() {
        // users registered at start (stub.users: mobile:password,...), ids 10001... in that order; the
        // password is kept as the app's register sends it (lower-case hex MD5)
        for (String entry : System.getProperty("stub.users", "").split(",")) {
            String[] mobilePassword = entry.trim().split(":", 2);
            if (mobilePassword.length == 2) {
                User u = new User();
                u.userId = String.valueOf(10001 + usersByMobile.size());
                u.mobile = mobilePassword[0];
                u.userName = u.mobile;
                u.password = md5(mobilePassword[1]);
                usersByMobile.put(u.mobile, u);
            }
        }
        families.put(ROBOT_ID, new ArrayList<>());
        // the start robot's owner (stub.robot.owner: userId:mobile, as the robot stand-in is given it), a father
        String[] owner = System.getProperty("stub.robot.owner", "").split(":", 2);
        if (owner.length == 2) {
            families.get(ROBOT_ID).add(obj("userId", owner[0], "mobile", owner[1], "identity", "爸爸"));
        }
        deviceApps.put(ROBOT_ID, new ArrayList<>(java.util.Arrays.asList(
                obj("appPackage", "com.example.abc", "appName", "学拼音", "appType", "study", "appState", "1", "usingTimes", "5400"),
                obj("appPackage", "com.example.math", "appName", "口算练习", "appType", "study", "appState", "1", "usingTimes", "2700"),
                obj("appPackage", "com.example.cartoon", "appName", "动画乐园", "appType", "movie", "appState", "0", "usingTimes", "3600"),
                obj("appPackage", "com.example.songs", "appName", "儿歌精选", "appType", "music", "appState", "1", "usingTimes", "1800"))));
        List<JsonObject> shots = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            shots.add(obj("id", "shot" + i, "type", i <= 2 ? "0" : "1", "imgUrl", img("images/shot/" + i + ".png")));
        }
        screenshots.put(ROBOT_ID, shots);
        TreeMap<String, Long> days = new TreeMap<>();
        Calendar day = Calendar.getInstance(Locale.CHINA);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        for (int i = 0; i < 30; i++) {
            days.put(format.format(day.getTime()), (20 + (i * 7) % 40) * 60000L);
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        studyTimes.put(ROBOT_ID, days);

        String[][] bookSeed = {
                {"1", "9787544270878", "猜猜我有多爱你", "少年儿童出版社"},
                {"2", "9787533267889", "好饿的毛毛虫", "明天出版社"},
                {"3", "9787535351432", "大卫，不可以", "长江少年儿童出版社"}};
        for (String[] s : bookSeed) {
            JsonObject b = obj("id", s[0], "bookNo", s[1], "bookName", s[2], "publisher", s[3],
                    "cover", img("images/book/" + s[0] + "/cover.jpg"));
            JsonArray pages = new JsonArray();
            for (int p = 1; p <= 4; p++) {
                pages.add(obj("id", s[0] + "-" + p, "pageNo", String.valueOf(p),
                        "imgUrl", img("images/book/" + s[0] + "/" + p + ".jpg"), "content", s[2] + " 第" + p + "页"));
            }
            b.add("pages", pages);
            books.add(b);
        }

        // the robot's chats: days ago, time, who spoke, what was said (three days ago it had none)
        String[][] chatSeed = {
                {"0", "08:02:11", "主人", "早上好"}, {"0", "08:02:13", "机器人", "早上好呀，今天也要开心哦"},
                {"0", "19:30:40", "主人", "讲个故事"}, {"0", "19:30:43", "机器人", "好的，我们来听《小熊睡觉》"},
                {"1", "17:15:05", "主人", "一加一等于几"}, {"1", "17:15:07", "机器人", "一加一等于二"},
                {"2", "07:50:00", "主人", "今天天气怎么样"}, {"2", "07:50:03", "机器人", "今天晴，记得多喝水"},
                {"4", "20:01:12", "主人", "唱首歌"}, {"4", "20:01:15", "机器人", "我来唱《小星星》"},
                {"6", "18:45:30", "主人", "你叫什么名字"}, {"6", "18:45:32", "机器人", "我是你的好朋友小宝"}};
        List<JsonObject> chatLines = new ArrayList<>();
        for (String[] c : chatSeed) {
            Calendar when = Calendar.getInstance();
            when.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(c[0]));
            chatLines.add(obj("day", format.format(when.getTime()), "talkTime", c[1], "identity", c[2], "content", c[3]));
        }
        chats.put(ROBOT_ID, chatLines);

        // the video albums: category (27 the video page's hot list; 1, 3, 5 its tiles), id, content id the robot
        // plays, name, number of videos
        String[][] albumSeed = {
                {"27", "1", "v1001", "睡前故事", "12"}, {"27", "2", "v1002", "童话森林", "20"},
                {"5", "3", "v1003", "成语故事", "30"}, {"1", "4", "v1004", "经典儿歌", "25"},
                {"3", "5", "v1005", "英文儿歌", "18"}, {"5", "6", "v1006", "三字经", "10"}};
        for (String[] a : albumSeed) {
            albums.add(obj("category", a[0], "id", a[1], "cid", a[2], "name", a[3], "totalnum", a[4],
                    "img", img("images/album/" + a[1] + ".png")));
        }
        String[][] catSeed = {
                {"10", "故事", "0"}, {"20", "儿歌", "0"}, {"30", "国学", "0"},
                {"11", "睡前故事", "10"}, {"12", "童话", "10"}, {"21", "中文儿歌", "20"}};
        for (String[] c : catSeed) {
            categories.add(obj("cat_id", c[0], "cat_name", c[1], "cat_parent", c[2], "cat_count", "2",
                    "cat_group_age_scope", "3-6", "cat_icon_url", img("images/cat/" + c[0] + ".png")));
        }
        String[][] contentSeed = {
                {"c1", "小熊睡觉", "11", "120"}, {"c2", "月亮船", "11", "340"}, {"c3", "小红帽", "12", "560"},
                {"c4", "两只老虎", "21", "980"}, {"c5", "小星星", "21", "760"}};
        for (String[] c : contentSeed) {
            contents.add(obj("id", c[0], "audio_id", c[0], "name", c[1], "audio_name", c[1], "taxonomys", c[2],
                    "plays", c[3], "description", c[1], "price", "0", "has_chapter", "0", "chapter_count", "1",
                    "is_multichapter", "0", "icon", img("images/content/" + c[0] + ".png"),
                    "play_url", "images/content/" + c[0] + ".mp3"));
        }
        String[][] channelSeed = {
                {"1", "听故事", "睡前故事", "每晚一个好故事", "1", "故事", "6"},
                {"1", "听故事", "童话森林", "经典童话", "1", "童话", "6"},
                {"2", "学儿歌", "经典儿歌", "唱唱跳跳", "1", "儿歌", "6"},
                {"3", "国学", "三字经", "诵读经典", "1", "三字经", "6"}};
        for (String[] c : channelSeed) {
            channels.add(obj("action", "page", "catagoryId", c[0], "catagoryName", c[1], "channel", c[2],
                    "channelMark", c[3], "type", c[4], "bak2", c[5], "bak1", c[6],
                    "imageUrl", img("images/channel/" + c[2].hashCode() + ".png")));
        }
        sysMessages.add(obj("createTime", "2024-05-01 10:00:00", "msgName", "欢迎使用", "msgNo", "1",
                "msgPriority", "1", "msgTxt", "绑定机器人后即可开始使用。", "msgType", "1"));
        sysMessages.add(obj("createTime", "2024-06-01 09:30:00", "msgName", "新内容上线", "msgNo", "2",
                "msgPriority", "2", "msgTxt", "新增一批睡前故事。", "msgType", "2"));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
