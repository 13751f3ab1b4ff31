/*
 * Carries the punch pad's geofencing switch and its geofence list from the API through Gson and
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, and CREATOR is what the framework uses to rebuild instances.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The company's punch pad settings.
 */
data class PunchSettings(
    @SerializedName("geofencing") val hasGeofencing: Boolean = false,
    @SerializedName("geofences") val geofenceDataList: List<GeofenceData> = emptyList()
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(GeofenceData.CREATOR)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag travels as one byte, 1 or 0, and any non-zero byte reads back as true. It is
        // written before the list, so the constructor reads it first.
        parcel.writeByte(if (hasGeofencing) 1 else 0)
        parcel.writeTypedList(geofenceDataList)
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PunchSettings> {
        override fun createFromParcel(parcel: Parcel): PunchSettings {
            return PunchSettings(parcel)
        }

        override fun newArray(size: Int): Array<PunchSettings?> {
            return arrayOfNulls(size)
        }
    }
}
