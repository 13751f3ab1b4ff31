/*
 * Gson request body that sends the old and the new device token under snake_case keys.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class UpdateDeviceTokenRequest(
    @SerializedName("old_token")
    val oldToken: String,
    @SerializedName("new_token")
    val newToken: String
)
