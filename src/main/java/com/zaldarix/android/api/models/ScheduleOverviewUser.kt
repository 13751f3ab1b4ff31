/*
 * Models a user in the schedule overview with name, type, email, photo and assigned shifts, parsed
 * from JSON and parcelled for passing between screens. The shift list is written and read inside
 * this user's parcel, and each entry is itself a Parcelable ScheduleOverviewShift.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.UserType

data class ScheduleOverviewUser(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("firstname") val firstName: String = "",
    @SerializedName("lastname") val lastName: String = "",
    @SerializedName("user_type_id") val userType: UserType = UserType.EMPLOYEE,
    @SerializedName("email") val email: String = "",
    @SerializedName("photo") val photoUrl: String = "",
    @SerializedName("shifts") val shifts: List<ScheduleOverviewShift> = ArrayList()
) : Parcelable {

    /**
     * Reads in the exact write order: id, first and last name, user type, email, photo URL, then
     * shifts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(UserType::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<ScheduleOverviewShift>().also {
            parcel.readList(it, ScheduleOverviewShift::class.java.classLoader)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeParcelable(userType, flags)
        parcel.writeString(email)
        parcel.writeString(photoUrl)
        parcel.writeList(shifts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduleOverviewUser> {
        override fun createFromParcel(parcel: Parcel): ScheduleOverviewUser {
            return ScheduleOverviewUser(parcel)
        }

        override fun newArray(size: Int): Array<ScheduleOverviewUser?> {
            return arrayOfNulls(size)
        }
    }
}
