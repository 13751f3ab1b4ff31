/*
 * Answer state of a question: unanswered, or answered with the chosen response id.
 */
package com.zaldarix.android.sevenpunches.dialogs.healthscreening

sealed class HealthScreeningQuestionResponse {
    object NotResponded : HealthScreeningQuestionResponse()
    data class Responded(val responseId: Int) : HealthScreeningQuestionResponse()
}
