/*
 * Base class for notifications about a shift. Each subclass must supply a payload built on the
 * abstract ShiftPayload, which carries the shift id, start and end dates, two flags, and location,
 * department and role text mapped from JSON keys.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

/**
 * Represents a notification about a shift.
 */
abstract class ShiftNotification : Notification() {

    abstract val payload: ShiftPayload

    /**
     * When built without arguments, both dates default to the moment of construction.
     */
    abstract class ShiftPayload(

        @SerializedName("shift_id")
        val shiftId: Int = 0,

        @SerializedName("start_date")
        val startDate: LocalDateTime = LocalDateTime.now(),

        @SerializedName("end_date")
        val endDate: LocalDateTime = LocalDateTime.now(),

        @SerializedName("close")
        val isClose: Boolean = false,

        @SerializedName("bd")
        val isBusinessDecline: Boolean = false,

        @SerializedName("shift_location")
        val shiftLocation: String = "",

        @SerializedName("shift_department")
        val shiftDepartment: String? = null,

        @SerializedName("shift_role")
        val shiftRole: String? = null

    )

}
