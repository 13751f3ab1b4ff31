/*
 * Holds one timesheet day: its hour and labor totals plus its punches, filled from JSON by Gson
 * and passed as a Parcelable through a matching write and read order.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TimesheetDay(
    @SerializedName("total_hours")
    val totalHours: Double = 0.0,

    @SerializedName("total_labor")
    val totalLabor: Double = 0.0,

    @SerializedName("punches")
    val punches: List<TimesheetPunch> = emptyList()
) : Parcelable {

    /**
     * Reads both totals, then the punch list, in writeToParcel's order; a null list makes the !!
     * throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.createTypedArrayList(TimesheetPunch.CREATOR)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(totalHours)
        parcel.writeDouble(totalLabor)
        parcel.writeTypedList(punches)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimesheetDay> {
        override fun createFromParcel(parcel: Parcel): TimesheetDay {
            return TimesheetDay(parcel)
        }

        override fun newArray(size: Int): Array<TimesheetDay?> {
            return arrayOfNulls(size)
        }
    }
}
