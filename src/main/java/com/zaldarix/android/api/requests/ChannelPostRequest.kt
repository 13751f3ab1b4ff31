/*
 * Gson request body that copies the channel id, message and optional attachment into a nested
 * channel_message object.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class ChannelPostRequest(
        val channelId: Int,
        val message: String,
        val attachment: AttachmentRequest?
) {
    @SerializedName("channel_message")
    private val channelMessage = ChannelPostData(channelId, message, attachment)

    /**
     * This private inner holder supplies the snake_case keys, and under Gson's default settings a
     * null attachment is left out.
     */
    private inner class ChannelPostData(
        @SerializedName("channel_id") private val channelId: Int,
        @SerializedName("message") private val message: String,
        @SerializedName("attachment") private val attachment: AttachmentRequest?
    )
}
