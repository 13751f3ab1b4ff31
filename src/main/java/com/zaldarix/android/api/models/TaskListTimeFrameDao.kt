/*
 * Holds a task list's time window as offset-aware timestamps, where only the start may be null.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class TaskListTimeFrameDao(
    @SerializedName("start_time") val startTime: OffsetDateTime?,
    @SerializedName("end_time") val endTime: OffsetDateTime
)
