/*
 * Models a notification that a shift trade request was accepted and needs approval. Gson fills the
 * payload from JSON.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class ShiftTradeRequestAcceptedApprovalRequiredNotification(
    @SerializedName("payload")
    val payload: ShiftTradeRequestAcceptedPayload
) : Notification() {
    class ShiftTradeRequestAcceptedPayload(
        @SerializedName("shift_pool_request_uuid")
        val requestUuid: UUID,

        @SerializedName("action_user")
        val actionUser: ProfileUser
    )
}
