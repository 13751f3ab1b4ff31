/*
 * Models a deleted shift trade notification, which Gson parses from the JSON "payload" object.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class ShiftTradeDeletedNotification(
    @SerializedName("payload")
    val payload: ShiftTradeDeletedPayload
) : Notification() {
    class ShiftTradeDeletedPayload(
        @SerializedName("shift_pool_request_uuid")
        val requestUuid: UUID,

        @SerializedName("user")
        val user: ProfileUser
    )
}
