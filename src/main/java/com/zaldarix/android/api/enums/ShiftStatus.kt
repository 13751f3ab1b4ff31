/*
 * Maps shift status codes to enum entries and carries them through Android parcels as integers:
 * writeToParcel writes apiValue, and the companion named CREATOR reads it back through
 * fromApiValue, so LATE round-trips as 3.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class ShiftStatus private constructor(val apiValue: Int): Parcelable {
    NONE(0),
    SICK(1),
    NO_SHOW(2),
    LATE(3),
    UNKNOWN(-1);

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(apiValue)
    }

    /**
     * Printing an entry gives its numeric code, so SICK prints as "1" rather than its name.
     */
    override fun toString(): String {
        return apiValue.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<ShiftStatus> {
        /**
         * A code that matches no entry, or matches more than one, yields UNKNOWN; for example, 7
         * gives UNKNOWN.
         */
        fun fromApiValue(apiValue: Int): ShiftStatus {
            var enum: ShiftStatus? = null
            for (shiftStatus in values()) {
                if (shiftStatus.apiValue == apiValue) {
                    enum = if (enum == null) {
                        shiftStatus
                    } else {
                        return UNKNOWN
                    }
                }
            }
            return enum ?: UNKNOWN
        }

        override fun createFromParcel(parcel: Parcel): ShiftStatus {
            return fromApiValue(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ShiftStatus?> {
            return arrayOfNulls(size)
        }
    }
}
