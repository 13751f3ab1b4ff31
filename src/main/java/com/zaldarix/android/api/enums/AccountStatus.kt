/*
 * Maps integer account-status codes to enum values and back, and parcels each value as just its
 * code, which is rebuilt on read through the same lookup.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class AccountStatus(val apiValue: Int) : Parcelable {
    TRIAL(0),
    EXPIRED(1),
    ACTIVE(2),
    DELINQUENT(3),
    CANCELLED(4),
    UNKNOWN(-1)
    ;
    companion object {

        /**
         * Each code is distinct, so singleOrNull finds one match or none, and an unlisted code
         * such as 7 yields UNKNOWN.
         */
        fun fromApiValue(apiValue: Int): AccountStatus =
            values().singleOrNull { it.apiValue == apiValue } ?: UNKNOWN

        @JvmField
        val CREATOR: Parcelable.Creator<AccountStatus> = object : Parcelable.Creator<AccountStatus> {
            override fun createFromParcel(parcel: Parcel): AccountStatus =
                fromApiValue(parcel.readInt())

            override fun newArray(size: Int): Array<AccountStatus?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(apiValue)
    }
}
