/*
 * Lists the schedule conflicts from the key "conflicts", each held in a ScheduleConflictContainer.
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.models.ScheduleConflictContainer

data class ScheduleConflictsResponse(
    @SerializedName("conflicts")
    val conflicts: List<ScheduleConflictContainer>
)
