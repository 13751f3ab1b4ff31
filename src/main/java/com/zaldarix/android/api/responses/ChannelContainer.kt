/*
 * Holds a channel together with its optional location, department and role, as read from a JSON
 * response by Gson. The whole bundle can also travel through a Parcel. The secondary constructor
 * reads the four values back in exactly the order writeToParcel writes them, and CREATOR hands
 * that constructor to the framework.
 */
package com.zaldarix.android.api.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.models.Channel
import com.zaldarix.android.api.models.Department
import com.zaldarix.android.api.models.Location
import com.zaldarix.android.api.models.Role

data class ChannelContainer(
    @SerializedName(value = "channel")
    val channel: Channel,
    @SerializedName(value = "location")
    val location: Location? = null,
    @SerializedName(value = "department")
    val department: Department? = null,
    @SerializedName(value = "role")
    val role: Role? = null

) : Parcelable {
    /**
     * The reads must follow the write order channel, location, department, role, and the !! throws
     * if the channel slot comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Channel::class.java.classLoader)!!,
        parcel.readParcelable(Location::class.java.classLoader),
        parcel.readParcelable(Department::class.java.classLoader),
        parcel.readParcelable(Role::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(channel, flags)
        parcel.writeParcelable(location, flags)
        parcel.writeParcelable(department, flags)
        parcel.writeParcelable(role, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChannelContainer> {
        override fun createFromParcel(parcel: Parcel): ChannelContainer {
            return ChannelContainer(parcel)
        }

        override fun newArray(size: Int): Array<ChannelContainer?> {
            return arrayOfNulls(size)
        }
    }

}
