/*
 * Holds the total unread message count from the key "total_unread_count".
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName

data class MessagingUnreadResponse(
    @SerializedName("total_unread_count") val totalUnreadCount: Int
)
