/*
 * Holds a pay period that Gson maps from JSON keys id, start, end and all_punches_approved, and
 * lets Android pass it between components as a Parcel written and read in one fixed field order.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.utils.readLocalDate
import com.zaldarix.android.api.utils.writeLocalDate
import org.threeten.bp.LocalDate

data class PayPeriod(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("start")
    val startDate: LocalDate = LocalDate.now(),
    @SerializedName("end")
    val endDate: LocalDate = LocalDate.now(),
    @SerializedName("all_punches_approved")
    val allPunchesApproved: Boolean = false
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and the !! throws if either
     * date reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLocalDate()!!,
        parcel.readLocalDate()!!,
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLocalDate(startDate)
        parcel.writeLocalDate(endDate)
        // Stores the flag as a byte, 1 for true and 0 for false; the reading constructor treats
        // any nonzero byte as true.
        parcel.writeByte(if (allPunchesApproved) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayPeriod> {
        override fun createFromParcel(parcel: Parcel): PayPeriod {
            return PayPeriod(parcel)
        }

        override fun newArray(size: Int): Array<PayPeriod?> {
            return arrayOfNulls(size)
        }
    }

}
