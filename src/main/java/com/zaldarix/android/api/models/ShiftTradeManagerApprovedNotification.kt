/*
 * Models a manager-approved shift trade notification. Its payload gives the request UUID, the
 * shift and the acting user.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class ShiftTradeManagerApprovedNotification(
    @SerializedName("payload")
    val payload: ShiftTradeManagerApprovedPayload
) : Notification() {
    class ShiftTradeManagerApprovedPayload(
        @SerializedName("shift_pool_request_uuid")
        val requestUuid: UUID,

        @SerializedName("shift")
        val requestShift: ShiftTradeNotificationShift,

        @SerializedName("action_user")
        val actionUser: ProfileUser
    )
}
