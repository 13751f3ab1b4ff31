/*
 * Turns a map of question ids to responses into a save request, sending only questions that have
 * been answered.
 */
package com.zaldarix.android.sevenpunches.dialogs.healthscreening

import com.zaldarix.android.api.requests.SaveHealthScreeningQuestionnaireRequest

class HealthScreeningQuestionnaireApiMapper {
    fun map(employeeId: String, responses: Map<Int, HealthScreeningQuestionResponse>): SaveHealthScreeningQuestionnaireRequest {
        return SaveHealthScreeningQuestionnaireRequest(
            employeeId = employeeId,
            questions = responses.asSequence()
                .filter { it.value is HealthScreeningQuestionResponse.Responded }
                .map {
                    SaveHealthScreeningQuestionnaireRequest.QuestionResponse(
                        questionId = it.key,
                        responseId = (it.value as HealthScreeningQuestionResponse.Responded).responseId
                    )
                }
                .toList()
        )
    }
}
