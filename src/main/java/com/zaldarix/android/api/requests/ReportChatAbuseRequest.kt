/*
 * Gson request body reporting a chat message; description is sent under the key message, and the
 * private fields still serialize reflectively.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class ReportChatAbuseRequest(
    @SerializedName("chat_id")
    private val chatId: Int,
    @SerializedName("message_id")
    private val messageId: Int,
    @SerializedName("message")
    private val description: String
)
