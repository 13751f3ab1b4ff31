package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable

/**
 * An enum that maps directly to what the api expects to receive, as well as how the api
 * will initialize the enum.
 *
 * It is also [Parcelable] so that we can easily communicate this key across task boundaries via
 * an Android bundle.
 * */
enum class TimeOffCategoryKey(val apiValue: String) : Parcelable {
    PAID("paid"),
    PAID_SICK("paid_sick"),
    UNPAID("unpaid"),
    /**
     * UNKNOWN has an empty api value, so any value not matched by another key also resolves here.
     */
    UNKNOWN("");

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the api value is written, so the parcel round trip goes through fromApiValue and a
        // value not matched by any key comes back as UNKNOWN.
        dest.writeString(apiValue)
    }

    companion object CREATOR : Parcelable.Creator<TimeOffCategoryKey> {
        // Falls back to UNKNOWN when no key, or more than one key, has the given api value
        fun fromApiValue(apiValue: String): TimeOffCategoryKey {
            return values().singleOrNull { it.apiValue == apiValue } ?: UNKNOWN
        }

        override fun createFromParcel(parcel: Parcel): TimeOffCategoryKey {
            // readString may return null; this relies on the value having been written by
            // writeToParcel above.
            val apiValueFromParcel = parcel.readString()
            return fromApiValue(apiValueFromParcel!!)
        }

        override fun newArray(size: Int): Array<TimeOffCategoryKey?> {
            return arrayOfNulls(size)
        }
    }
}
