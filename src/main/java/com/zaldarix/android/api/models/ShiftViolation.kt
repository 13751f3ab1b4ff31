/*
 * Parcelable shift violation with three string fields, written and read in one fixed order so it
 * can pass between Android components.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShiftViolation(
    @SerializedName("type") val type:String = "",
    @SerializedName("title") val title:String = "",
    @SerializedName("description") val description:String = ""
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them; the !! operator throws if a null string
     * is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, as Android requires; newArray returns null slots for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<ShiftViolation> {
        override fun createFromParcel(parcel: Parcel): ShiftViolation {
            return ShiftViolation(parcel)
        }

        override fun newArray(size: Int): Array<ShiftViolation?> {
            return arrayOfNulls(size)
        }
    }
}
