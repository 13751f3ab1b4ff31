/*
 * Display form of a question: its options and the currently checked response id.
 */
package com.zaldarix.android.sevenpunches.dialogs.healthscreening

data class HealthScreeningQuestionViewModel(
    val id: Int,
    val text: String,
    val responses: List<HealthScreeningResponseViewModel>,
    val checkedResponseId: Int
)
