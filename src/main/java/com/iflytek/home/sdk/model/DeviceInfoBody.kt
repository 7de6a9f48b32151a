/*
 * Device settings payload with an id, a nullable alias and a children mode flag, serialized with
 * snake_case keys.
 */
package com.iflytek.home.sdk.model

import com.google.gson.annotations.SerializedName

data class DeviceInfoBody(
    @SerializedName("device_id")
    var deviceId: String,
    var alias: String?,
    @SerializedName("children_mode")
    var childrenMode: Boolean
)
