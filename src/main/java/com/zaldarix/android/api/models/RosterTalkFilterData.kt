/*
 * Holds the roster talk filter choices as a JSON-mapped model. The location defaults to 0 and the
 * status to UNKNOWN, while department, role, shift date type and date stay null until they are
 * chosen.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.RosterTalkShiftDateType
import com.zaldarix.android.api.enums.RosterTalkStatus
import org.threeten.bp.LocalDate

data class RosterTalkFilterData(
    @SerializedName("location_id") val locationId: Int = 0,
    @SerializedName("department_id") val departmentId: Int? = null,
    @SerializedName("role_id") val roleId: Int? = null,
    @SerializedName("shift_date") val shiftDate: RosterTalkShiftDateType? = null,
    @SerializedName("status") val status: RosterTalkStatus = RosterTalkStatus.UNKNOWN,
    @SerializedName("date") val date: LocalDate? = null
)
