/*
 * Gson model for a notification whose payload holds the pool request UUID, one shift and the user
 * who acted.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class ShiftTradeTradeeManagerDeclinedNotification(
    @SerializedName("payload") val payload:ShiftTradeTradeeManagerDeclinedPayload
) : Notification() {
    /**
     * Unlike the trade request payload, this one carries a single ShiftTradeNotificationShift
     * rather than a pair of ShiftTradeRequestShift values.
     */
    class ShiftTradeTradeeManagerDeclinedPayload(
        @SerializedName("shift_pool_request_uuid") val requestUuid: UUID,
        @SerializedName("shift") val requestShift: ShiftTradeNotificationShift,
        @SerializedName("action_user") val actionUser: ProfileUser
    )
}
