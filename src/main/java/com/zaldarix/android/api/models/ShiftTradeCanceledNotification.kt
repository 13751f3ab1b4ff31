/*
 * Models a canceled shift trade notification. Gson maps the JSON "payload" object onto the nested
 * class below.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class ShiftTradeCanceledNotification(
    @SerializedName("payload")
    val payload: ShiftTradeCanceledPayload
) : Notification() {
    /**
     * The user is read from the "action_user" key, not from "user".
     */
    class ShiftTradeCanceledPayload(
        @SerializedName("shift_pool_request_uuid")
        val requestUUID: UUID,
        @SerializedName("action_user")
        val user: ProfileUser
    )
}
