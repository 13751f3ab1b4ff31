/*
 * Availability record from JSON, with optional user details, that can be passed through an Android
 * Parcel. Each part is nested as its own Parcelable in a fixed order. Only availability is
 * required; both users may be null.
 */
package com.zaldarix.android.api.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.models.Availability
import com.zaldarix.android.api.models.User

data class AvailabilityContainer(
        @SerializedName("availability") val availability: Availability,
        @SerializedName("user") val user: User? = null,
        @SerializedName("status_action_user") val statusActionUser: User? = null
) : Parcelable {
    /**
     * writeParcelable stores null as a marker that readParcelable turns back into null, so the two
     * users round-trip when absent. Availability gets !! because the constructor requires it.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(Availability::class.java.classLoader)!!,
            parcel.readParcelable(User::class.java.classLoader),
            parcel.readParcelable(User::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(availability, flags)
        parcel.writeParcelable(user, flags)
        parcel.writeParcelable(statusActionUser, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvailabilityContainer> {
        override fun createFromParcel(parcel: Parcel): AvailabilityContainer {
            return AvailabilityContainer(parcel)
        }

        override fun newArray(size: Int): Array<AvailabilityContainer?> {
            return arrayOfNulls(size)
        }
    }
}
