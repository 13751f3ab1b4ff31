/*
 * Gson model for a shift trade request notification, carrying the pool request UUID and two
 * shifts: the trader's and the tradee's.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class ShiftTradeRequestNotification(
    @SerializedName("payload") val payload: ShiftTradeRequestPayload,
) : Notification() {
    /**
     * Plain nested class, so unlike the outer data class it gets no generated equals or copy.
     */
    class ShiftTradeRequestPayload(
        @SerializedName("shift_pool_request_uuid") val requestUuid: UUID,
        @SerializedName("trader_shift") val traderShift: ShiftTradeRequestShift,
        @SerializedName("tradee_shift") val tradeeShift: ShiftTradeRequestShift
    )
}
