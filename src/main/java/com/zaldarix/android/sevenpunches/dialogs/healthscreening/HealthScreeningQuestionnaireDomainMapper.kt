/*
 * Copies an API questionnaire into the domain HealthScreeningQuestionnaire, mapping each question
 * and its response options field by field in their original order.
 */
package com.zaldarix.android.sevenpunches.dialogs.healthscreening

import com.zaldarix.android.api.responses.HealthScreeningQuestionnaireResponse

class HealthScreeningQuestionnaireDomainMapper {
    fun map(apiQuestionnaire: HealthScreeningQuestionnaireResponse): HealthScreeningQuestionnaire {
        return HealthScreeningQuestionnaire(
            apiQuestionnaire.language,
            apiQuestionnaire.title,
            apiQuestionnaire.buttonText,
            apiQuestionnaire.questions.map {
                HealthScreeningQuestion(
                    it.id,
                    it.question,
                    it.responses.map {
                        HealthScreeningResponseOption(it.id, it.text)
                    }
                )
            }
        )
    }
}
