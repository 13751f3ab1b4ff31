/*
 * Pairs a TimeOff with an optional User, filled by Gson from the "time_off" and "user" keys, and
 * makes the pair Parcelable so it can be passed through Android parcels.
 */
package com.zaldarix.android.api.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.models.TimeOff
import com.zaldarix.android.api.models.User

data class TimeOffContainer(
        @SerializedName("time_off")
        val timeOff: TimeOff,
        @SerializedName("user")
        val user: User? = null
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them, timeOff then user; the !! throws if
     * timeOff comes back null, while user may be null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(TimeOff::class.java.classLoader)!!,
            parcel.readParcelable(User::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(timeOff, flags)
        parcel.writeParcelable(user, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through this companion, which must be named CREATOR, to rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TimeOffContainer> {
        override fun createFromParcel(parcel: Parcel): TimeOffContainer {
            return TimeOffContainer(parcel)
        }

        override fun newArray(size: Int): Array<TimeOffContainer?> {
            return arrayOfNulls(size)
        }
    }
}
