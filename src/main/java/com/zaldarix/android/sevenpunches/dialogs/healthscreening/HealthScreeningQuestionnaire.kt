/*
 * A questionnaire in one language: title, button label and its questions.
 */
package com.zaldarix.android.sevenpunches.dialogs.healthscreening

data class HealthScreeningQuestionnaire(
    val language: String,
    val title: String,
    val buttonText: String,
    val questions: List<HealthScreeningQuestion>
)
