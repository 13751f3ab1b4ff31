/*
 * Holds a task list as Gson reads it from JSON, with each property bound to its snake_case key by
 * SerializedName. It nests the recurrence, tasks, assignments and time frame into one object.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime
import java.util.UUID

/**
 * Only timeFrame is declared nullable. Every other property is typed as non-null.
 */
data class TaskListDao(
    @SerializedName("id") val id: Int,
    @SerializedName("task_list_template_uuid") val templateUuid: UUID,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("start") val start: LocalDateTime,
    @SerializedName("due") val due: LocalDateTime,
    @SerializedName("due_date") val dueDateRange: DueDateRange,
    @SerializedName("recurrence") val recurrence: TaskListRecurrenceDao,
    @SerializedName("tasks") val tasks: List<TaskDao>,
    @SerializedName("assignments") val assignments: List<TaskListAssignmentDao>,
    @SerializedName("time_frame") val timeFrame: TaskListTimeFrameDao?
)
