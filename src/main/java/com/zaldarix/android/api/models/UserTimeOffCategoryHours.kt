/*
 * Pairs a user id and time-off category with a Float hour count, read from JSON by Gson.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName

data class UserTimeOffCategoryHours(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("category") val category: TimeOffCategoryKey,
    @SerializedName("hours") val hours: Float,
)
