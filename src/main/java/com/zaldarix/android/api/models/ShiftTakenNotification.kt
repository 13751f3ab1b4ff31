/*
 * A shift notification whose payload adds the user who took the shift. Missing JSON fields fall
 * back to empty default objects.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName

data class ShiftTakenNotification(
    @SerializedName("payload") override val payload: ShiftTakenPayload = ShiftTakenPayload()
) : ShiftNotification() {
  class ShiftTakenPayload(
      @SerializedName("taking_user") val takingUser: ProfileUser = ProfileUser()
  ) : ShiftNotification.ShiftPayload()
}
