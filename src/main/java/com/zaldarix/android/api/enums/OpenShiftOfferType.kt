/*
 * Maps the integer codes for open-shift offers to constants and sends a constant through a Parcel
 * as its code. Reading goes through fromApiValue, so an unmatched code such as 2 becomes UNKNOWN.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class OpenShiftOfferType(val apiValue: Int) : Parcelable {

    SINGLE_LOCATION(0),
    SINGLE_LOCATION_SINGLE_ROLE(1),
    ALL_LOCATIONS(3),
    UNKNOWN(-1),
    ;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(apiValue)
    }

    /**
     * Prints the code rather than the name, so ALL_LOCATIONS gives "3".
     */
    override fun toString(): String {
        return apiValue.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OpenShiftOfferType> {
        fun fromApiValue(apiValue: Int): OpenShiftOfferType {
            return values().singleOrNull { it.apiValue == apiValue } ?: UNKNOWN
        }

        override fun createFromParcel(parcel: Parcel): OpenShiftOfferType = fromApiValue(parcel.readInt())

        override fun newArray(size: Int): Array<OpenShiftOfferType?> = arrayOfNulls(size)
    }
}
