package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

/**
 * Registers a device token for pushes to the given user.
 */
data class EnablePushRequest(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("device_token") val deviceToken: String
) {
    // Always sent so the server knows the token belongs to Google Play services
    @SerializedName("platform")
    private val platform = "play"
}
