/*
 * Gson model of one shift in a trade request, used for both the trader and tradee sides of
 * ShiftTradeRequestNotification.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * No defaults are given, so every field must be supplied at construction.
 */
data class ShiftTradeRequestShift(
    @SerializedName("id") val shiftId:Int,
    @SerializedName("start") val start: OffsetDateTime,
    @SerializedName("end") val end: OffsetDateTime,
    @SerializedName("close") val isClose:Boolean,
    @SerializedName("bd") val isBusinessDecline:Boolean,
    @SerializedName("user") val shiftTradeUser: ProfileUser
)
