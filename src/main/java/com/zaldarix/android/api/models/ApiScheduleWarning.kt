/*
 * Gson target for one schedule warning: its type, title, description and affected shift ids.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName

data class ApiScheduleWarning(
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("shift_ids") val shiftIds: List<Int>
)
