/*
 * Maps integer feedback ratings from the API to constants and sends them through a Parcel as that
 * integer, which fromApiValue restores.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class ShiftFeedbackRating(val apiValue: Int) : Parcelable {

    /**
     * Ratings run from 1 to 5 in declaration order, so ordinal and compareTo rank these five. A
     * code of 0, 6 or any other value becomes UNKNOWN.
     */
    AWFUL(1),
    BAD(2),
    DECENT(3),
    GOOD(4),
    GREAT(5),
    UNKNOWN(-1),
    ;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(apiValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShiftFeedbackRating> {
        fun fromApiValue(apiValue: Int): ShiftFeedbackRating {
            return values().singleOrNull { it.apiValue == apiValue } ?: UNKNOWN
        }

        override fun createFromParcel(parcel: Parcel): ShiftFeedbackRating = fromApiValue(parcel.readInt())

        override fun newArray(size: Int): Array<ShiftFeedbackRating?> = arrayOfNulls(size)
    }
}
