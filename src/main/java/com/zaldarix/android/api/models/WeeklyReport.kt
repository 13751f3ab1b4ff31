/*
 * Holds one week's totals for shifts, hours, pay and tips, plus a locale, read from snake_case
 * JSON keys and passed between Android components as a Parcelable. The parcel constructor and
 * writeToParcel must use the same field order. The locale crosses the parcel as a string through
 * LocaleUtil.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.utils.LocaleUtil
import java.util.Locale

data class WeeklyReport(
        @SerializedName("shifts_worked")
        val shiftsWorked: Int = 0,
        @SerializedName("shifts_scheduled")
        val shiftsScheduled: Int = 0,
        @SerializedName("hours_worked")
        val hoursWorked: Double = 0.0,
        @SerializedName("hours_scheduled")
        val hoursScheduled: Double = 0.0,
        @SerializedName("pay_earned")
        val payEarned: Double = 0.0,
        @SerializedName("pay_scheduled")
        val payScheduled: Double = 0.0,
        @SerializedName("tips_earned")
        val tipsEarned: Double = 0.0,
        @SerializedName("locale")
        val locale: Locale = Locale.getDefault())
    : Parcelable {

    /**
     * CREATOR is the hook Android calls to rebuild instances. createFromParcel passes the work to
     * the parcel constructor below.
     */
    companion object CREATOR : Parcelable.Creator<WeeklyReport> {
        override fun createFromParcel(parcel: Parcel): WeeklyReport {
            return WeeklyReport(parcel)
        }

        override fun newArray(size: Int): Array<WeeklyReport?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: two ints, five doubles, then
     * the locale string. Reordering either side would put values into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            LocaleUtil.convertStringToLocale(parcel.readString())) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(shiftsWorked)
        parcel.writeInt(shiftsScheduled)
        parcel.writeDouble(hoursWorked)
        parcel.writeDouble(hoursScheduled)
        parcel.writeDouble(payEarned)
        parcel.writeDouble(payScheduled)
        parcel.writeDouble(tipsEarned)
        parcel.writeString(LocaleUtil.convertLocaleToString(locale))
    }

    /**
     * Returns 0 because only ints, doubles and a string are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
