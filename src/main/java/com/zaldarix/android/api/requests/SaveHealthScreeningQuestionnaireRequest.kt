/*
 * Gson request body that sends an employee id together with one chosen response id for each
 * questionnaire question.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class SaveHealthScreeningQuestionnaireRequest(
    @SerializedName("employee_id") val employeeId: String,
    @SerializedName("questions") val questions: List<QuestionResponse>
) {
   /**
    * Each entry pairs one question id with the integer id of its chosen response.
    */
   data class QuestionResponse(
       @SerializedName("question_id") val questionId: Int,
       @SerializedName("response_id") val responseId: Int
   )
}
