/*
 * Mirrors the media endpoints under the music and music_control paths and adds a paged listing of
 * collections. Each call returns the raw body as a String.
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
 * 描述: 音乐相关api
 *
 */
interface MusicApi {
    @GET("/sdk/v1/music/groups")
    fun loadCategories(): Call<String>

    @GET("/sdk/v1/music/groups")
    fun loadCategories(@Query("device_id") deviceId: String): Call<String>

    @GET("/sdk/v1/music/groups/{id}/songs")
    fun getSongs(@Path("id") id: String,
                 @Query("page") page: Int,
                 @Query("limit") limit: Int): Call<String>

    /**
     * Kotlin callers who leave out the arguments send page=1&limit=3. Java callers must pass both,
     * since no overloads are generated.
     */
    @GET("/sdk/v1/music/collections")
    fun getMusicCollections(@Query("page") page: Int = 1,
                            @Query("limit") limit: Int = 3): Call<String>

    @POST("/sdk/v1/music/like")
    fun addToLike(@Body body: RequestBody): Call<String>

    /**
     * Unlike takes a body here, and there is no source-level unlike as there is in the media API.
     */
    @POST("/sdk/v1/music/unlike")
    fun unlike(@Body body: RequestBody): Call<String>

    /**
     * A null deviceId is left out of the query, so the search is sent without device_id.
     */
    @GET("/sdk/v1/music/search")
    fun search(
        @Query("device_id") deviceId: String?,
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<String>

    /**
     * Only play forces application/json; the other calls that take a body use whatever media type
     * their RequestBody carries.
     */
    @Headers("Content-Type: application/json")
    @POST("/sdk/v1/music_control/play")
    fun playMusic(@Body body: RequestBody): Call<String>

    @POST("/sdk/v1/music_control/play_group")
    fun playGroupMusic(@Body body: RequestBody): Call<String>

    @POST("/sdk/v1/music_control/play_collections")
    fun playCollections(@Body body: RequestBody): Call<String>

    @GET("/sdk/v1/music_control/state")
    fun getPlayState(@Query("device_id") deviceId: String): Call<String>

    /**
     * Control calls without a body post an empty one and identify the device only through the
     * query.
     */
    @POST("/sdk/v1/music_control/stop")
    fun stopMusic(@Query("device_id") deviceId: String): Call<String>

    @POST("/sdk/v1/music_control/next")
    fun playNextMusic(@Query("device_id") deviceId: String): Call<String>

    @POST("/sdk/v1/music_control/prev")
    fun playPrevMusic(@Query("device_id") deviceId: String): Call<String>

    @POST("/sdk/v1/music_control/set_volume")
    fun adjustVolume(@Body body: RequestBody): Call<String>

    @POST("/sdk/v1/music_control/resume")
    fun resumeMusic(@Query("device_id") deviceId: String): Call<String>
}
