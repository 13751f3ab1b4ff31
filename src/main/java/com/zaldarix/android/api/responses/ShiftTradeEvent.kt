/*
 * Carries only the type of a shift trade event, which Gson reads from the "type" key.
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.ShiftTradeEventType

data class ShiftTradeEvent(
    @SerializedName("type") val type: ShiftTradeEventType
)
