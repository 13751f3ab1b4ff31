/*
 * Maps employee-count range labels to enum entries and parcels each entry as its label:
 * writeToParcel writes apiValue and CREATOR rebuilds the entry through fromApiValue, so
 * COUNT_150_PLUS travels as "150+".
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class SignupEmployeeCount(val apiValue: String) : Parcelable {
    COUNT_1_10("1-10"),
    COUNT_11_20("11-20"),
    COUNT_21_149("21-149"),
    COUNT_150_PLUS("150+"),
    UNKNOWN("UNKNOWN");

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Returns the single entry whose apiValue equals the text exactly. No match, or a match on
         * two entries, gives UNKNOWN, so "150" or "1 - 10" map to UNKNOWN.
         */
        fun fromApiValue(apiValue: String): SignupEmployeeCount {
            var enum: SignupEmployeeCount? = null
            for (signupEmployeeCount in values()) {
                if (signupEmployeeCount.apiValue == apiValue) {
                    if (enum == null) {
                        enum = signupEmployeeCount
                    } else {
                        return UNKNOWN
                    }
                }
            }
            return enum ?: UNKNOWN
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SignupEmployeeCount> {
            override fun createFromParcel(parcel: Parcel): SignupEmployeeCount? {
                // The !! throws NullPointerException if the parcel holds a null string at this
                // position.
                return fromApiValue(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SignupEmployeeCount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
