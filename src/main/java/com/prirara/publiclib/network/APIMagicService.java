package com.prirara.publiclib.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Session state of a user, asked after the MQTT connection is lost: a reply {"totalNum": n} with n above 0 means
 * the user holds a session on the server, so the app checks whether its own token is still the current one.
 */
public interface APIMagicService {

    @GET("lamp/appUser/1.0/userState")
    Call<JsonObject> getUserState(@Query("userId") String userId);
}
