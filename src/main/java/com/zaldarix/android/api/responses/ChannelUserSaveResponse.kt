/*
 * Reads the channel_user key of a save reply as an Id.
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName

data class ChannelUserSaveResponse(
    @SerializedName(value = "channel_user")
    val channelUser: Id
)
