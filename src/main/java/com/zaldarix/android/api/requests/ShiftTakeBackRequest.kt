/*
 * Request body that Gson serializes to a single shift_id field.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class ShiftTakeBackRequest(
    @SerializedName("shift_id")
    val shiftId: Int
)
