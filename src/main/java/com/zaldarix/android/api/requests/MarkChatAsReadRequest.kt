/*
 * Gson request body that names a user, a chat and a message for marking that chat read.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class MarkChatAsReadRequest(
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("chat_id")
    val chatId: Int,
    @SerializedName("message_id")
    val messageId: Int
)
