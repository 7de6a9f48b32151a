/*
 * Reads bundled JSON files from assets and turns their top-level arrays into lists of TagInfo or
 * Attributes with Gson. Each public loader calls loadData with a fixed asset name and passes the
 * text to the matching parser. A missing asset or a null context gives null text and an empty
 * list. A parse failure returns whatever elements were converted before the error.
 */
package com.ralsatia.kexiaobaorobtp2p.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.ralsatia.kexiaobaorobtp2p.ui.model.TagInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ximalaya.ting.android.opensdk.model.metadata.Attributes;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public class LoadAssertDataUtil {

    private static final String TAG = LoadAssertDataUtil.class.getSimpleName();

    /**
     * This is only the starting capacity of each ArrayList, and the list grows past it as needed.
     */
    private static final int DEFAULT_SIZE = 10;

    public static List<TagInfo> initDataList(Context context) {
        String jsonString = loadData(context, "tuijian_category.json");
        return str2list(jsonString);
    }


    public static List<TagInfo> initDataList2(Context context) {
        String jsonString = loadData(context, "jinrituijian.json");
        return str2list(jsonString);
    }

    public static List<Attributes> loadCategoryData(Context context) {
        String jsonString = loadData(context, "category_menu.json");
        return str2Attributes(jsonString);
    }


    private static String loadData(Context context, String assertName) {
        if (context == null) {
            return null;
        }
        AssetManager am = context.getResources().getAssets();
        InputStream is = null;
        try {
            String data;
            is = am.open(assertName);
            // The buffer is sized from available() and filled with one read. The bytes are then
            // decoded with the platform default charset.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            data = new String(buffer);
            return data;
        } catch (IOException e) {
            Log.i(TAG, "load error");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.i(TAG, "close error");
                }
            }
        }
        return null;
    }

    private static List<TagInfo> str2list(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            // Null or empty text gives Collections.emptyList(), which cannot be modified. Every
            // other path returns a new mutable ArrayList.
            return Collections.emptyList();
        }
        List<TagInfo> list = new ArrayList<>(DEFAULT_SIZE);
        try {
            JsonParser jsonParser = new JsonParser();
            // If the root is not an array, getAsJsonArray throws and the catch returns the empty
            // list built above.
            JsonArray jsonArray = jsonParser.parse(jsonString).getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement jsonElement : jsonArray) {
                TagInfo bean = gson.fromJson(jsonElement, TagInfo.class);
                list.add(bean);
            }
        } catch (Exception e) {
            Log.e(TAG, "error jsonString: ");
        }
        return list;
    }


    /**
     * This follows the same rules as str2list but maps each element to Attributes.
     */
    private static List<Attributes> str2Attributes(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return Collections.emptyList();
        }
        List<Attributes> list = new ArrayList<>(DEFAULT_SIZE);
        try {
            JsonParser jsonParser = new JsonParser();
            JsonArray jsonArray = jsonParser.parse(jsonString).getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement jsonElement : jsonArray) {
                Attributes bean = gson.fromJson(jsonElement, Attributes.class);
                list.add(bean);
            }
        } catch (Exception e) {
            Log.e(TAG, "error jsonString: ");
        }
        return list;
    }
}
