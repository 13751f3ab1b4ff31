/*
 * Ties a location to an integration settings id and an IntegrationType, mapped by Gson and
 * parcelled through CREATOR. A missing "type" key keeps IntegrationType.UNKNOWN. In the API Gson
 * instances, the type goes through IntegrationTypeConverter.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.IntegrationType

/**
 * A third-party integration set up for one location.
 */
data class Integration(
    @SerializedName("location_id") val locationId: Int = 0,
    @SerializedName("settings_id") val settingsId: Int = 0,
    @SerializedName("type") val type: IntegrationType = IntegrationType.UNKNOWN
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable<IntegrationType>(IntegrationType::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(locationId)
        parcel.writeInt(settingsId)
        // writeParcelable records the enum's class name before its contents. The constructor's
        // readParcelable resolves it with IntegrationType's class loader, and !! throws if it
        // comes back null. The two ints must stay ahead of it in both methods.
        parcel.writeParcelable(type, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Integration> {
        override fun createFromParcel(parcel: Parcel): Integration {
            return Integration(parcel)
        }

        override fun newArray(size: Int): Array<Integration?> {
            return arrayOfNulls(size)
        }
    }
}
