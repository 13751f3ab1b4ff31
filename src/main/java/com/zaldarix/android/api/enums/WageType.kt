/*
 * Maps wage type strings to enum entries and parcels each entry as its string. The companion named
 * CREATOR acts as the parcel creator, so WEEKLY_SALARY is written as "weekly_salary" and read back
 * through fromApiValue.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class WageType(val apiValue: String) : Parcelable {
    HOURLY("hourly"),
    WEEKLY_SALARY("weekly_salary"),
    UNKNOWN("unknown");

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WageType> {
        fun fromApiValue(apiValue: String): WageType {
            var enum: WageType? = null
            for (wageType in values()) {
                if (wageType.apiValue == apiValue) {
                    if (enum == null) {
                        enum = wageType
                    } else {
                        return UNKNOWN
                    }
                }
            }
            return enum ?: UNKNOWN
        }

        override fun createFromParcel(parcel: Parcel): WageType? {
            // The !! throws NullPointerException for a null string; any other unmatched string,
            // such as "salary", becomes UNKNOWN.
            return fromApiValue(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WageType?> {
            return arrayOfNulls(size)
        }
    }
}
