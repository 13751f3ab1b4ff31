/*
 * Maps integer availability-kind codes to enum values and parcels each value as its code, which is
 * read back through fromApiValue.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class AvailabilityType(val apiValue: Int) : Parcelable {
    UNAVAILABLE(0),
    AVAILABLE(1),

    PARTIAL_AVAILABLE(2),

    PARTIAL_UNAVAILABLE(3),

    UNKNOWN(-1);

    companion object {
        /**
         * Lookup is by exact code, so 3 gives PARTIAL_UNAVAILABLE, and any code outside 0 to 3
         * gives UNKNOWN, including after a parcel round trip.
         */
        fun fromApiValue(apiValue: Int): AvailabilityType =
            values().singleOrNull { it.apiValue == apiValue } ?: UNKNOWN

        @JvmField val CREATOR: Parcelable.Creator<AvailabilityType> = object : Parcelable.Creator<AvailabilityType> {
            override fun createFromParcel(parcel: Parcel): AvailabilityType =
                AvailabilityType.fromApiValue(parcel.readInt())

            override fun newArray(size: Int): Array<AvailabilityType?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes a single int, and createFromParcel reads exactly one, so the two must stay in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(apiValue)
    }
}
