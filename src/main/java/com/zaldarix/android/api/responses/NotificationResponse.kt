/*
 * Adds an unread count from "unread_count" to SevenResponse and passes the notification list to
 * that parent as its data.
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.models.Notification
import com.zaldarix.android.api.models.SevenResponse

class NotificationResponse(
    @SerializedName("unread_count") val unreadCount: Int,
    data: List<Notification>
) : SevenResponse<List<Notification>>(data)
