/*
 * Holds a task tag as its UUID plus the integer ids of one user and one task.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class TaskTagDao(
    @SerializedName("uuid") val uuid: UUID,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("task_id") val taskId: Int
)
