/*
 * Holds a task list's recurrence settings as read by Gson from JSON. Every parameter has a
 * default, so Kotlin also generates a no-argument constructor.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.TaskListRecurrenceIntervalDao
import org.threeten.bp.LocalDateTime

data class TaskListRecurrenceDao(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("rrule") val rrule: RRuleDao = RRuleDao(null),
    @SerializedName("interval") val interval: TaskListRecurrenceIntervalDao = TaskListRecurrenceIntervalDao.UNKNOWN,
    @SerializedName("start") val start: LocalDateTime? = null,
    @SerializedName("end") val end: LocalDateTime? = null
)
