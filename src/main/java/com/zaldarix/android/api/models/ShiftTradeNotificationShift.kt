/*
 * Describes the shift embedded in trade notifications. Gson reads it from JSON keys that differ
 * from the property names.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class ShiftTradeNotificationShift(
    @SerializedName("id")
    val shiftId: Int,

    @SerializedName("start")
    val start: OffsetDateTime,

    @SerializedName("end")
    val end: OffsetDateTime,

    @SerializedName("close")
    val isClose: Boolean,

    @SerializedName("bd")
    val isBusinessDecline: Boolean,

    @SerializedName("shift_location")
    val shiftLocation: String,

    @SerializedName("shift_department")
    val shiftDepartment: String?,

    @SerializedName("shift_role")
    val shiftRole: String?,

    @SerializedName("user")
    val shiftTradeUser: ProfileUser
)
