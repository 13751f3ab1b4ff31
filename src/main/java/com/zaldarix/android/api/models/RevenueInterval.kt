/*
 * Describes one revenue period: its day, start and end, plus paired actual and projected sales,
 * labor, labor ratio and sales per labor hour. The dates go through shared parcel helpers and
 * eight floats follow, so the constructor and writeToParcel must keep the same field order.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.utils.readLocalDate
import com.zaldarix.android.api.utils.readLocalDateTime
import com.zaldarix.android.api.utils.writeLocalDate
import com.zaldarix.android.api.utils.writeLocalDateTime
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. The dates
 * default to their MIN values and the numbers to 0.
 */
data class RevenueInterval(
    @field:SerializedName("day")
    val day: LocalDate = LocalDate.MIN,
    @field:SerializedName("start")
    val start: LocalDateTime = LocalDateTime.MIN,
    @field:SerializedName("end")
    val end: LocalDateTime = LocalDateTime.MIN,
    @field:SerializedName("actual_sales")
    val actualSales: Float = 0f,
    @field:SerializedName("projected_sales")
    val projectedSales: Float = 0f,
    @field:SerializedName("actual_labor")
    val actualLabor: Float = 0f,
    @field:SerializedName("projected_labor")
    val projectedLabor: Float = 0f,
    @field:SerializedName("labor_ratio")
    val laborRatio: Float = 0f,
    @field:SerializedName("projected_labor_ratio")
    val projectedLaborRatio: Float = 0f,
    // Sales per labor hour
    @field:SerializedName("actual_spmh")
    val actualSplh: Float = 0f,
    @field:SerializedName("projected_spmh")
    val projectedSplh: Float = 0f
) : Parcelable {

    /**
     * Reads day, start and end through the date helpers, then reads eight floats by position. A
     * null from a date helper throws, and swapping any two float reads would silently put values
     * into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLocalDate()!!,
        parcel.readLocalDateTime()!!,
        parcel.readLocalDateTime()!!,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLocalDate(day)
        parcel.writeLocalDateTime(start)
        parcel.writeLocalDateTime(end)
        parcel.writeFloat(actualSales)
        parcel.writeFloat(projectedSales)
        parcel.writeFloat(actualLabor)
        parcel.writeFloat(projectedLabor)
        parcel.writeFloat(laborRatio)
        parcel.writeFloat(projectedLaborRatio)
        // The two sales-per-labor-hour values are written last, which matches the last two reads
        // in the parcel constructor.
        parcel.writeFloat(actualSplh)
        parcel.writeFloat(projectedSplh)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RevenueInterval> {
        override fun createFromParcel(parcel: Parcel): RevenueInterval {
            return RevenueInterval(parcel)
        }

        override fun newArray(size: Int): Array<RevenueInterval?> {
            return arrayOfNulls(size)
        }
    }
}
