/*
 * A location id, optional latitude and longitude kept as strings, and a radius, mapped by Gson and
 * parcelled through CREATOR. Unlike Department or Feature, the strings here are nullable and are
 * read back without !!.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The geofence of one location; a location without coordinates has none set.
 */
data class GeofenceData(
    @SerializedName("location_id") val locationId: Int = 0,
    @SerializedName("latitude") val latitude: String? = null,
    @SerializedName("longitude") val longitude: String? = null,
    @SerializedName("radius") val radius: Float = 0f
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(locationId)
        // Parcel.writeString accepts null and readString then returns null, so a geofence with no
        // coordinates comes back with both still null. The float radius follows the two strings.
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeFloat(radius)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeofenceData> {
        override fun createFromParcel(parcel: Parcel): GeofenceData {
            return GeofenceData(parcel)
        }

        override fun newArray(size: Int): Array<GeofenceData?> {
            return arrayOfNulls(size)
        }
    }
}
