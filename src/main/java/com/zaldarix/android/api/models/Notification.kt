/*
 * Base notification model that maps id, read flag, creation time and type from JSON. It is open so
 * that it can be subclassed. By default, createdAt is the moment of construction and type is
 * UNKNOWN.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.NotificationType
import org.threeten.bp.ZonedDateTime

open class Notification(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("read") val isRead: Boolean = false,
    @SerializedName("created") val createdAt: ZonedDateTime = ZonedDateTime.now(),
    @SerializedName("type") val type: NotificationType = NotificationType.UNKNOWN
)
