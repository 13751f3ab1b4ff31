/*
 * Models a completed-trade notification. Its payload holds the request UUID, the requesting user
 * and the traded shift.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class ShiftTradeCompleteTraderNotification(
    @SerializedName("payload")
    val payload: ShiftTradeCompleteTraderPayload
) : Notification() {

    /**
     * This is a plain class rather than a data class, so the outer data class compares payloads by
     * reference.
     */
    class ShiftTradeCompleteTraderPayload(
        @SerializedName("shift_pool_request_uuid")
        val requestUuid: UUID,

        @SerializedName("user")
        val requestUser: ProfileUser,

        @SerializedName("shift")
        val requestShift: ShiftTradeNotificationShift
    )
}
