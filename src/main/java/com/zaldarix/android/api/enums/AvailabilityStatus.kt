/*
 * Maps integer availability-request status codes to enum values, parcels each value as its code,
 * and prints each value as that code.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class AvailabilityStatus(val apiValue: Int) : Parcelable {
    PENDING(0),
    APPROVED(1),
    DECLINED(2),
    UNKNOWN(-1);

    companion object {
        /**
         * Lookup is by exact code, so 2 gives DECLINED, while 5 or any other unlisted code gives
         * UNKNOWN.
         */
        fun fromApiValue(apiValue: Int): AvailabilityStatus =
            values().singleOrNull { it.apiValue == apiValue } ?: UNKNOWN

        @JvmField val CREATOR: Parcelable.Creator<AvailabilityStatus> = object : Parcelable.Creator<AvailabilityStatus> {
            override fun createFromParcel(parcel: Parcel): AvailabilityStatus =
                AvailabilityStatus.fromApiValue(parcel.readInt())

            override fun newArray(size: Int): Array<AvailabilityStatus?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(apiValue)
    }

    // Returns the integer API value as a string
    override fun toString(): String {
        // So APPROVED prints as "1" in string templates and logs, and name is needed to get the
        // constant name.
        return apiValue.toString()
    }
}
