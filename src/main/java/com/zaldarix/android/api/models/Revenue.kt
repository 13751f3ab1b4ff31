/*
 * Pairs a revenue summary with its list of intervals for JSON decoding and parceling. Reading
 * restores the summary first and then the list, mirroring the write order.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Revenue(
    @field:SerializedName("summary")
    val summary: RevenueSummary = RevenueSummary(),
    @field:SerializedName("intervals")
    val intervals: List<RevenueInterval> = listOf()
) : Parcelable {

    /**
     * createTypedArrayList uses the CREATOR of RevenueInterval and expects data written by
     * writeTypedList, as done below. An empty interval list round-trips as an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<RevenueSummary>(RevenueSummary::class.java.classLoader)!!,
        parcel.createTypedArrayList(RevenueInterval)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(summary, flags)
        parcel.writeTypedList(intervals)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Revenue> {
        override fun createFromParcel(parcel: Parcel): Revenue {
            return Revenue(parcel)
        }

        override fun newArray(size: Int): Array<Revenue?> {
            return arrayOfNulls(size)
        }
    }
}
