/*
 * Gives each shift-pool offer kind two codes. The integer code is used for Parcel writes and
 * fromApiValue lookups, and the string code is returned by toString.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class ShiftPoolOfferType(val apiIntValue: Int, val apiStringValue: String) : Parcelable {

    EVERYONE(0, "all"),
    ROLE(1, "role"),
    SPECIFIC(2, "specific"),
    ACCOUNT_WIDE(3, "all_locations"),
    UNKNOWN(-1, "unknown"),
    ;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(apiIntValue)
    }

    override fun toString(): String {
        // Prints the string code rather than the name, so ACCOUNT_WIDE gives "all_locations".
        return apiStringValue
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShiftPoolOfferType> {
        fun fromApiValue(apiValue: Int): ShiftPoolOfferType {
            // Lookup is by integer only, and no method here maps a string code back to a constant.
            return values().singleOrNull { it.apiIntValue == apiValue } ?: UNKNOWN
        }

        override fun createFromParcel(parcel: Parcel): ShiftPoolOfferType = fromApiValue(parcel.readInt())

        override fun newArray(size: Int): Array<ShiftPoolOfferType?> = arrayOfNulls(size)
    }
}
