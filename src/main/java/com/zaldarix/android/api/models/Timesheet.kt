/*
 * Holds one timesheet period with its dates, approval flags, hour and labor totals, and a map from
 * each date to that day's details, filled from JSON by Gson. As a Parcelable, writeToParcel writes
 * the scalar fields, then the day map as a count and date/day pairs, and the Parcel constructor
 * reads them back in the same order through readDays.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.utils.readLocalDate
import com.zaldarix.android.api.utils.writeLocalDate

import org.threeten.bp.LocalDate

data class Timesheet(
        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("start")
        val startDate: LocalDate = LocalDate.now(),

        @SerializedName("end")
        val endDate: LocalDate = LocalDate.now(),

        @SerializedName("finalized")
        val isFinalized: Boolean = false,

        @SerializedName("all_punches_approved")
        val allPunchesApproved: Boolean = false,

        @SerializedName("total_hours")
        val totalHours: Double = 0.0,

        @SerializedName("total_labor")
        val totalLabor: Double = 0.0,

        @SerializedName("days")
        val days: HashMap<LocalDate, TimesheetDay> = HashMap()
) : Parcelable {
        /**
         * Each read must match the write at the same position in writeToParcel; the flags come
         * back true for any nonzero byte.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readLocalDate()!!,
                parcel.readLocalDate()!!,
                parcel.readByte() != 0.toByte(),
                parcel.readByte() != 0.toByte(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDays()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(id)
                parcel.writeLocalDate(startDate)
                parcel.writeLocalDate(endDate)
                parcel.writeByte(if (isFinalized) 1 else 0)
                parcel.writeByte(if (allPunchesApproved) 1 else 0)
                parcel.writeDouble(totalHours)
                parcel.writeDouble(totalLabor)
                // The count comes first so readDays knows how many pairs follow; two days give the
                // int 2, then date, day, date, day.
                parcel.writeInt(days.size)
                // HashMap iteration order is not fixed, but readDays rebuilds the map by key, so
                // write order does not matter.
                for ((date, day) in days) {
                        parcel.writeLocalDate(date)
                        parcel.writeParcelable(day, flags)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<Timesheet> {

                // Reads the entry count followed by date/day pairs; a day read as null is kept as is.
                @Suppress("UNCHECKED_CAST")
                private fun Parcel.readDays(): HashMap<LocalDate, TimesheetDay> {
                        val days = HashMap<LocalDate, TimesheetDay?>()
                        // A count of zero skips the loop and returns an empty map.
                        val count = this.readInt()
                        for (i in 0 until count) {
                                val date = this.readLocalDate()!!
                                val day: TimesheetDay? = this.readParcelable(TimesheetDay::class.java.classLoader)
                                days[date] = day
                        }
                        // The cast is unchecked, so the same map is returned without any check of
                        // its values.
                        return days as HashMap<LocalDate, TimesheetDay>
                }

                override fun createFromParcel(parcel: Parcel): Timesheet {
                        return Timesheet(parcel)
                }

                override fun newArray(size: Int): Array<Timesheet?> {
                        return arrayOfNulls(size)
                }
        }
}
