/*
 * Pairs a time punch break with an optional CustomBreak, which is null when absent.
 */
package com.zaldarix.android.api.models

data class TimePunchBreakContainer(
    val timePunchBreak: TimePunchBreak = TimePunchBreak(),
    val customBreak: CustomBreak? = null
)
