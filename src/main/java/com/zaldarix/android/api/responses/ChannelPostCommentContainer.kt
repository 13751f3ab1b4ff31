/*
 * Wraps one channel message comment from a JSON response, with the channel, message and user that
 * may come with it; Gson fills each field from the key in its annotation and leaves absent ones
 * null.
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.models.Channel
import com.zaldarix.android.api.models.ChannelPost
import com.zaldarix.android.api.models.ChannelPostComment
import com.zaldarix.android.api.models.User

data class ChannelPostCommentContainer(
    @SerializedName(value = "channel_message_comment")
    val postComment: ChannelPostComment,

    @SerializedName(value = "channel")
    val channel: Channel? = null,

    @SerializedName(value = "channel_message")
    val channelPost: ChannelPost? = null,

    @SerializedName(value = "user")
    val user: User? = null
)
