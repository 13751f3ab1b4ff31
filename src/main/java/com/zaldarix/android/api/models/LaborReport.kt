/*
 * Holds a user's labor report, a summary plus one interval per date, read from JSON by Gson and
 * passed between Android components as a Parcelable. The secondary constructor must read fields in
 * the same order writeToParcel writes them: the summary, the interval count, the date/interval
 * pairs, then the user id.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.utils.readLocalDate
import com.zaldarix.android.api.utils.writeLocalDate
import org.threeten.bp.LocalDate

data class LaborReport(
    @SerializedName("summary")
    val summary: LaborReportSummary,
    @SerializedName("intervals")
    val intervals: Map<LocalDate, LaborReportInterval>,
    @SerializedName("user_id")
    val userId: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<LaborReportSummary>(LaborReportSummary::class.java.classLoader)!!,
        parcel.readIntervals(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(summary, flags)
        // The count lets readIntervals know how many pairs follow. The pairs are written in the
        // map's key iteration order.
        parcel.writeInt(intervals.size)
        intervals.keys.forEach {
            parcel.writeLocalDate(it)
            parcel.writeParcelable(intervals[it], flags)
        }
        parcel.writeInt(userId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LaborReport> {
        override fun createFromParcel(parcel: Parcel) = LaborReport(parcel)

        override fun newArray(size: Int): Array<LaborReport?> = arrayOfNulls(size)

        /**
         * Rebuilds the map one pair at a time; a stored count of 3 reads three date/interval
         * pairs. A null date or interval in the parcel throws through !!.
         */
        private fun Parcel.readIntervals() = mutableMapOf<LocalDate, LaborReportInterval>().also { mutableMap ->
            repeat(readInt()) {
                mutableMap[readLocalDate()!!] =
                    readParcelable<LaborReportInterval>(LaborReportInterval::class.java.classLoader)!!
            }
        }
    }
}
