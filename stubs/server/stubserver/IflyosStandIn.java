/*
 * Stand-in for the iFLYOS smart-home server behind com.iflytek.home.sdk (it can't be had here): the OAuth sign-in
 * of IFlyHome (a sign-in page whose script signs in to the music account through the app's bridge handlers
 * verifyCode and loginWithMobile, a consent page, the code redirect to iflyos://authorize, and /oauth/token checking
 * the PKCE verifier), the /sdk/v1 user and device calls of api/AccountsApi and api/DeviceApi, /logout, and the
 * smart-home web page controlled-devices listing the signed-in user's devices, and the page a scanned device's code
 * opens (authorize?device_id=..), which asks the signed-in user and reports through the bridge calls authSuccess /
 * authFail. Users, devices, codes and tokens live in memory; the user of IflyosStandIn.SEEDED_MOBILE comes with two
 * devices, a user new to it with none; NEW_DEVICE_ID is a device nobody has yet.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IflyosStandIn {
    public static final String SEEDED_MOBILE = "13800138000";
    public static final String NEW_DEVICE_ID = "speaker-0003";
    private static final long CODE_LIFETIME_MS = 60 * 1000;
    private static final long TOKEN_LIFETIME_S = 7200;

    static class Device {
        final String id;
        String alias;
        final String type;
        final boolean online;
        boolean childrenMode;

        Device(String id, String alias, String type, boolean online) {
            this.id = id;
            this.alias = alias;
            this.type = type;
            this.online = online;
        }

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("device_id", id);
            o.addProperty("alias", alias);
            o.addProperty("type", type);
            o.addProperty("online", online);
            o.addProperty("children_mode", childrenMode);
            return o;
        }
    }

    static class User {
        final String id;
        final String mobile;
        final List<Device> devices = new ArrayList<>();

        User(String id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }
    }

    static class Grant {
        User user;
        String clientId;
        String redirectUri;
        String state;
        String challenge;
        long expiry;
        Device device;
    }

    private final MusicLoginStandIn music;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Grant> pending = new HashMap<>();
    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, User> accessTokens = new HashMap<>();
    private final Map<String, Device> unclaimed = new HashMap<>();
    private final Map<String, Grant> deviceGrants = new HashMap<>();

    public IflyosStandIn(MusicLoginStandIn music) {
        this.music = music;
        User seeded = user(SEEDED_MOBILE);
        seeded.devices.add(new Device("lamp-0001", "客厅台灯", "light", true));
        seeded.devices.add(new Device("ac-0002", "卧室空调", "air_conditioner", false));
        unclaimed.put(NEW_DEVICE_ID, new Device(NEW_DEVICE_ID, "儿童房音箱", "speaker", true));
    }

    public void register(HttpServer http) {
        http.createContext("/oauth/", this::oauth);
        http.createContext("/logout", this::logout);
        http.createContext("/sdk/v1/", this::sdk);
        http.createContext("/web/smart_home/", this::web);
    }

    private synchronized User user(String mobile) {
        return users.computeIfAbsent(mobile, m -> new User("u" + (users.size() + 1), m));
    }

    private synchronized User bearer(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? accessTokens.get(auth.substring(7).trim()) : null;
    }

    private String randomId() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return StandInHttp.hex(bytes);
    }

    private void oauth(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = StandInHttp.query(exchange);
        switch (path) {
            case "/oauth/authorize":
                loginPage(exchange, q);
                return;
            case "/oauth/authorize/approve":
                consentPage(exchange, q);
                return;
            case "/oauth/authorize/confirm":
                confirm(exchange, q);
                return;
            case "/oauth/token":
                token(exchange);
                return;
            default:
                StandInHttp.send(exchange, 404, "text/plain", "no page " + path);
        }
    }

    private void loginPage(HttpExchange exchange, Map<String, String> q) throws IOException {
        if (q.get("client_id") == null || q.get("redirect_uri") == null || !"S256".equals(q.get("code_challenge_method"))) {
            StandInHttp.send(exchange, 400, "text/html; charset=utf-8", "<p id=\"error\">invalid_request</p>");
            return;
        }
        String query = new Gson().toJson(exchange.getRequestURI().getRawQuery());
        StandInHttp.send(exchange, 200, "text/html; charset=utf-8", "<!doctype html><html><head><meta charset=\"utf-8\">"
                + "<title>iFLYOS 登录</title><script>\n"
                + "var seq = 0, pending = {};\n"
                + "function call(name, data, cb) { var id = 'cb' + (++seq); pending[id] = cb;"
                + " IFlyHomeBridge.send(name, JSON.stringify(data), id); }\n"
                + "window.IFlyHomeBridgeCallback = function (id, data) { var cb = pending[id]; delete pending[id]; if (cb) cb(data); };\n"
                + "function answer(data) { try { var j = JSON.parse(data); return j && j.status == 1 ? j : null; } catch (e) { return null; } }\n"
                + "function el(id) { return document.getElementById(id); }\n"
                + "function sendCode() { call('verifyCode', {mobile: el('mobile').value}, function (d) {"
                + " el('msg').textContent = answer(d) ? '验证码已发送' : d; }); }\n"
                + "function login() { call('loginWithMobile', {mobile: el('mobile').value, verifyCode: el('code').value}, function (d) {"
                + " var j = answer(d); if (!j) { el('msg').textContent = d; return; }\n"
                + " location.href = '/oauth/authorize/approve?' + " + query + " + '&kg_userid=' + encodeURIComponent(j.data.userid)"
                + " + '&kg_token=' + encodeURIComponent(j.data.token); }); }\n"
                + "</script></head><body><h1>登录</h1>"
                + "<input id=\"mobile\" type=\"tel\" placeholder=\"手机号\"><button id=\"send\" onclick=\"sendCode()\">获取验证码</button>"
                + "<input id=\"code\" placeholder=\"验证码\"><button id=\"login\" onclick=\"login()\">登录</button>"
                + "<p id=\"msg\"></p></body></html>");
    }

    private void consentPage(HttpExchange exchange, Map<String, String> q) throws IOException {
        MusicLoginStandIn.Account account = music.accountOfToken(q.get("kg_token"));
        if (account == null || !account.userId.equals(q.get("kg_userid"))) {
            StandInHttp.send(exchange, 401, "text/html; charset=utf-8", "<p id=\"error\">登录已失效，请重新登录</p>");
            return;
        }
        if (q.get("client_id") == null || q.get("redirect_uri") == null || q.get("code_challenge") == null) {
            StandInHttp.send(exchange, 400, "text/html; charset=utf-8", "<p id=\"error\">invalid_request</p>");
            return;
        }
        Grant grant = new Grant();
        grant.user = user(account.mobile);
        grant.clientId = q.get("client_id");
        grant.redirectUri = q.get("redirect_uri");
        grant.state = q.get("state");
        grant.challenge = q.get("code_challenge");
        String id = randomId();
        synchronized (this) {
            pending.put(id, grant);
        }
        StandInHttp.send(exchange, 200, "text/html; charset=utf-8", "<!doctype html><html><head><meta charset=\"utf-8\">"
                + "<title>授权</title></head><body><p id=\"ask\">" + StandInHttp.html(grant.clientId)
                + " 请求使用你的智能家居设备（" + StandInHttp.html(account.mobile) + "）</p>"
                + "<a id=\"allow\" href=\"/oauth/authorize/confirm?grant=" + id + "&amp;allow=1\">授权</a> "
                + "<a id=\"deny\" href=\"/oauth/authorize/confirm?grant=" + id + "&amp;allow=0\">拒绝</a></body></html>");
    }

    private void confirm(HttpExchange exchange, Map<String, String> q) throws IOException {
        Grant grant;
        synchronized (this) {
            grant = q.get("grant") == null ? null : pending.remove(q.get("grant"));
        }
        if (grant == null) {
            StandInHttp.send(exchange, 400, "text/html; charset=utf-8", "<p id=\"error\">授权已失效</p>");
            return;
        }
        String state = grant.state == null ? "" : "&state=" + URLEncoder.encode(grant.state, "UTF-8");
        if (!"1".equals(q.get("allow"))) {
            StandInHttp.redirect(exchange, grant.redirectUri + "?error=access_denied" + state);
            return;
        }
        String code = randomId();
        grant.expiry = System.currentTimeMillis() + CODE_LIFETIME_MS;
        synchronized (this) {
            codes.put(code, grant);
        }
        StandInHttp.redirect(exchange, grant.redirectUri + "?code=" + code + state);
    }

    private void token(HttpExchange exchange) throws IOException {
        JsonObject body;
        try {
            body = new JsonParser().parse(StandInHttp.body(exchange)).getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        String code = StandInHttp.str(body, "code");
        Grant grant;
        synchronized (this) {
            grant = code == null ? null : codes.remove(code);
        }
        String verifier = StandInHttp.str(body, "code_verifier");
        if (grant == null || grant.expiry < System.currentTimeMillis()
                || !"authorization_code".equals(StandInHttp.str(body, "grant_type"))
                || !grant.clientId.equals(StandInHttp.str(body, "client_id"))
                || !grant.redirectUri.equals(StandInHttp.str(body, "redirect_uri"))
                || verifier == null || !grant.challenge.equals(s256(verifier))) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "invalid_grant");
            StandInHttp.send(exchange, 400, "application/json", error.toString());
            return;
        }
        String accessToken = randomId();
        synchronized (this) {
            accessTokens.put(accessToken, grant.user);
        }
        JsonObject login = new JsonObject();
        login.addProperty("access_token", accessToken);
        login.addProperty("refresh_token", randomId());
        login.addProperty("expires_in", TOKEN_LIFETIME_S);
        login.addProperty("created_at", System.currentTimeMillis() / 1000);
        login.addProperty("message", "ok");
        StandInHttp.send(exchange, 200, "application/json", login.toString());
    }

    private static String s256(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void logout(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        User user = bearer(exchange);
        if (user == null) {
            StandInHttp.send(exchange, 401, "application/json", "{\"message\":\"unauthorized\"}");
            return;
        }
        synchronized (this) {
            accessTokens.remove(auth.substring(7).trim());
        }
        StandInHttp.send(exchange, 200, "application/json", "{}");
    }

    private void sdk(HttpExchange exchange) throws IOException {
        User user = bearer(exchange);
        if (user == null) {
            StandInHttp.send(exchange, 401, "application/json", "{\"message\":\"unauthorized\"}");
            return;
        }
        String method = exchange.getRequestMethod();
        String[] parts = exchange.getRequestURI().getPath().substring("/sdk/v1/".length()).split("/");
        JsonObject reply = null;
        synchronized (this) {
            if (parts[0].equals("user") && (parts.length == 1 || parts.length == 2 && parts[1].equals("info"))) {
                reply = new JsonObject();
                reply.addProperty("id", user.id);
                reply.addProperty("mobile", user.mobile);
            } else if (parts[0].equals("user") && parts.length >= 2 && parts[1].equals("devices")) {
                reply = devices(user, method, parts, StandInHttp.body(exchange));
            }
        }
        if (reply == null) {
            StandInHttp.send(exchange, 404, "application/json", "{\"message\":\"not found\"}");
        } else {
            StandInHttp.send(exchange, 200, "application/json", reply.toString());
        }
    }

    private JsonObject devices(User user, String method, String[] parts, String body) {
        if (parts.length == 2) {
            if (!method.equals("GET")) {
                return null;
            }
            JsonArray list = new JsonArray();
            for (Device d : user.devices) {
                list.add(d.json());
            }
            JsonObject reply = new JsonObject();
            reply.add("user_devices", list);
            return reply;
        }
        Device device = null;
        for (Device d : user.devices) {
            if (d.id.equals(parts[2])) {
                device = d;
            }
        }
        if (device == null) {
            return null;
        }
        JsonObject in;
        try {
            in = new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) {
            in = new JsonObject();
        }
        String action = parts.length > 3 ? parts[3] : "";
        if (action.isEmpty() && method.equals("DELETE")) {
            user.devices.remove(device);
            return new JsonObject();
        }
        if (action.isEmpty() && method.equals("PUT") || action.equals("alias") && method.equals("PUT")) {
            if (in.has("alias")) {
                device.alias = StandInHttp.str(in, "alias");
            }
            if (in.has("children_mode")) {
                device.childrenMode = in.get("children_mode").getAsBoolean();
            }
            return device.json();
        }
        if (action.isEmpty() && method.equals("GET")) {
            return device.json();
        }
        if (method.equals("POST") && (action.equals("reboot") || action.equals("restore_factory") || action.equals("reset_network"))) {
            JsonObject reply = new JsonObject();
            reply.addProperty("message", action + " sent to " + device.id);
            return device.online ? reply : null;
        }
        return null;
    }

    private void web(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring("/web/smart_home/".length());
        if (page.equals("authorize/confirm")) {
            confirmDevice(exchange, StandInHttp.query(exchange));
            return;
        }
        User user = bearer(exchange);
        if (user == null) {
            StandInHttp.send(exchange, 401, "text/html; charset=utf-8", "<p id=\"error\">请先登录</p>");
            return;
        }
        if (page.equals("authorize")) {
            authorizeDevice(exchange, user, StandInHttp.query(exchange));
            return;
        }
        if (!page.equals("controlled-devices")) {
            StandInHttp.send(exchange, 404, "text/html; charset=utf-8", "<p id=\"error\">no page " + StandInHttp.html(page) + "</p>");
            return;
        }
        StringBuilder html = new StringBuilder("<!doctype html><html><head><meta charset=\"utf-8\"><title>我的设备</title></head>"
                + "<body><h1>我的设备</h1>");
        synchronized (this) {
            if (user.devices.isEmpty()) {
                html.append("<p id=\"empty\">还没有设备</p>");
            }
            html.append("<ul id=\"devices\">");
            for (Device d : user.devices) {
                html.append("<li class=\"device\" data-id=\"").append(StandInHttp.html(d.id)).append("\">")
                        .append(StandInHttp.html(d.alias)).append(" · ").append(StandInHttp.html(d.type))
                        .append(d.online ? " · 在线" : " · 离线").append("</li>");
            }
        }
        StandInHttp.send(exchange, 200, "text/html; charset=utf-8", html.append("</ul></body></html>").toString());
    }

    private void authorizeDevice(HttpExchange exchange, User user, Map<String, String> q) throws IOException {
        Grant grant = new Grant();
        grant.user = user;
        String id = randomId();
        synchronized (this) {
            grant.device = q.get("device_id") == null ? null : unclaimed.get(q.get("device_id"));
            if (grant.device != null) {
                deviceGrants.put(id, grant);
            }
        }
        if (grant.device == null) {
            authResult(exchange, false, "设备不存在或已被绑定");
            return;
        }
        StandInHttp.send(exchange, 200, "text/html; charset=utf-8", "<!doctype html><html><head><meta charset=\"utf-8\">"
                + "<title>设备授权</title></head><body><p id=\"ask\">把 " + StandInHttp.html(grant.device.alias) + "（"
                + StandInHttp.html(grant.device.id) + "）加入你的智能家居？</p>"
                + "<a id=\"allow\" href=\"/web/smart_home/authorize/confirm?grant=" + id + "&amp;allow=1\">授权</a> "
                + "<a id=\"deny\" href=\"/web/smart_home/authorize/confirm?grant=" + id + "&amp;allow=0\">拒绝</a></body></html>");
    }

    private void confirmDevice(HttpExchange exchange, Map<String, String> q) throws IOException {
        Grant grant;
        boolean added;
        synchronized (this) {
            grant = q.get("grant") == null ? null : deviceGrants.remove(q.get("grant"));
            added = grant != null && "1".equals(q.get("allow")) && unclaimed.remove(grant.device.id) != null;
            if (added) {
                grant.user.devices.add(grant.device);
            }
        }
        authResult(exchange, added, grant == null ? "授权已失效" : "1".equals(q.get("allow")) ? "设备已被绑定" : "已拒绝授权");
    }

    /** A page that reports the device authorization to the app through the bridge. */
    private static void authResult(HttpExchange exchange, boolean ok, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        String call = ok ? "IFlyHomeBridge.send('authSuccess', '{}', 'auth');"
                : "IFlyHomeBridge.send('authFail', " + new Gson().toJson(error.toString()) + ", 'auth');";
        StandInHttp.send(exchange, 200, "text/html; charset=utf-8", "<!doctype html><html><head><meta charset=\"utf-8\">"
                + "<title>设备授权</title></head><body><p id=\"result\">" + StandInHttp.html(ok ? "授权成功" : message)
                + "</p><script>" + call + "</script></body></html>");
    }
}
