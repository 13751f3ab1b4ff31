package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName

/**
 * Data class holding the results of approving an Unapproved Time Punch
 *
 * [message] Human-readable response from the API
 * [isApproved] A flag if the request was approved
 * [requiresConfirmation] A flag if the API needs a further confirmation or not.
 */
data class ApproveTimePunchResponse(
        @SerializedName("message") val message: String?,
        @SerializedName("approved") val isApproved: Boolean,
        @SerializedName("confirm") val requiresConfirmation: Boolean
)
