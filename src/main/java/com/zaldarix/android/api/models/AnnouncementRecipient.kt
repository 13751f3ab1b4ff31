/*
 * Holds who an announcement targets as five integer ids, each read by Gson from the snake_case
 * JSON key in its annotation and defaulting to 0. To pass it as a Parcel, writeToParcel writes the
 * ints and the Parcel constructor reads them back in the same fixed order.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnnouncementRecipient(
        @SerializedName("announcement_id") val announcementId: Int = 0,
        @SerializedName("user_id") val userId: Int = 0,
        @SerializedName("location_id") val locationId: Int = 0,
        @SerializedName("department_id") val departmentId: Int = 0,
        @SerializedName("role_id") val roleId: Int = 0
) : Parcelable {

    /**
     * Reads by position, so this order must match writeToParcel exactly; since every field is an
     * Int, swapping two lines would silently swap ids with no error.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(announcementId)
        parcel.writeInt(userId)
        parcel.writeInt(locationId)
        parcel.writeInt(departmentId)
        parcel.writeInt(roleId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnnouncementRecipient> {
        override fun createFromParcel(parcel: Parcel): AnnouncementRecipient {
            return AnnouncementRecipient(parcel)
        }

        override fun newArray(size: Int): Array<AnnouncementRecipient?> {
            return arrayOfNulls(size)
        }
    }

}
