/*
 * Wraps the single channel user object found under the channel_user JSON key.
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.models.ChannelUser

data class ChannelUserContainer(
    @SerializedName(value = "channel_user")
    val channelUser: ChannelUser
)
