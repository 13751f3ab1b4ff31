/*
 * Gson request body pairing a chat id with a list of user ids.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class AddUsersToChatRequest(
    @SerializedName("chat_id") val chatId: Int,
    @SerializedName("user_ids") val userIds: List<Int>
)
