/*
 * Gson body identifying a task along with required company and user integer ids.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class TaskListClearRequest(
    @SerializedName("task_id")
    val taskId: Int,
    @SerializedName("company_id")
    val companyId: Int,
    @SerializedName("user_id")
    val userId: Int
)
