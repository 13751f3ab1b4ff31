package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.ShiftFeedbackRating

/**
 * Every field defaults to null, so a caller can set just the ones it changes. With Gson's default
 * settings, null fields are left out of the JSON.
 */
data class ShiftFeedbackEditRequest(
    @SerializedName("rating") val rating: ShiftFeedbackRating? = null,
    @SerializedName("comments") val comments: String? = null,
    @SerializedName("dismissed") val isDismissed: Boolean? = null
)
