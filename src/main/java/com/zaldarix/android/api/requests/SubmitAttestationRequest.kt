/*
 * Wraps attestation answers; Gson emits the list under key questions, not questionResponses.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.models.AttestationQuestionResponse

data class SubmitAttestationRequest(
    @SerializedName("questions")
    val questionResponses: List<AttestationQuestionResponse>
)
