/*
 * Pairs an event with the list of locations sent under the JSON location key, and can be written
 * to and rebuilt from a Parcel.
 */
package com.zaldarix.android.api.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.models.Event
import com.zaldarix.android.api.models.Location

data class EventContainer(
        @SerializedName(value = "event")
        val event: Event,

        @SerializedName(value = "location")
        val locations: List<Location>? = null
) : Parcelable {
        /**
         * The event is read first and must be non-null, or the !! throws; the list is then rebuilt
         * element by element with Location.CREATOR.
         */
        constructor(parcel: Parcel) : this(
                parcel.readParcelable(Event::class.java.classLoader)!!,
                parcel.createTypedArrayList(Location.CREATOR)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(event, flags)
                // A null list is written as a negative count, which createTypedArrayList turns
                // back into null.
                parcel.writeTypedList(locations)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<EventContainer> {
                override fun createFromParcel(parcel: Parcel): EventContainer {
                        return EventContainer(parcel)
                }

                override fun newArray(size: Int): Array<EventContainer?> {
                        return arrayOfNulls(size)
                }
        }
}
