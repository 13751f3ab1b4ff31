/*
 * Request body pairing a chat id with its new name, sent as custom_name.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class UpdateChatNameRequest(
    @SerializedName("chat_id")
    val chatId: Int,
    @SerializedName("custom_name")
    val chatName: String
)
