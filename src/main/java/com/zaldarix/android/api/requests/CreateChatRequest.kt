/*
 * Gson request body for creating a chat with the given user ids and an optional custom name.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class CreateChatRequest(
    @field:SerializedName("user_ids")
    private val userIds: List<Int>,
    @field:SerializedName("custom_name")
    private val customName: String? = null
)
