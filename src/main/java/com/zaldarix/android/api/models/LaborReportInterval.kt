/*
 * Holds one interval's worked minutes, overtime minutes and optional cost. It is parcelled as two
 * ints followed by the cost, and read back in that same order.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LaborReportInterval(
    @SerializedName("minutes")
    val minutes: Int,
    @SerializedName("overtime_minutes")
    val overtimeMinutes: Int,
    @SerializedName("cost")
    val cost: Float?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readValue(Float::class.java.classLoader) as? Float
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(minutes)
        parcel.writeInt(overtimeMinutes)
        parcel.writeValue(cost)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LaborReportInterval> {
        override fun createFromParcel(parcel: Parcel) = LaborReportInterval(parcel)

        override fun newArray(size: Int): Array<LaborReportInterval?> = arrayOfNulls(size)
    }
}
