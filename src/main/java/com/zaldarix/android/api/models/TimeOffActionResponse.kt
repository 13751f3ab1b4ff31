/*
 * Holds the time off id read from a response's JSON id field.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName

data class TimeOffActionResponse(
        @SerializedName("id")
        val timeOffId: Int
)
