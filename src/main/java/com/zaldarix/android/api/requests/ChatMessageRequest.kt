/*
 * Gson request body for posting a message to a chat by id, with an optional attachment object and
 * an optional attachment URL.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class ChatMessageRequest(
    @field:SerializedName("chat_id")
    val chatId: Int,

    @field:SerializedName("message")
    val message: String,

    @field:SerializedName("attachment")
    val attachment: AttachmentRequest?,

    @field:SerializedName("attachment_url")
    val attachmentUrl: String?
)
