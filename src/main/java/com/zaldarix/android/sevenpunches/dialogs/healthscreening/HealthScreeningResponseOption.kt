/*
 * One answer choice for a question: its id and display text.
 */
package com.zaldarix.android.sevenpunches.dialogs.healthscreening

data class HealthScreeningResponseOption(
    val id: Int,
    val text: String
)
