/*
 * Maps integer user roles to enum entries and parcels each role as its integer, which
 * createFromParcel converts back through fromApiValue; MANAGER, for example, is written as 3.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class UserType(var apiValue: Int) : Parcelable {
    EMPLOYEE(1),
    EMPLOYER(2),
    MANAGER(3),
    ASSISTANT_MANAGER(4),
    UNKNOWN(-1);

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(apiValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserType> {
        /**
         * Returns the one entry with an equal apiValue. Codes like 0 or 5 match none and become
         * UNKNOWN, as would a code shared by two entries.
         */
        fun fromApiValue(apiValue: Int): UserType {
            var enum: UserType? = null
            for (userType in values()) {
                if (userType.apiValue == apiValue) {
                    enum = if (enum == null) {
                        userType
                    } else {
                        return UNKNOWN
                    }
                }
            }
            return enum ?: UNKNOWN
        }

        override fun createFromParcel(parcel: Parcel): UserType {
            return fromApiValue(parcel.readInt())
        }

        override fun newArray(size: Int): Array<UserType?> {
            return arrayOfNulls(size)
        }
    }
}
