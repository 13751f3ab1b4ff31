/*
 * Maps work-experience duration labels from the API to constants and moves them through a Parcel
 * as those labels, which fromApiValue restores.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class ResumeWorkExperienceDuration(val apiValue: String) : Parcelable {
    /**
     * The ranges are declared from shortest to longest, so among these six the ordinal and
     * compareTo follow duration order.
     */
    DURATION_0_3_MONTHS("0-3 months"),
    DURATION_3_6_MONTHS("3-6 months"),
    DURATION_6_12_MONTHS("6-12 months"),
    DURATION_1_2_YEARS("1-2 years"),
    DURATION_2_5_YEARS("2-5 years"),
    DURATION_5_PLUS_YEARS("5+ years"),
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
        val CREATOR = object : Parcelable.Creator<ResumeWorkExperienceDuration> {
            override fun createFromParcel(parcel: Parcel): ResumeWorkExperienceDuration = fromApiValue(parcel.readString()!!)

            override fun newArray(size: Int): Array<ResumeWorkExperienceDuration?> = arrayOfNulls(size)
        }

        fun fromApiValue(apiValue: String): ResumeWorkExperienceDuration {
            // Labels must match exactly, including spaces and case, so "3-6 Months" yields
            // UNKNOWN.
            return values().singleOrNull { it.apiValue == apiValue } ?: UNKNOWN
        }
    }
}
