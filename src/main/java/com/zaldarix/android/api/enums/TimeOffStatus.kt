/*
 * Maps integer time-off statuses to enum entries and parcels each entry as its integer. The
 * companion named CREATOR is the parcel creator and decodes through fromApiValue, so APPROVED
 * round-trips as 1.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class TimeOffStatus(var apiValue: Int): Parcelable {
    PENDING(0),
    APPROVED(1),
    DECLINED(2),
    UNKNOWN(-1);

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(apiValue)
    }

    /**
     * Printing an entry gives its code, so DECLINED.toString() is "2", not the entry name.
     */
    override fun toString(): String {
        return apiValue.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<TimeOffStatus> {
        /**
         * Any int that does not equal exactly one entry's apiValue, such as 3, returns UNKNOWN.
         */
        fun fromApiValue(apiValue: Int): TimeOffStatus {
            var enum: TimeOffStatus? = null
            for (timeOffStatus in values()) {
                if (timeOffStatus.apiValue == apiValue) {
                    enum = if (enum == null) {
                        timeOffStatus
                    } else {
                        return UNKNOWN
                    }
                }
            }
            return enum ?: UNKNOWN
        }

        override fun createFromParcel(parcel: Parcel): TimeOffStatus {
            return fromApiValue(parcel.readInt())
        }

        override fun newArray(size: Int): Array<TimeOffStatus?> {
            return arrayOfNulls(size)
        }
    }
}
