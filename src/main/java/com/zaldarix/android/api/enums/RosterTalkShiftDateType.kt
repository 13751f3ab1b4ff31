/*
 * Maps the API's shift-date strings to constants and carries them through a Parcel as the string,
 * which the CREATOR companion reads back with fromApiValue.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

/**
 * apiValue is a var on shared enum instances, so reassigning it changes every later parcel write
 * and fromApiValue lookup across the whole app.
 */
enum class RosterTalkShiftDateType(var apiValue: String) : Parcelable {

    YESTERDAY("yesterday"),
    TODAY("today"),
    TOMORROW("tomorrow"),
    CUSTOM("custom"),
    UNKNOWN(""),
    ;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RosterTalkShiftDateType> {
        fun fromApiValue(apiValue: String): RosterTalkShiftDateType {
            return values().singleOrNull { it.apiValue == apiValue } ?: UNKNOWN
        }

        override fun createFromParcel(parcel: Parcel): RosterTalkShiftDateType = fromApiValue(parcel.readString()!!)

        override fun newArray(size: Int): Array<RosterTalkShiftDateType?> = arrayOfNulls(size)
    }
}
