/*
 * Wraps a single ScheduleConflict under the JSON key conflict, for a response that nests it one
 * level deep.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName

data class ScheduleConflictContainer(
    @SerializedName("conflict") val conflict: ScheduleConflict
)
