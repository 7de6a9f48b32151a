/*
 * Part of the backend stand-in (see BackendServer): the Qiniu-style upload of photos and the family photo moments.
 * Upload tokens are made as Qiniu makes them, "<access key>:<signature>:<policy>", the policy (URL-safe Base64 JSON)
 * naming the bucket, a deadline and that only images may be uploaded, signed with HMAC-SHA1 under this server's
 * secret. The upload (multipart form: token, key, file) is refused with 401 for a token this server did not sign or
 * that is past its deadline, 403 for a file that is no image, 614 for a key already stored; else the file is kept
 * under its key and read back at images/upload/<key>.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class PhotoStore {

    public static final String ACCESS_KEY = "stub-access-key";

    private final byte[] secret = new byte[20];
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> moments = new ArrayList<>();
    private int lastId;

    PhotoStore() {
        new SecureRandom().nextBytes(secret);
    }

    /** An upload token good for an hour. */
    synchronized String uploadToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "family-photos");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        policy.addProperty("mimeLimit", "image/*");
        String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
    }

    /** The upload: HTTP status and the JSON reply ({"key", "hash"} or {"error"}). */
    synchronized Object[] upload(String token, String key, byte[] file) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0]) || !sign(parts[2]).equals(parts[1])) {
            return error(401, "bad token");
        }
        JsonObject policy = new JsonParser().parse(
                new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            return error(401, "expired token");
        }
        if (key == null || key.isEmpty() || file == null) {
            return error(400, "no key or file");
        }
        if (!isImage(file)) {
            return error(403, "limited mimeType: this file type is forbidden to upload");
        }
        if (files.containsKey(key)) {
            return error(614, "file exists");
        }
        files.put(key, file);
        JsonObject reply = new JsonObject();
        reply.addProperty("key", key);
        reply.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(file)));
        return new Object[]{200, reply};
    }

    /** A file uploaded under key, or null. */
    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    synchronized JsonObject publish(String userId, String userName, JsonObject rq) {
        JsonObject moment = new JsonObject();
        moment.addProperty("id", String.format("%08d", ++lastId));
        moment.addProperty("userId", userId);
        moment.addProperty("userName", userName);
        moment.addProperty("location", rq.has("location") ? rq.get("location").getAsString() : "");
        moment.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        moment.add("imageUrls", rq.has("imageUrls") ? rq.get("imageUrls") : new JsonArray());
        moments.add(moment);
        return moment;
    }

    /** The moments of the family between startTime and endTime, newest first, page pageNumber (from 1). */
    synchronized JsonArray list(Set<String> family, String startTime, String endTime, int pageNumber, int pageSize) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : moments) {
            String time = m.get("createTime").getAsString();
            if (family.contains(m.get("userId").getAsString())
                    && (startTime.isEmpty() || time.compareTo(startTime) >= 0)
                    && (endTime.isEmpty() || time.compareTo(endTime) <= 0)) {
                found.add(m);
            }
        }
        found.sort((a, b) -> {
            int byTime = b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString());
            return byTime != 0 ? byTime : b.get("id").getAsString().compareTo(a.get("id").getAsString());
        });
        JsonArray page = new JsonArray();
        int from = Math.max(0, (pageNumber - 1) * pageSize);
        for (int i = from; i < found.size() && i < from + pageSize; i++) {
            page.add(found.get(i));
        }
        return page;
    }

    /** Deletes the moment id of the family; false when there is none. */
    synchronized boolean delete(Set<String> family, String id) {
        return moments.removeIf(m -> m.get("id").getAsString().equals(id) && family.contains(m.get("userId").getAsString()));
    }

    public synchronized List<JsonObject> moments() {
        return new ArrayList<>(moments);
    }

    private static Object[] error(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", message);
        return new Object[]{status, reply};
    }

    private static boolean isImage(byte[] file) {
        try {
            return ImageIO.read(new ByteArrayInputStream(file)) != null;
        } catch (IOException e) {
            return false;
        }
    }

    private String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return base64(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }
}
