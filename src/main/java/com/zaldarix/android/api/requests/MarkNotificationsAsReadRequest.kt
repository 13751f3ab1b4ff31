/*
 * Gson request body for marking a user's notifications read; all is sent as true unless the caller
 * overrides it.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class MarkNotificationsAsReadRequest(
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("all")
    val markAllAsRead: Boolean = true
)
