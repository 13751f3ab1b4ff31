/*
 * A screening question with its id, text and selectable options.
 */
package com.zaldarix.android.sevenpunches.dialogs.healthscreening

data class HealthScreeningQuestion(
    val id: Int,
    val text: String,
    val responses: List<HealthScreeningResponseOption>
)
