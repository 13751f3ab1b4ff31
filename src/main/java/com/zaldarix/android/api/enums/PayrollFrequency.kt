/*
 * Maps payroll frequency strings from the API to constants and carries each one through a Parcel
 * as that string, rebuilding the constant with fromApiValue.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class PayrollFrequency(val apiValue: String) : Parcelable {
    WEEKLY("weekly"),
    BIWEEKLY("biweekly"),
    MONTHLY("monthly"),
    SEMIMONTHLY("semimonthly"),
    UNKNOWN("")
    ;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PayrollFrequency> {
            // readString()!! throws if the parcel holds null at this position.
            override fun createFromParcel(parcel: Parcel): PayrollFrequency = fromApiValue(parcel.readString()!!)

            override fun newArray(size: Int): Array<PayrollFrequency?> = arrayOfNulls(size)
        }

        fun fromApiValue(apiValue: String): PayrollFrequency {
            // Matching is exact and case-sensitive, so "Weekly" finds nothing and yields UNKNOWN.
            return values().find { it.apiValue == apiValue } ?: UNKNOWN
        }
    }
}
