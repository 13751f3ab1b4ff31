/*
 * A shift notification whose payload replaces ShiftNotification's payload with one carrying an
 * action type, which is UNKNOWN when action_type is absent.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.NotificationActionType

data class ShiftApprovedDeclinedNotification(
    @SerializedName("payload")
    override val payload: ShiftApprovedDeclinedPayload = ShiftApprovedDeclinedPayload()
) : ShiftNotification() {
    data class ShiftApprovedDeclinedPayload(@SerializedName("action_type") val actionType: NotificationActionType = NotificationActionType.UNKNOWN) : ShiftPayload()
}
