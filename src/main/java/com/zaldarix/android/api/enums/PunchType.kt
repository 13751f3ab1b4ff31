/*
 * Maps punch direction strings from the API to constants, writing the string into a Parcel and
 * turning it back into a constant with fromApiValue.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class PunchType(val apiValue: String) : Parcelable {

    IN("in"),
    OUT("out"),
    UNKNOWN("unknown"),
    ;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PunchType> {
            override fun createFromParcel(parcel: Parcel): PunchType = fromApiValue(parcel.readString()!!)

            override fun newArray(size: Int): Array<PunchType?> = arrayOfNulls(size)
        }

        fun fromApiValue(apiValue: String): PunchType {
            // UNKNOWN's own "unknown" round-trips to itself. Any other unmatched string, such as
            // "IN", also yields UNKNOWN.
            return values().find { it.apiValue == apiValue } ?: UNKNOWN
        }
    }
}
