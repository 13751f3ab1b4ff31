package com.zaldarix.android.api.models

import java.util.EnumSet

/**
 * The week days of a recurrence rule's BYDAY clause; null when the rule has none.
 */
data class RRuleDao(val weekDays: EnumSet<WeekDay>?) {

    enum class WeekDay(val apiValue: String) {
        MONDAY("MO"),
        TUESDAY("TU"),
        WEDNESDAY("WE"),
        THURSDAY("TH"),
        FRIDAY("FR"),
        SATURDAY("SA"),
        SUNDAY("SU");

        companion object {
            /**
             * first throws NoSuchElementException for any string that is not one of the seven
             * two-letter codes.
             */
            fun fromApiValue(apiValue: String): WeekDay = values().first { it.apiValue == apiValue }
        }
    }
}
