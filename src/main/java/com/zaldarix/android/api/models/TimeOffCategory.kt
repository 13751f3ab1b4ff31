/*
 * Describes one time off category, filled by Gson from the label, value, require_hours and active
 * JSON fields, and passed between Android components as a Parcelable. The parcel constructor reads
 * the fields in the same order that writeToParcel writes them.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TimeOffCategory constructor(

        /**
         * Display for category type
         */
        @SerializedName("label")
        val label: String,

        /**
         * The value of the category
         */
        @SerializedName("value")
        val key: TimeOffCategoryKey = TimeOffCategoryKey.UNKNOWN,

        /**
         * Whether or not the hours input is required
         */
        @SerializedName("require_hours")
        val requiresHours: Boolean,

        /**
         * Whether or not the category is active
         */
        @SerializedName("active")
        val isActive: Boolean

) : Parcelable {
    /**
     * Android uses this CREATOR to rebuild single instances and arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<TimeOffCategory> {
        override fun createFromParcel(parcel: Parcel): TimeOffCategory {
            return TimeOffCategory(parcel)
        }

        override fun newArray(size: Int): Array<TimeOffCategory?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must follow writeToParcel's order exactly. Each boolean is one byte, where any nonzero
     * value means true, and a null label or key fails its non-null assertion.
     */
    constructor(parcel: Parcel) : this(
            label = parcel.readString()!!,
            key = parcel.readParcelable<TimeOffCategoryKey>(TimeOffCategoryKey::class.java.classLoader)!!,
            requiresHours = parcel.readByte() != 0.toByte(),
            isActive = parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(label)
            writeParcelable(key, flags)
            // Writes true as 1 and false as 0, which the parcel constructor decodes back.
            writeByte(if (requiresHours) 1 else 0)
            writeByte(if (isActive) 1 else 0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
}
