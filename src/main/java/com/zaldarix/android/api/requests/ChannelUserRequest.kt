/*
 * Gson request body wrapping a ChannelUser model under the key channel_user.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.models.ChannelUser

data class ChannelUserRequest(
    @SerializedName("channel_user") val channelUser: ChannelUser
)
