/*
 * Carries three time clocking switches from the API through Gson and between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * and CREATOR rebuilds instances for the framework.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The company's time clocking settings.
 */
data class TimeClockingSettings(
    @SerializedName("employee_can_sign_in") val employeeCanSignIn: Boolean = false,
    @SerializedName("missing_punch_alerts_enabled") val missingPunchAlertsEnabled: Boolean = false,
    @SerializedName("picture_punch_enabled") val hasPicturePunchEnabled: Boolean = false
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag is written as one byte, 1 or 0, and any non-zero byte reads back as true. They
        // are written in declaration order to match the constructor's three reads.
        parcel.writeByte(if (employeeCanSignIn) 1 else 0)
        parcel.writeByte(if (missingPunchAlertsEnabled) 1 else 0)
        parcel.writeByte(if (hasPicturePunchEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeClockingSettings> {
        override fun createFromParcel(parcel: Parcel): TimeClockingSettings {
            return TimeClockingSettings(parcel)
        }

        override fun newArray(size: Int): Array<TimeClockingSettings?> {
            return arrayOfNulls(size)
        }
    }
}
