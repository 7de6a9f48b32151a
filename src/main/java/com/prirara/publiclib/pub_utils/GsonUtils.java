package com.prirara.publiclib.pub_utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * JSON helpers over Gson and org.json.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T getSingleBean(String json, Class<T> clazz) throws JSONException {
        return GSON.fromJson(json, clazz);
    }

    /**
     * A JSON array as a list of plain values: strings stay strings, numbers become Double,
     * objects become maps.
     */
    public static <T> List<T> getBeanList(String json) {
        return GSON.fromJson(json, new TypeToken<List<Object>>() {
        }.getType());
    }

    /**
     * The value under key in a JSON object, as a string (a nested object or array as its JSON).
     * A missing key throws.
     */
    public static String getData(String key, String json) throws JSONException {
        return new JSONObject(json).getString(key);
    }

    public static int getIntData(String key, String json) throws JSONException {
        return new JSONObject(json).getInt(key);
    }
}
