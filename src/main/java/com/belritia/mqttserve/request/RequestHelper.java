/*
 * Builds org.json payloads for MQTT commands sent from the user side to servers, devices and other
 * users. Each builder writes into a JSONObject supplied by the caller and overwrites keys it
 * already holds. Most builders end with setLanguageJson, which adds the locale-derived language
 * and the fixed qos "0". The musical-list builder and the dance add, modify and delete builders
 * skip it, so their messages carry no language, qos or version. Each builder repeats the header
 * inline rather than sharing a base method, so a header change has to be made in every method.
 * voiceControlerTV alone creates and serializes its own object.
 */
package com.belritia.mqttserve.request;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestHelper {

    private static final String Language_ZH = "zh";
    private static final String Language_EN = "en";
    private static final String QOS = "0";

    /**
     * 设置语言和qos
     *
     * @param jsonObject
     * @throws JSONException
     */
    private static void setLanguageJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("language", getLanguage());
        jsonObject.put("qos", QOS);

    }


    /**
     * Any locale whose language code is "zh" gives "CN"; every other, such as en or ja, gives
     * "EN".
     */
    public static String getLanguage() {
        //系统默认语言为中文时返回CN，否则返回EN
        if (Locale.getDefault().getLanguage().equals(Language_ZH)) {
            return "CN";
        } else {
            return "EN";
        }
    }

    /**
     * Android's JSONObject.put removes an existing key when the value is null, so a null user_id
     * or cmd leaves from_id or cmd absent rather than null. The JSONException declared by put is
     * passed on to the caller.
     */
    public static void userToServerUserPublicString(JSONObject jsonObject, String user_id, String cmd) throws JSONException {
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);
        jsonObject.put("to_type", "server_user");
        jsonObject.put("to_id", "");
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);

    }

    /**
     * Same header as userToServerUserPublicString, but addressed to server_event.
     */
    public static void userToServerEventPublicString(JSONObject jsonObject, String user_id, String cmd) throws JSONException {
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);
        jsonObject.put("to_type", "server_event");
        jsonObject.put("to_id", "");
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);

    }

    /**
     * Same header again, with to_type server_data and an empty to_id.
     */
    public static void userToServerDataPublicString(JSONObject jsonObject, String user_id, String cmd) throws JSONException {
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);
        jsonObject.put("to_type", "server_data");
        jsonObject.put("to_id", "");
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);

    }

    /**
     * Same header, with to_type server_timer.
     */
    public static void userToServerTimerPublicString(JSONObject jsonObject, String user_id, String cmd) throws JSONException {
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);

        jsonObject.put("to_type", "server_timer");

        jsonObject.put("to_id", "");
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);

    }

    /**
     * Same header, with to_type server_camera.
     */
    public static void userToServerCameraPublicString(JSONObject jsonObject, String user_id, String cmd) throws JSONException {
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);

        jsonObject.put("to_type", "server_camera");

        jsonObject.put("to_id", "");
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);

    }

    /**
     * to_id carries the receiving user's id from user_TO_Id, and to_type is user.
     */
    public static void userToUserPublicString(JSONObject jsonObject, String user_id, String user_TO_Id, String cmd) throws JSONException {
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);

        jsonObject.put("to_type", "user");

        jsonObject.put("to_id", user_TO_Id);
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);

    }

    /**
     * user_id repeats the userId argument in the body, separate from from_id, which takes user_id.
     */
    public static void userToDevicePublicString(JSONObject jsonObject, String user_id, String deviceId, String cmd, String userId) throws JSONException {
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);

        jsonObject.put("to_type", "device");

        jsonObject.put("to_id", deviceId);
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        jsonObject.put("user_id", userId);
        setLanguageJson(jsonObject);

    }

    /**
     * Same as the five-argument overload, except that version carries the given value instead of
     * an empty string.
     */
    public static void userToDevicePublicString(JSONObject jsonObject, String user_id, String deviceId, String cmd, String userId, String version) throws JSONException {
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);

        jsonObject.put("to_type", "device");

        jsonObject.put("to_id", deviceId);
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", version);
        jsonObject.put("user_id", userId);
        setLanguageJson(jsonObject);

    }

    /**
     * Shortest device overload: it writes no user_id field.
     */
    public static void userToDevicePublicString(JSONObject jsonObject, String user_id, String deviceId, String cmd) throws JSONException {
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);

        jsonObject.put("to_type", "device");

        jsonObject.put("to_id", deviceId);
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);

    }

    /**
     * Same header, with to_type server_ext.
     */
    public static void userToServerExtPublicString(JSONObject jsonObject, String user_id, String cmd) throws JSONException {
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);
        jsonObject.put("to_type", "server_ext");
        jsonObject.put("to_id", "");
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);

    }

    /**
     * server_vocie is the exact to_type string sent; serverToDeviceVociePublicString and
     * DeviceVoiceControlNoticePublicString use the same target.
     */
    public static void userToServerVociePublicString(JSONObject jsonObject, String user_id, String cmd) throws JSONException {
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);
        jsonObject.put("to_type", "server_vocie");
        jsonObject.put("to_id", "");
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);

    }

    public static void serverToDeviceVociePublicString(JSONObject jsonObject, String user_id, String cmd) throws JSONException {
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);
        jsonObject.put("to_type", "server_vocie");
        jsonObject.put("to_id", "");
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);

    }

    /**
     * Writes no version key, so a caller's object keeps any version it already had, or has none.
     */
    public static void DeviceVoiceControlNoticePublicString(JSONObject jsonObject, String user_id, String cmd) throws JSONException {
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);
        jsonObject.put("to_type", "server_vocie");
        jsonObject.put("to_id", "");
        jsonObject.put("cmd", cmd);
        setLanguageJson(jsonObject);
    }

    /**
     * If put throws, the stack trace is printed and the keys put before the failure are still
     * serialized. The language comes from the argument, not from the locale, and device_type_id
     * and ir_controller_id are fixed values.
     */
    public static String voiceControlerTV(String userId, String deviceId, String functionNo,String irCode,String language) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("zip", "2");
            jsonObject.put("qos", QOS);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("version", "");
            jsonObject.put("device_type_id", "35f4f84369e84404bca98c05f0fc3c3d");
            jsonObject.put("to_type", "device");
            jsonObject.put("cmd", "controller_function");
            jsonObject.put("to_id", deviceId);
            jsonObject.put("ir_controller_id", "z1|20072231240379|75");
            jsonObject.put("from_id", userId);
            jsonObject.put("from_type", "user");
            jsonObject.put("user_id", userId);
            jsonObject.put("function_no", functionNo);
            jsonObject.put("language", language);
            jsonObject.put("ir_code",irCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Addressed to to_type server with the given server_id. user_id is filled from
     * mDeviceDefaultUUid rather than user_id, and no version, language or qos is written.
     */
    public static void userToServerGetMusicalListString(JSONObject jsonObject, String user_id,
                                                        String server_id, String cmd, String mDeviceDefaultUUid,
                                                        String deviceId) throws JSONException {
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);
        jsonObject.put("to_type", "server");
        jsonObject.put("to_id", server_id);
        jsonObject.put("cmd", cmd);
        jsonObject.put("user_id", mDeviceDefaultUUid);
        jsonObject.put("device_id", deviceId);

    }

    /**
     * name is always sent empty; user_id and from_id both take user_id, and device_id and to_id
     * both take deviceId.
     */
    public static void userToDeviceControlDanceString(JSONObject jsonObject, String user_id, String deviceId, String cmd) throws JSONException {
        jsonObject.put("user_id", user_id);
        jsonObject.put("device_id", deviceId);
        jsonObject.put("name", "");
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);
        jsonObject.put("to_type", "device");
        jsonObject.put("to_id", deviceId);
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);

    }

    /**
     * add_type is fixed at "1". This message goes to to_type server, while to_id holds the device
     * id.
     */
    public static void userToServerAddDanceString(JSONObject jsonObject, String user_id,
                                                  String deviceId, String step_name,
                                                  String music_name, String head_action,
                                                  String foot_action, String cmd) throws JSONException {
        jsonObject.put("user_id", user_id);
        jsonObject.put("device_id", deviceId);
        jsonObject.put("step_name", step_name);
        jsonObject.put("add_type", "1");
        jsonObject.put("music_name", music_name);
        jsonObject.put("head_action", head_action);
        jsonObject.put("foot_action", foot_action);
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);
        jsonObject.put("to_type", "server");
        jsonObject.put("to_id", deviceId);
        jsonObject.put("cmd", cmd);

    }

    /**
     * Same fields as the add builder plus step_id, but addressed to to_type device; add_type stays
     * "1".
     */
    public static void userToServerModifyDanceString(JSONObject jsonObject, String user_id,
                                                     String deviceId, String step_name,
                                                     String music_name, String head_action,
                                                     String foot_action, String step_id, String cmd) throws JSONException {
        jsonObject.put("user_id", user_id);
        jsonObject.put("device_id", deviceId);
        jsonObject.put("step_name", step_name);
        jsonObject.put("add_type", "1");
        jsonObject.put("music_name", music_name);
        jsonObject.put("head_action", head_action);
        jsonObject.put("foot_action", foot_action);
        jsonObject.put("step_id", step_id);
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);
        jsonObject.put("to_type", "device");
        jsonObject.put("to_id", deviceId);
        jsonObject.put("cmd", cmd);
    }

    /**
     * Identifies the step only by step_id, with the user and device ids repeated both as body
     * fields and as routing.
     */
    public static void userToServerDeleteDanceString(JSONObject jsonObject, String user_id, String deviceId, String step_id, String cmd) throws JSONException {
        jsonObject.put("user_id", user_id);
        jsonObject.put("device_id", deviceId);
        jsonObject.put("step_id", step_id);
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);
        jsonObject.put("to_type", "device");
        jsonObject.put("to_id", deviceId);
        jsonObject.put("cmd", cmd);

    }

    /**
     * Same shape as userToDeviceControlDanceString; only the cmd passed in tells the two messages
     * apart.
     */
    public static void userToDeviceControlMusicString(JSONObject jsonObject,String user_id,
                                                      String deviceId, String cmd) throws JSONException {
        jsonObject.put("user_id", user_id);
        jsonObject.put("device_id", deviceId);
        jsonObject.put("name", "");
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);
        jsonObject.put("to_type", "device");
        jsonObject.put("to_id", deviceId);
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);

    }

    /**
     * from_id and to_id both take self_id, and to_type is device. The payload is logged at error
     * level after setLanguageJson, so the log shows the language and qos too.
     */
    public static void addFriendString(JSONObject jsonObject, String self_id,
                                       String userId,String friend_id, String to_friend_word,
                                       String to_owner_word, String remark, String friend_remark, String cmd) throws JSONException {
        jsonObject.put("friend_id", friend_id);
        jsonObject.put("self_id", self_id);
        jsonObject.put("to_friend_word", to_friend_word);
        jsonObject.put("to_owner_word", to_owner_word);
        jsonObject.put("remark", remark);
        jsonObject.put("friend_remark", friend_remark);
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", self_id);
        jsonObject.put("to_type", "device");
        jsonObject.put("to_id", self_id);
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);
        Log.e("addFriendString", "addFriendString " + jsonObject.toString());
    }

    /**
     * TextUtils.isEmpty is true for null or "", so with self_id "" and user_id "u1" the payload
     * carries self_id "u1". This is the only builder here that sends from_type device.
     */
    public static void getFriendString(JSONObject jsonObject, String user_id, String self_id, String cmd) throws JSONException {
        if (TextUtils.isEmpty(self_id)) {
            jsonObject.put("self_id", user_id);
        } else {
            jsonObject.put("self_id", self_id);
        }
        jsonObject.put("user_id", user_id);
        jsonObject.put("from_type", "device");
        jsonObject.put("from_id", user_id);
        jsonObject.put("to_type", "server");
        jsonObject.put("to_id", "");
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);

    }

    /**
     * Besides the header, it carries only friend_id and self_id; the payload is logged under the
     * addFriendString tag.
     */
    public static void delFriendString(JSONObject jsonObject, String self_id,
                                       String userId,String friend_id,
                                       String cmd) throws JSONException {
        jsonObject.put("friend_id", friend_id);
        jsonObject.put("self_id", self_id);
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", self_id);
        jsonObject.put("to_type", "device");
        jsonObject.put("to_id", self_id);
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);
        Log.e("addFriendString", "addFriendString " + jsonObject.toString());
    }

    /**
     * from_id comes from userId while to_id targets self_id, so the sender and the recipient can
     * differ.
     */
    public static void queryFriendString(JSONObject jsonObject, String userId,
                                         String self_id,String friend_id,
                                         String cmd) throws JSONException {
        jsonObject.put("friend_id", friend_id);
        jsonObject.put("self_id", self_id);
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", userId);
        jsonObject.put("to_type", "device");
        jsonObject.put("to_id", self_id);
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);
        Log.e("addFriendString", "addFriendString " + jsonObject.toString());
    }

    /**
     * Same routing as addFriendString: from_id and to_id are both self_id, and the payload is
     * logged under that tag.
     */
    public static void getFriendInfo(JSONObject jsonObject, String self_id,
                                     String userId,String friend_id, String cmd) throws JSONException {
        jsonObject.put("friend_id", friend_id);
        jsonObject.put("self_id", self_id);
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", self_id);
        jsonObject.put("to_type", "device");
        jsonObject.put("to_id", self_id);
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);
        Log.e("addFriendString", "addFriendString " + jsonObject.toString());
    }

    /**
     * 添加 好友 授权请求
     *
     * @param jsonObject
     * @param user_id
     * @param self_id
     * @param friend_id
     * @param cmd
     * @throws JSONException
     */
    public static void addFriendAuthorizeString(JSONObject jsonObject, String user_id, String self_id, String friend_id, String cmd) throws JSONException {
        jsonObject.put("self_id", self_id);
        jsonObject.put("to_owner_word", "");
        jsonObject.put("friend_id", friend_id);
        // error_no and error_msg are constants, so every authorize message carries the same status
        // pair.
        jsonObject.put("error_no", "0");
        jsonObject.put("error_msg", "ok");
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", user_id);
        jsonObject.put("to_type", "server");
        jsonObject.put("to_id", "");
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);

    }

    /**
     * user_id is sent as an empty string rather than omitted; to_type is server, but to_id is
     * self_id.
     */
    public static void modifyFriendInfo(JSONObject jsonObject, String self_id, String friend_id, String friend_remark, String cmd) throws JSONException {
        jsonObject.put("friend_id", friend_id);
        jsonObject.put("self_id", self_id);
        jsonObject.put("friend_remark", friend_remark);
        jsonObject.put("user_id", "");
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", self_id);
        jsonObject.put("to_type", "server");
        jsonObject.put("to_id", self_id);
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);
        Log.e("modifyFriendInfo", "modifyFriendInfo " + jsonObject.toString());
    }
}
