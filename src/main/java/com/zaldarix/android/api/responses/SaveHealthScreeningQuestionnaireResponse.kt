/*
 * Holds the saved questionnaire's id from "health_check_response_id", typed as a String.
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName

data class SaveHealthScreeningQuestionnaireResponse(
    @SerializedName("health_check_response_id")
    val responseId: String
)
