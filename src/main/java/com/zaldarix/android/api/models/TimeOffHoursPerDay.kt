/*
 * Holds an hour count for one calendar date, mapped by Gson from the "date" and "hours" keys, and
 * transferable both by Java serialization and by an Android Parcel. The parcel constructor must
 * read the fields in the same order that writeToParcel writes them.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.utils.readLocalDate
import com.zaldarix.android.api.utils.writeLocalDate
import java.io.Serializable
import org.threeten.bp.LocalDate

data class TimeOffHoursPerDay(
        @SerializedName("date") val date: LocalDate,
        @SerializedName("hours") val hours: Float
) : Serializable, Parcelable {

    /**
     * Reads the date first, then the hours, to match writeToParcel; the !! throws a
     * NullPointerException if readLocalDate yields null.
     */
    constructor(parcel: Parcel) : this (
            date = parcel.readLocalDate()!!,
            hours = parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLocalDate(date)
        parcel.writeFloat(hours)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeOffHoursPerDay> {
        override fun createFromParcel(parcel: Parcel): TimeOffHoursPerDay {
            return TimeOffHoursPerDay(parcel)
        }

        override fun newArray(size: Int): Array<TimeOffHoursPerDay?> {
            return arrayOfNulls(size)
        }
    }
}
