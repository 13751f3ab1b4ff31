/*
 * Bundles a user's punches add-on settings (timesheet visibility, custom breaks, payroll frequency
 * and chosen payroll date) for Gson mapping and Android Parcel transfer. The secondary constructor
 * and writeToParcel must read and write the same four fields in the same order, with the CREATOR
 * companion routing parcel reads back through that constructor.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.PayrollFrequency
import com.zaldarix.android.api.utils.readLocalDate
import com.zaldarix.android.api.utils.writeLocalDate
import org.threeten.bp.LocalDate

data class SevenPunchesAddonDetails(
        @SerializedName("view_own_timesheet")
        val viewOwnTimesheet:Boolean = false,

        @SerializedName("use_custom_breaks")
        val useCustomBreaks: Boolean = false,

        @SerializedName("payroll_frequency")
        var payrollFrequency: PayrollFrequency = PayrollFrequency.UNKNOWN,

        @SerializedName("payroll_chosen_date")
        var payrollChosenDate: LocalDate? = null

) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; each boolean is one byte where
     * any non-zero value means true, and reordering either side would shift every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readParcelable(PayrollFrequency::class.java.classLoader)!!,
            parcel.readLocalDate()) {

    }

    /**
     * A boolean is written as byte 1 or 0, so true, false becomes bytes 1, 0 ahead of the
     * frequency and date.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (viewOwnTimesheet) 1 else 0)
        parcel.writeByte(if (useCustomBreaks) 1 else 0)
        parcel.writeParcelable(payrollFrequency, flags)
        parcel.writeLocalDate(payrollChosenDate)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SevenPunchesAddonDetails> {
        override fun createFromParcel(parcel: Parcel): SevenPunchesAddonDetails {
            return SevenPunchesAddonDetails(parcel)
        }

        override fun newArray(size: Int): Array<SevenPunchesAddonDetails?> {
            return arrayOfNulls(size)
        }
    }

}
