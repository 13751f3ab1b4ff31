/*
 * Gson model for a shift notification whose payload adds the giving user to the base ShiftPayload.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName

data class ShiftUpForGrabsNotification(
    @SerializedName("payload") override val payload: ShiftUpForGrabsPayload = ShiftUpForGrabsPayload()
) : ShiftNotification() {
    class ShiftUpForGrabsPayload(
        @SerializedName("giving_user") val givingUser: ProfileUser = ProfileUser()
    ) : ShiftNotification.ShiftPayload()
}
