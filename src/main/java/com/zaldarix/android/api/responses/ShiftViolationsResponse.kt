/*
 * Gson model for a response body whose "violations" JSON array becomes a list of ShiftViolation.
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.models.ShiftViolation

data class ShiftViolationsResponse(
        @SerializedName("violations")
        val violations: List<ShiftViolation>
)
