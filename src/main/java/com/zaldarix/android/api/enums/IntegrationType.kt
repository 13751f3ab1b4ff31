/*
 * Maps integration-kind strings to enum values and parcels each value as its string.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class IntegrationType(val apiValue: String) : Parcelable {
    LABOR("Labor"),
    SALES("Sales"),
    PAYROLL("Payroll"),
    UNKNOWN("Unknown");

    companion object {

        /**
         * Matching is exact and case-sensitive, so "Sales" gives SALES but "sales" gives UNKNOWN.
         */
        fun fromApiValue(apiValue: String): IntegrationType =
            values().singleOrNull { it.apiValue == apiValue } ?: UNKNOWN

        @JvmField
        val CREATOR: Parcelable.Creator<IntegrationType> = object : Parcelable.Creator<IntegrationType> {
            override fun createFromParcel(parcel: Parcel): IntegrationType =
                fromApiValue(parcel.readString()!!)

            override fun newArray(size: Int): Array<IntegrationType?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiValue)
    }
}
