/*
 * Gson request body wrapping a ChannelPostComment model under channel_message_comment.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.models.ChannelPostComment

data class ChannelPostCommentRequest(
    @SerializedName("channel_message_comment") val comment: ChannelPostComment
)
