/*
 * Maps update action strings to enum entries and parcels each entry as its apiValue string. The
 * @JvmField CREATOR exposes the static field that Android parceling looks up, and it decodes
 * through fromApiValue.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class VersionUpdateActionType(val apiValue: String) : Parcelable {
    INTERNAL("internal"),
    EXTERNAL("external"),
    UNKNOWN("unknown");

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Matching is exact, so "Internal" or "INTERNAL" yield UNKNOWN, as does any string matched
         * by no entry or by two entries.
         */
        fun fromApiValue(apiValue: String): VersionUpdateActionType {
            var enum: VersionUpdateActionType? = null
            for (value in values()) {
                if (value.apiValue == apiValue) {
                    if (enum == null) {
                        enum = value
                    } else {
                        return UNKNOWN
                    }
                }
            }
            return enum ?: UNKNOWN
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<VersionUpdateActionType> {
            override fun createFromParcel(parcel: Parcel): VersionUpdateActionType? {
                // The !! throws NullPointerException when the parcel holds a null string here.
                return fromApiValue(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<VersionUpdateActionType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
