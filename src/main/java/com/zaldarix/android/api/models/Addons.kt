/*
 * Holds optional add-on details that Gson reads from a JSON object, and carries them through an
 * Android Parcel.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Addons(
    @SerializedName("8") val sevenPunchesAddon: SevenPunchesAddonDetails? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SevenPunchesAddonDetails::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as one nested parcelable so that the Parcel constructor can read it back with the
        // matching class loader; a null add-on round-trips as null.
        parcel.writeParcelable(sevenPunchesAddon, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Addons> {
        override fun createFromParcel(parcel: Parcel): Addons {
            return Addons(parcel)
        }

        override fun newArray(size: Int): Array<Addons?> {
            return arrayOfNulls(size)
        }
    }
}
