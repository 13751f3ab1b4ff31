/*
 * Reports whether a questionnaire is complete: every response must be Responded.
 */
package com.zaldarix.android.sevenpunches.dialogs.healthscreening

class ValidateHealthScreeningQuestionnaire {
    fun execute(responses: Map<Int, HealthScreeningQuestionResponse>): Boolean {

        // An empty map counts as complete; all() would also return true here.
        if (responses.isEmpty()) {
            return true
        }

        return responses.values.all { questionResponse ->
            questionResponse is HealthScreeningQuestionResponse.Responded
        }
    }
}
