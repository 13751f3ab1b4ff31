/*
 * Holds a schedule conflict, made of the shift ids involved and an amount. It is mapped from JSON
 * and passed between Android components as a Parcelable.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScheduleConflict(
    @SerializedName("shift_ids") val shiftIds: List<Int>,
    @SerializedName("amount") val amount: Float
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them: the id list first, then the float.
     * If only one of the two orders changes, the parcel is misread.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<Int>().also { parcel.readList(it, Integer::class.java.classLoader) },
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(shiftIds)
        parcel.writeFloat(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ScheduleConflict> {
        override fun createFromParcel(parcel: Parcel): ScheduleConflict {
            return ScheduleConflict(parcel)
        }

        override fun newArray(size: Int): Array<ScheduleConflict?> {
            return arrayOfNulls(size)
        }
    }
}
