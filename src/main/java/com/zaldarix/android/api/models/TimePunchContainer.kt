/*
 * Carries one time punch with its optional location, department, role, user and shift records and
 * its list of breaks, filled from JSON by Gson through the field annotations. As a Parcelable,
 * writeToParcel writes the fields in a fixed order and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TimePunchContainer(
    @SerializedName("time_punch")
    val timePunch: TimePunch = TimePunch(),

    @SerializedName("location")
    val location: Location? = null,

    @SerializedName("department")
    val department: Department? = null,

    @SerializedName("role")
    val role: Role? = null,

    @SerializedName("user")
    val user: User? = null,

    @SerializedName("shift")
    val shift: Shift? = null,

    @SerializedName("time_punch_break")
    val breaks: List<TimePunchBreak> = emptyList()
) : Parcelable {

    /**
     * Reads in the order writeToParcel wrote; the time punch and the break list must come back
     * non-null or the !! throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(TimePunch::class.java.classLoader)!!,
        parcel.readParcelable(Location::class.java.classLoader),
        parcel.readParcelable(Department::class.java.classLoader),
        parcel.readParcelable(Role::class.java.classLoader),
        parcel.readParcelable(User::class.java.classLoader),
        parcel.readParcelable(Shift::class.java.classLoader),
        parcel.createTypedArrayList(TimePunchBreak.CREATOR)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(timePunch, flags)
        parcel.writeParcelable(location, flags)
        parcel.writeParcelable(department, flags)
        parcel.writeParcelable(role, flags)
        parcel.writeParcelable(user, flags)
        parcel.writeParcelable(shift, flags)
        // Breaks go last, as a count followed by each break, which createTypedArrayList above
        // reads back.
        parcel.writeTypedList(breaks)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimePunchContainer> {
        override fun createFromParcel(parcel: Parcel): TimePunchContainer {
            return TimePunchContainer(parcel)
        }

        override fun newArray(size: Int): Array<TimePunchContainer?> {
            return arrayOfNulls(size)
        }
    }
}
