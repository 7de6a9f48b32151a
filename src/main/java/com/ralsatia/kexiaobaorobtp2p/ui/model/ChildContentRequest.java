/*
 * Builds the parameters of a content-list request. One of the two fill methods sets the shared
 * credential and paging fields plus either a category list or a list type. toMap or toAudioMap
 * then turns the object into a fresh key-value map. Both fill methods write into this same
 * instance and return it, so values from an earlier call stay set when the object is reused.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChildContentRequest implements Serializable {
    @SerializedName("app_id")
    public String app_id;
    @SerializedName("device_id")
    public String device_id;
    @SerializedName("app_uid")
    public String app_uid;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("nonce")
    public String nonce;
    @SerializedName("signature")
    public String signature;
    @SerializedName("offset")
    public int offset;
    @SerializedName("limit")
    public int limit;
    @SerializedName("cat_ids")
    public String cat_ids;
    @SerializedName("listtype")
    public String listType;

    /**
     * Fills the fields for a category query. cat_ids is stored wrapped in brackets, so "3,8"
     * becomes "[3,8]" and a null argument becomes the text "[null]". listType is left untouched.
     */
    public ChildContentRequest childRequest(String appId,
                                       String device_id,
                                       String app_uid,
                                       String timestamp,
                                       String nonce,
                                       String signature,
                                       int offset,
                                       int limit,
                                       String cat_ids){
        this.app_id = appId;
        this.device_id = device_id;
        this.app_uid = app_uid;
        this.timestamp = timestamp;
        this.nonce = nonce;
        this.signature = signature;
        this.offset = offset;
        this.limit = limit;
        this.cat_ids = "[" + cat_ids +"]";

        return this;
    }

    /**
     * Fills the same shared fields as childRequest but stores listType unchanged instead of
     * cat_ids. cat_ids keeps whatever value it already had, which is null on a new object.
     */
    public ChildContentRequest hotRuest(String appId,
                                       String device_id,
                                       String app_uid,
                                       String timestamp,
                                       String nonce,
                                       String signature,
                                       int offset,
                                       int limit,
                                       String listType){
        this.app_id = appId;
        this.device_id = device_id;
        this.app_uid = app_uid;
        this.timestamp = timestamp;
        this.nonce = nonce;
        this.signature = signature;
        this.offset = offset;
        this.limit = limit;
        this.listType =listType;

        return this;
    }

    /**
     * Returns a new HashMap on each call. offset and limit are boxed and always present, while
     * cat_ids and listtype are added only when set, so an object filled only by hotRuest sends no
     * cat_ids key.
     */
    public Map<String, Object> toMap(){

        Map<String, Object> map = new HashMap<>();
        map.put("app_id", app_id);
        map.put("device_id", device_id);
        map.put("app_uid", app_uid);
        map.put("timestamp",timestamp);
        map.put("nonce", nonce);
        map.put("signature",signature);
        map.put("offset", offset);
        map.put("limit", limit);
        if (cat_ids != null){
            map.put("cat_ids", cat_ids);
        }

        if (listType != null){
            map.put("listtype", listType);
        }

        return map;
    }

    /**
     * Adds verbose and chapter to the toMap result; because toMap builds a new map each time, maps
     * returned earlier are unaffected.
     */
    public Map<String, Object> toAudioMap(int verbose, int chapter){
        Map<String, Object> map = toMap();
        map.put("verbose", verbose);
        map.put("chapter", chapter);
        return map;
    }
}
