/*
 * Bundles a shift with its optional location, user, role, department and station so the whole set
 * can travel through a Parcel. writeToParcel writes the six values in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.zaldarix.android.api.responses

import android.os.Parcel
import android.os.Parcelable
import com.zaldarix.android.api.models.Department
import com.zaldarix.android.api.models.Location
import com.zaldarix.android.api.models.Role
import com.zaldarix.android.api.models.Shift
import com.zaldarix.android.api.models.Station
import com.zaldarix.android.api.models.User

data class ShiftContainer(
    val shift: Shift,
    val location: Location? = null,
    val user: User? = null,
    val role: Role? = null,
    val department: Department? = null,
    val station: Station? = null
) : Parcelable {
    /**
     * Reads the values in exactly the order writeToParcel writes them; the non-null assertion
     * throws if the shift slot reads back null, while the other five may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Shift::class.java.classLoader)!!,
        parcel.readParcelable(Location::class.java.classLoader),
        parcel.readParcelable(User::class.java.classLoader),
        parcel.readParcelable(Role::class.java.classLoader),
        parcel.readParcelable(
            Department::class.java.classLoader
        ),
        parcel.readParcelable(Station::class.java.classLoader)
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeParcelable(shift, flags)
        parcel.writeParcelable(location, flags)
        parcel.writeParcelable(user, flags)
        parcel.writeParcelable(role, flags)
        parcel.writeParcelable(department, flags)
        parcel.writeParcelable(station, flags)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShiftContainer> {
        override fun createFromParcel(parcel: Parcel): ShiftContainer {
            return ShiftContainer(parcel)
        }

        override fun newArray(size: Int): Array<ShiftContainer?> {
            return arrayOfNulls(size)
        }
    }
}
