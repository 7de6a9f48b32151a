/*
 * Declares Retrofit endpoints for browsing, collecting, searching and remotely controlling media
 * playback on a device. Most control calls pass only device_id as a query parameter, while play,
 * like and volume calls take a body the caller builds. Each call returns the raw response body as
 * a String.
 */
package com.iflytek.home.sdk.api

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 描述: 媒体相关api
 *
 */
interface MediaApi {
    @GET("/sdk/v1/media/groups")
    fun loadCategories(): Call<String>

    /**
     * Uses the same path as the overload with no arguments; this one adds device_id to narrow the
     * groups returned.
     */
    @GET("/sdk/v1/media/groups")
    fun loadCategories(@Query("device_id") deviceId: String): Call<String>

    /**
     * page and limit are sent as query parameters, so page=2 and limit=20 give ?page=2&limit=20.
     */
    @GET("/sdk/v1/media/groups/{id}/items")
    fun getSongs(
        @Path("id") id: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<String>

    @GET("/sdk/v1/media/sources")
    fun getCollectionSource(): Call<String>

    /**
     * A null deviceId drops device_id from the query, leaving only source_type.
     */
    @GET("/sdk/v1/media/collections")
    fun getCollections(@Query("device_id") deviceId: String?, @Query("source_type") sourceType:String): Call<String>

    @GET("/sdk/v1/media/sections/{section_id}")
    fun getGroupsSection(@Path("section_id") sectionId:String, @Query("device_id") deviceId: String): Call<String>

    @POST("/sdk/v1/media/like")
    fun addToLike(@Body body: RequestBody): Call<String>

    @POST("/sdk/v1/media/unlike")
    fun unlikeSongs(@Body body: RequestBody): Call<String>

    @POST("/sdk/v1/media/unlike_source")
    fun unlikeSource(@Body body: RequestBody): Call<String>

    @GET("/sdk/v1/media/search")
    fun search(
        @Query("device_id") deviceId: String?,
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<String>

    /**
     * The fixed Content-Type header overrides the media type carried by the RequestBody, so the
     * body goes out as application/json.
     */
    @Headers("Content-Type: application/json")
    @POST("/sdk/v1/media_control/play")
    fun playMusic(@Body body: RequestBody): Call<String>

    @POST("/sdk/v1/media_control/play_group")
    fun playGroupMusic(@Body body: RequestBody): Call<String>

    @POST("/sdk/v1/media_control/play_collections")
    fun playCollections(@Body body: RequestBody): Call<String>

    @GET("/sdk/v1/media_control/state")
    fun getPlayState(@Query("device_id") deviceId: String): Call<String>

    /**
     * Stop, next, prev and resume send an empty POST body with device_id in the query.
     */
    @POST("/sdk/v1/media_control/stop")
    fun stopMusic(@Query("device_id") deviceId: String): Call<String>

    @POST("/sdk/v1/media_control/next")
    fun playNextMusic(@Query("device_id") deviceId: String): Call<String>

    @POST("/sdk/v1/media_control/prev")
    fun playPrevMusic(@Query("device_id") deviceId: String): Call<String>

    @POST("/sdk/v1/media_control/set_volume")
    fun adjustVolume(@Body body: RequestBody): Call<String>

    @POST("/sdk/v1/media_control/resume")
    fun resumeMusic(@Query("device_id") deviceId: String): Call<String>
}
