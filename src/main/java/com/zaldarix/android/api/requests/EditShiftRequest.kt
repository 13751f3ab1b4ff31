/*
 * Wraps a partial shift update under a "shift" key for Gson. Every ShiftData field defaults to
 * null, so a caller fills in only what changes, and Gson's default settings leave null fields out
 * of the JSON.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.ShiftStatus
import org.threeten.bp.LocalDateTime

class EditShiftRequest(
    @SerializedName("shift") val shiftData: ShiftData
) {
    /**
     * Only start and end are var, so they can be changed after construction.
     */
    data class ShiftData(
        @SerializedName("start") var start: LocalDateTime? = null,
        @SerializedName("end") var end: LocalDateTime? = null,
        @SerializedName("close") val close: Boolean? = null,
        @SerializedName("bd") val businessDecline: Boolean? = null,
        @SerializedName("location_id") val locationId: Int? = null,
        @SerializedName("role_id") val roleId: Int? = null,
        @SerializedName("user_id") val userId: Int? = null,
        @SerializedName("department_id") val departmentId: Int? = null,
        @SerializedName("status") val status: ShiftStatus? = null,
        @SerializedName("notes") val notes: String? = null,
        @SerializedName("station") val station: Int? = null
    )
}
