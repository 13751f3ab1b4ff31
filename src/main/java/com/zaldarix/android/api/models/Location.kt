/*
 * Location data comes from JSON through Gson, whose keys are set by the SerializedName tags, and
 * travels between Android components as a Parcelable. The secondary constructor reads a Parcel in
 * the same field order that writeToParcel writes it, so those two methods must change together.
 * Each opening and closing time defaults to LocalTime.MIN, which is midnight, and the time zone
 * defaults to the device's current zone id.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.utils.readLocalTime
import com.zaldarix.android.api.utils.writeLocalTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

/**
 * Opening times are stored per weekday with separate closing fields; with the defaults, each day
 * runs from 00:00 to 00:00.
 */
data class Location(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("address") val address: String = "",
        @SerializedName("hash") val hash: String = "",
        @SerializedName("country") val country: String = "",
        @SerializedName("city") val city: String = "",
        @SerializedName("state") val state: String = "",
        @SerializedName("timezone") val timeZone: String = ZoneId.systemDefault().id,
        @SerializedName("mon_hours_open") val mondayOpen: LocalTime = LocalTime.MIN,
        @SerializedName("tue_hours_open") val tuesdayOpen: LocalTime = LocalTime.MIN,
        @SerializedName("wed_hours_open") val wednesdayOpen: LocalTime = LocalTime.MIN,
        @SerializedName("thu_hours_open") val thursdayOpen: LocalTime = LocalTime.MIN,
        @SerializedName("fri_hours_open") val fridayOpen: LocalTime = LocalTime.MIN,
        @SerializedName("sat_hours_open") val saturdayOpen: LocalTime = LocalTime.MIN,
        @SerializedName("sun_hours_open") val sundayOpen: LocalTime = LocalTime.MIN,
        @SerializedName("mon_hours_close") val mondayClose: LocalTime = LocalTime.MIN,
        @SerializedName("tue_hours_close") val tuesdayClose: LocalTime = LocalTime.MIN,
        @SerializedName("wed_hours_close") val wednesdayClose: LocalTime = LocalTime.MIN,
        @SerializedName("thu_hours_close") val thursdayClose: LocalTime = LocalTime.MIN,
        @SerializedName("fri_hours_close") val fridayClose: LocalTime = LocalTime.MIN,
        @SerializedName("sat_hours_close") val saturdayClose: LocalTime = LocalTime.MIN,
        @SerializedName("sun_hours_close") val sundayClose: LocalTime = LocalTime.MIN,
        @SerializedName("shift_feedback") val isShiftFeedbackEnabled: Boolean = false,
        @SerializedName("department_based_budget") val isDepartmentBasedBudgetingEnabled: Boolean = false
) : Parcelable {

    // Reads the id, then six strings, then seven opening times from Monday to Sunday, then seven
    // closing times, then two flag bytes. Reordering either this or writeToParcel shifts every
    // later value into the wrong field. The !! calls throw NullPointerException when a null string
    // or time is read.
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte()
    )

    // Writes the fields in the order the Parcel constructor reads them.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(address)
        parcel.writeString(hash)
        parcel.writeString(country)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(timeZone)
        // All seven opening times are written before any closing time, matching the read order.
        parcel.writeLocalTime(mondayOpen)
        parcel.writeLocalTime(tuesdayOpen)
        parcel.writeLocalTime(wednesdayOpen)
        parcel.writeLocalTime(thursdayOpen)
        parcel.writeLocalTime(fridayOpen)
        parcel.writeLocalTime(saturdayOpen)
        parcel.writeLocalTime(sundayOpen)
        parcel.writeLocalTime(mondayClose)
        parcel.writeLocalTime(tuesdayClose)
        parcel.writeLocalTime(wednesdayClose)
        parcel.writeLocalTime(thursdayClose)
        parcel.writeLocalTime(fridayClose)
        parcel.writeLocalTime(saturdayClose)
        parcel.writeLocalTime(sundayClose)
        // Booleans are written as a single byte: true becomes 1 and is read back as true because 1
        // != 0.
        parcel.writeByte(if (isShiftFeedbackEnabled) 1 else 0)
        parcel.writeByte(if (isDepartmentBasedBudgetingEnabled) 1 else 0)
    }

    // Returns 0 because the parcel holds no file descriptors.
    override fun describeContents(): Int = 0

    // Android looks up a Parcelable's creator by the name CREATOR, so this companion object must
    // keep that name.
    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location = Location(parcel)

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }
}
