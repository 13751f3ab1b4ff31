/*
 * Maps working-status strings from the API to constants and sends them through a Parcel as the
 * string, which fromApiValue rebuilds.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class RosterTalkStatus(var apiValue: String) : Parcelable {

    WORKING("working"),
    NOT_WORKING("not_working"),
    UNKNOWN(""),
    ;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RosterTalkStatus> {
        fun fromApiValue(apiValue: String): RosterTalkStatus {
            // Any string other than "working" or "not_working", such as "Working", yields UNKNOWN.
            // Because apiValue is a var, reassigning it changes what this lookup matches.
            return values().singleOrNull { it.apiValue == apiValue } ?: UNKNOWN
        }

        override fun createFromParcel(parcel: Parcel): RosterTalkStatus = fromApiValue(parcel.readString()!!)

        override fun newArray(size: Int): Array<RosterTalkStatus?> = arrayOfNulls(size)
    }
}
