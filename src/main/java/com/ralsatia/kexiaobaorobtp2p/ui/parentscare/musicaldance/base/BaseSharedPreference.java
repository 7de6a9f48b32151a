package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 描述  SharedPreferce基类
 */

public class BaseSharedPreference {
    /**
     * 保存一个数据类型,取值时记得保持一致
     */
    protected SharedPreferences sharePre;

    /**
     * @param context 上下文
     * @param spName  保存SharedPreferce时的key值,不能为空
     */
    public BaseSharedPreference(Context context, String spName) {
        // A null context or name fails here, at construction, instead of on the first read or
        // write.
        if (context == null || spName == null) {
            throw new RuntimeException("BaseSharedPreference params error !!!");
        }
        // Instances built with the same spName share one private preferences file and so see each
        // other's keys.
        sharePre = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * 获取float值的数据
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 有值则返回值, 没有则返回默认值
     */
    protected float getValue(String key, float defaultValue) {
        // A key must be read with the same type it was written with, or SharedPreferences throws
        // ClassCastException.
        return sharePre.getFloat(key, defaultValue);
    }

    /**
     * 设置float类型值的数据
     *
     * @param key   键
     * @param value 值
     */
    protected void setValue(String key, float value) {
        sharePre.edit().putFloat(key, value).apply();
    }

    /**
     * 获取int值的数据
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 有值则返回值, 没有则返回默认值
     */
    protected int getValue(String key, int defaultValue) {
        return sharePre.getInt(key, defaultValue);
    }

    /**
     * 设置int类型值的数据
     *
     * @param key   键
     * @param value 值
     */
    protected void setValue(String key, int value) {
        sharePre.edit().putInt(key, value).apply();
    }

    /**
     * 获取long值的数据
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 有值则返回值, 没有则返回默认值
     */
    protected long getValue(String key, long defaultValue) {
        return sharePre.getLong(key, defaultValue);
    }

    /**
     * 设置long类型值的数据
     *
     * @param key   键
     * @param value 值
     */
    protected void setValue(String key, long value) {
        sharePre.edit().putLong(key, value).apply();
    }


    /**
     * 获取String值的数据
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 有值则返回值, 没有则返回默认值
     */
    protected String getValue(String key, String defaultValue) {
        String result = sharePre.getString(key, defaultValue);
        // A stored literal "null", in any letter case such as "NULL", is treated as missing and
        // yields defaultValue.
        if ("null".equalsIgnoreCase(result)) {
            result = defaultValue;
        }
        return result;
    }

    /**
     * 设置String类型值的数据
     *
     * @param key   键
     * @param value 值
     */
    protected void setValue(String key, String value) {
        sharePre.edit().putString(key, value).apply();
    }


    /**
     * 获取Set<String>值的数据
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 有值则返回值, 没有则返回默认值
     */
    protected Set<String> getValue(String key, Set<String> defaultValue) {
        return sharePre.getStringSet(key, defaultValue);
    }

    /**
     * 设置Set<String>类型值的数据
     *
     * @param key   键
     * @param value 值
     */
    protected void setValue(String key, Set<String> value) {
        sharePre.edit().putStringSet(key, value).apply();
    }

    /**
     * 获取boolean值的数据
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 有值则返回值, 没有则返回默认值
     */
    protected boolean getValue(String key, boolean defaultValue) {
        return sharePre.getBoolean(key, defaultValue);
    }

    /**
     * 设置boolean类型值的数据
     *
     * @param key   键
     * @param value 值
     */
    protected void setValue(String key, boolean value) {
        sharePre.edit().putBoolean(key, value).apply();
    }


    /**
     * 删除对应值
     * @param key       键
     */
    public boolean remove(String key) {
        // Unlike the setters, commit writes at once and reports whether the removal was persisted.
        return sharePre.edit().remove(key).commit();
    }


    /**
     * 保存List到SharedPrefrece中,泛型为自定义对象
     * @param tag  用做标签,保存使用,取使用时保持一致
     * @param datalist  要保存的数据集合
     */
    public <T> void setValue(String tag, List<T> datalist) {
        // A null or empty list is not written, so an earlier list under the same tag stays in
        // place; use remove to drop it.
        if (null == datalist || datalist.size() <= 0)
            return;
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        sharePre.edit().putString(tag, strJson).apply();
    }


    /**
     * 在SharedPrefrece中取list对象
     * @param tag 使用保存时用的标签
     * @param clazz  取出来转成的对象
     * @return 取出的对象集合, 没有则为空集合
     */
    public <T> List<T> getValue(String tag, Class<T> clazz) {
        List<T> datalist = new ArrayList<>();
        //使用gson转换数据
        String strJson = sharePre.getString(tag, null);
        if (null == strJson)
            return datalist;
        // The stored string must be a JSON array, or getAsJsonArray throws. Each element is
        // decoded on its own with clazz, because the list's element type is not available at
        // runtime.
        JsonArray array = new JsonParser().parse(strJson).getAsJsonArray();
        Gson gson = new Gson();
        for (JsonElement elem : array) {
            datalist.add(gson.fromJson(elem, clazz));
        }
        return datalist;
    }

    /**
     * 清除这个SharedPreferences下的数据
     */
    protected void clear() {
        // This removes every key in the file, including keys written by other instances that share
        // spName.
        sharePre.edit().clear().apply();
    }

}
