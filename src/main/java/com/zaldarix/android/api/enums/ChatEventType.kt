/*
 * Maps chat event strings to enum values and parcels each value as its string.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class ChatEventType(val apiValue: String) : Parcelable {
    ADDED("ADDED"),
    REMOVED("REMOVED"),
    LEFT("LEFT"),

    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "ADDED" gives ADDED but "added" gives UNKNOWN.
         */
        fun fromApiValue(apiValue: String): ChatEventType =
            values().singleOrNull { it.apiValue == apiValue } ?: UNKNOWN

        @JvmField val CREATOR: Parcelable.Creator<ChatEventType> = object : Parcelable.Creator<ChatEventType> {
            override fun createFromParcel(parcel: Parcel): ChatEventType =
                ChatEventType.fromApiValue(parcel.readString()!!)

            override fun newArray(size: Int): Array<ChatEventType?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiValue)
    }
}
