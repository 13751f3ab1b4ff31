/*
 * Pairs each shift trade warning type with its API string.
 */
package com.zaldarix.android.api.enums

enum class ShiftTradeWarningType(val apiValue: String) {
    LABOR_EXCEPTION("labor_exception"),
    TIME_OFF_CONFLICT("time_off_conflict"),
    OVERTIME("overtime"),
    UNKNOWN("")
}
