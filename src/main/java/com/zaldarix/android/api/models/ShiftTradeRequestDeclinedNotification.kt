/*
 * Models a declined shift trade request notification. Gson reads it from a "payload" object
 * holding the request UUID and the "action_user" user.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class ShiftTradeRequestDeclinedNotification(
    @SerializedName("payload")
    val payload: ShiftTradeTradeeDeclinedPayload
) : Notification() {
    class ShiftTradeTradeeDeclinedPayload(
        @SerializedName("shift_pool_request_uuid")
        val requestUuid: UUID,

        @SerializedName("action_user")
        val actionUser: ProfileUser
    )
}
