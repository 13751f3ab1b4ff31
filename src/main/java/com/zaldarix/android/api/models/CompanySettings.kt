/*
 * Holds company-wide settings, which here are only the time clocking settings, and parcels them as
 * one nested Parcelable.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CompanySettings(
    @SerializedName("time_clocking_settings")
    val timeClockingSettings: TimeClockingSettings = TimeClockingSettings(),
) : Parcelable {

    /**
     * The class loader of TimeClockingSettings lets the nested object be found. The result is
     * asserted non-null, which holds because writeToParcel always writes the non-null field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(TimeClockingSettings::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(timeClockingSettings, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompanySettings> {
        override fun createFromParcel(parcel: Parcel): CompanySettings {
            return CompanySettings(parcel)
        }

        override fun newArray(size: Int): Array<CompanySettings?> {
            return arrayOfNulls(size)
        }
    }
}
