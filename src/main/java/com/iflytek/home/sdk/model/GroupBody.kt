/*
 * Holds nullable device, media and group ids; the Kotlin field musicId serializes under the
 * media_id key.
 */
package com.iflytek.home.sdk.model

import com.google.gson.annotations.SerializedName

data class GroupBody(
    @SerializedName("device_id")
    var deviceId: String?,
    @SerializedName("media_id")
    var musicId: String?,
    @SerializedName("group_id")
    var groupId: String?
)
