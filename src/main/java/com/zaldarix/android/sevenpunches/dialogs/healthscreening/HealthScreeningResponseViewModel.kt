/*
 * One answer option as the view receives it: id and text.
 */
package com.zaldarix.android.sevenpunches.dialogs.healthscreening

data class HealthScreeningResponseViewModel(
    val id: Int,
    val text: String
)
