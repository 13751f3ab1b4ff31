/*
 * Pairs a channel post from "channel_message" with a nullable user, so callers must handle a post
 * that has no user.
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.models.ChannelPost
import com.zaldarix.android.api.models.User

data class PostContainer(
    @SerializedName("channel_message") val channelPost: ChannelPost,
    @SerializedName("user") val user: User?

)
