/*
 * Models a time-off notification, a Notification subtype whose payload Gson fills from keys such
 * as "timeoff_id" and "start_date".
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.NotificationActionType
import org.threeten.bp.LocalDateTime

data class TimeOffNotification(@SerializedName("payload") val payload: TimeOffPayload = TimeOffPayload()) : Notification() {
    /**
     * Every field has a default, so TimeOffPayload() gives id 0, not partial, both dates set to
     * the moment of construction, an empty message and an UNKNOWN action.
     */
    class TimeOffPayload(
            @SerializedName("timeoff_id") val timeOffId: Int = 0,
            @SerializedName("is_partial") val isPartial: Boolean = false,
            @SerializedName("start_date") val startDate: LocalDateTime = LocalDateTime.now(),
            @SerializedName(("end_date")) val endDate: LocalDateTime = LocalDateTime.now(),
            @SerializedName("status_action_message") val statusActionMessage: String = "",
            @SerializedName("action_type") val actionType: NotificationActionType = NotificationActionType.UNKNOWN
    )
}
