/*
 * Stand-in for the music account server that com.zaltatro.common.ThirdSsoClient talks to (it can't be had here):
 * sign-in by mobile and SMS verify code, and by a kept login token. Accounts live in memory; a mobile with no account
 * gets one when auto_register is set. The SMS itself is a device: the code "sent" is printed and kept in an outbox
 * (lastCode) where a person running the stand-in, or a test, reads it. Answers are {"status":1,"data":{...}} or
 * {"status":0,"error_code":N,"error":"..."}. Calls: POST {base}/v1/send_mobile_code, login_by_mobile,
 * login_by_token, resume_login, with a JSON body.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicLoginStandIn {
    /** Path under which the calls are served; the app's setting kgmusic.base_url points at it. */
    public static final String CONTEXT = "/kgmusic";
    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;

    /** A music account. */
    public static class Account {
        public final String userId;
        public final String mobile;

        Account(String userId, String mobile) {
            this.userId = userId;
            this.mobile = mobile;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String[]> codes = new HashMap<>();   // mobile -> {code, expiry}
    private final Map<String, String> outbox = new HashMap<>();    // mobile -> last code sent
    private final Map<String, List<Account>> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private int nextUserId = 1001;

    public MusicLoginStandIn() {
        addAccount(IflyosStandIn.SEEDED_MOBILE);
    }

    public void register(HttpServer http) {
        http.createContext(CONTEXT + "/v1/", this::handle);
    }

    /** The last verify code "sent" by SMS to mobile. */
    public synchronized String lastCode(String mobile) {
        return outbox.get(mobile);
    }

    /** The account a login token belongs to, or null. */
    public synchronized Account accountOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    private synchronized Account addAccount(String mobile) {
        Account account = new Account(String.valueOf(nextUserId++), mobile);
        accounts.computeIfAbsent(mobile, m -> new ArrayList<>()).add(account);
        return account;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring((CONTEXT + "/v1/").length());
        JsonObject request;
        try {
            request = new JsonParser().parse(StandInHttp.body(exchange)).getAsJsonObject();
        } catch (RuntimeException e) {
            request = new JsonObject();
        }
        JsonObject reply;
        synchronized (this) {
            switch (call) {
                case "send_mobile_code":
                    reply = sendCode(StandInHttp.str(request, "mobile"));
                    break;
                case "login_by_mobile":
                    reply = loginByMobile(request);
                    break;
                case "login_by_token":
                case "resume_login":
                    reply = loginByToken(StandInHttp.str(request, "login_userid"), StandInHttp.str(request, "login_token"));
                    break;
                default:
                    StandInHttp.send(exchange, 404, "text/plain", "no call " + call);
                    return;
            }
        }
        StandInHttp.send(exchange, 200, "application/json; charset=utf-8", reply.toString());
    }

    private JsonObject sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return error(20001, "手机号格式错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFETIME_MS)});
        outbox.put(mobile, code);
        System.out.println("music login stand-in: SMS to " + mobile + ": verify code " + code);
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile);
        data.addProperty("expire", CODE_LIFETIME_MS / 1000);
        return ok(data);
    }

    private JsonObject loginByMobile(JsonObject request) {
        String mobile = StandInHttp.str(request, "mobile");
        String code = StandInHttp.str(request, "code");
        String[] sent = codes.get(mobile);
        if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            return error(20002, "验证码已过期，请重新获取");
        }
        if (!sent[0].equals(code)) {
            return error(20003, "验证码错误");
        }
        codes.remove(mobile);
        List<Account> own = accounts.get(mobile);
        String wanted = StandInHttp.str(request, "login_userid");
        Account account = null;
        if (own != null) {
            for (Account a : own) {
                if (wanted == null || a.userId.equals(wanted)) {
                    account = a;
                    break;
                }
            }
        }
        if (account == null) {
            if (wanted != null || !request.has("auto_register") || !request.get("auto_register").getAsBoolean()) {
                return error(20004, "账号不存在");
            }
            account = addAccount(mobile);
        }
        return session(account);
    }

    private JsonObject loginByToken(String userId, String token) {
        Account account = tokens.get(token);
        if (account == null || !account.userId.equals(userId)) {
            return error(20005, "登录已失效");
        }
        return session(account);
    }

    private JsonObject session(Account account) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = StandInHttp.hex(bytes);
        tokens.put(token, account);
        JsonObject data = new JsonObject();
        data.addProperty("userid", account.userId);
        data.addProperty("token", token);
        data.addProperty("mobile", account.mobile);
        return ok(data);
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.addProperty("error_code", code);
        reply.addProperty("error", message);
        return reply;
    }
}
