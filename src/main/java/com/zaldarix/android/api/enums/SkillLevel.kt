/*
 * Maps integer skill levels 1 to 3 to enum entries and parcels each entry as its integer.
 * createFromParcel in CREATOR turns the int it reads back into an entry through fromApiValue.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class SkillLevel(var apiValue: Int) : Parcelable {
    BEGINNER(1),
    INTERMEDIATE(2),
    EXPERIENCED(3),
    UNKNOWN(-1);

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(apiValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SkillLevel> {
            override fun createFromParcel(parcel: Parcel): SkillLevel? {
                return fromApiValue(parcel.readInt())
            }

            override fun newArray(size: Int): Array<SkillLevel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Scans all entries for an equal apiValue. An unmatched value such as 4 or 0, or a value
         * shared by two entries, yields UNKNOWN, and -1 yields UNKNOWN by direct match.
         */
        fun fromApiValue(apiValue: Int): SkillLevel {
            var enum: SkillLevel? = null
            for (skillLevel in values()) {
                if (skillLevel.apiValue == apiValue) {
                    if (enum == null) {
                        enum = skillLevel
                    } else {
                        return UNKNOWN
                    }
                }
            }
            return enum ?: UNKNOWN
        }
    }
}
