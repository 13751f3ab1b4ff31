/*
 * Maps recurrence interval strings from the API to enum entries. Entry names differ from their
 * values, so DAILY is "DAY" and WEEKLY is "WEEK".
 */
package com.zaldarix.android.api.enums

enum class TaskListRecurrenceIntervalDao(val apiValue: String) {
    NONE("NONE"),
    DAILY("DAY"),
    WEEKLY("WEEK"),
    MONTHLY("MONTH"),
    UNKNOWN("UNKNOWN");


    companion object {

        /**
         * Matching is exact and case-sensitive, so "day" or "DAILY" give UNKNOWN, as does any
         * value matched by no entry or by two entries.
         */
        fun fromApiValue(apiValue: String): TaskListRecurrenceIntervalDao {
            var enum: TaskListRecurrenceIntervalDao? = null
            for (taskListRecurrenceIntervalDao in values()) {
                if (taskListRecurrenceIntervalDao.apiValue == apiValue) {
                    if (enum == null) {
                        enum = taskListRecurrenceIntervalDao
                    } else {
                        return UNKNOWN
                    }
                }
            }
            return enum ?: UNKNOWN
        }
    }
}
