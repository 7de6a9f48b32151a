/*
 * Fills a caller-supplied map with the routing header that MQTT messages carry: the sender, the
 * recipient type and id, the command, the version, the language and the QoS. baseParam writes the
 * defaults with to_type "server_user". Each public builder calls it first and then overwrites
 * to_type, and sometimes to_id, version or user_id; because Map.put replaces, the later value
 * wins. Nothing is kept between calls, since every result lives in the caller's map.
 * voiceControlerTV is the exception: it builds its own map and returns that map's string form.
 */
package com.belritia.mqttserve.request;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MqttRequestHelper {
    public static final String DEVICE_ID = "device_id";
    public static final String USER_ID = "user_id";
    public static final String DEVICE_TYPE = "device_type";

    private static final String Language_ZH = "zh";
    private static final String Language_EN = "en";
    /**
     * QoS is sent as the string "0", not as a number.
     */
    private static final String QOS = "0";

    /**
     * 设置语言和qos
     *
     * @param jsonObject
     */
    private static void setLanguageJson(Map<String, Object> jsonObject) {
        jsonObject.put("language", getLanguage());
        jsonObject.put("qos", QOS);
    }


    /**
     * The JVM default locale decides the code. Any locale whose language code is "zh", such as
     * zh_CN or zh_TW, yields "CN". Every other locale, such as en_US or fr_FR, yields "EN".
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
     * Writes the shared header, replacing any values already stored under these keys; to_id and
     * version start empty. A null userId or cmd is stored as a null value, because HashMap accepts
     * nulls.
     */
    public static void baseParam(Map<String, Object> jsonObject,String userId, String cmd) {
        jsonObject.put("from_type", "user");
        jsonObject.put("from_id", userId);
        jsonObject.put("to_type", "server_user");
        jsonObject.put("to_id", "");
        jsonObject.put("cmd", cmd);
        jsonObject.put("version", "");
        setLanguageJson(jsonObject);
    }

    public static void userToServerDataPublicString(Map<String, Object> jsonObject,String userId, String cmd) {
        baseParam(jsonObject,userId, cmd);
        // Must come after baseParam, because this put replaces the "server_user" that baseParam
        // wrote.
        jsonObject.put("to_type", "server_data");
    }


    public static void userToServerTimerPublicString(Map<String, Object> jsonObject,String userId, String cmd) {
        baseParam(jsonObject,userId, cmd);
        jsonObject.put("to_type", "server_timer");
    }


    public static void userToServerCameraPublicString(Map<String, Object> jsonObject,String userId, String cmd) {
        baseParam(jsonObject,userId, cmd);
        jsonObject.put("to_type", "server_camera");
    }

    public static void userToUserPublicString(Map<String, Object> jsonObject,String userId, String user_TO_Id, String cmd) {
        baseParam(jsonObject, userId, cmd);
        jsonObject.put("to_type", "user");
        jsonObject.put("to_id", user_TO_Id);
    }


    public static void userToDevicePublicString(Map<String, Object> jsonObject,String user_id, String deviceId, String cmd, String userId) {
        baseParam(jsonObject,user_id, cmd);
        jsonObject.put("to_type", "device");
        jsonObject.put("to_id", deviceId);
        // user_id carries the separate userId argument, while from_id keeps the sender value
        // user_id.
        jsonObject.put("user_id", userId);

    }

    public static void userToDevicePublicString(Map<String, Object> jsonObject,String user_id, String deviceId, String cmd, String userId, String version) {
        baseParam(jsonObject,user_id, cmd);
        jsonObject.put("to_type", "device");
        jsonObject.put("to_id", deviceId);
        // Replaces the empty version set by baseParam; the second setLanguageJson call writes the
        // same language and qos again.
        jsonObject.put("version", version);
        jsonObject.put("user_id", userId);
        setLanguageJson(jsonObject);
    }

    public static void userToDevicePublicString(Map<String, Object> jsonObject,String user_id, String deviceId, String cmd) {
        baseParam(jsonObject,user_id, cmd);
        jsonObject.put("to_type", "device");
        jsonObject.put("to_id", deviceId);

    }

    public static void userToServerExtPublicString(Map<String, Object> jsonObject,String userId, String cmd) {
        baseParam(jsonObject,userId, cmd);
        jsonObject.put("to_type", "server_ext");
    }

    public static void userToServerVociePublicString(Map<String, Object> jsonObject,String userId, String cmd) {
        baseParam(jsonObject,userId, cmd);
        jsonObject.put("to_type", "server_vocie");
    }

    public static void serverToDeviceVociePublicString(Map<String, Object> jsonObject,String userId, String cmd) {
        baseParam(jsonObject,userId, cmd);
        jsonObject.put("to_type", "server_vocie");
    }

    public static void DeviceVoiceControlNoticePublicString(Map<String, Object> jsonObject,String userId, String cmd) {
        baseParam(jsonObject,userId, cmd);
        jsonObject.put("to_type", "server_vocie");
    }

    /**
     * Builds a fresh map with fixed zip, device type id, IR controller id and cmd values, and
     * takes the language from its argument rather than from getLanguage. HashMap.toString renders
     * the entries as key=value pairs inside braces, in no fixed order.
     */
    public static String voiceControlerTV(String userId, String deviceId, String functionNo, String irCode, String language) {
        Map<String, Object> jsonObject = new HashMap<>();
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
        jsonObject.put("ir_code", irCode);

        return jsonObject.toString();
    }

}
