/*
 * A feature name with its on/off flag, mapped by Gson and parcelled through CREATOR. In the API
 * Gson instances, the flag passes through IntAsBooleanDeserializer.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A named feature flag of the company.
 */
data class Feature(
    @SerializedName("name") val name: String = "",
    @SerializedName("enabled") val enabled: Boolean = false
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // The flag travels as a byte 1 or 0, and the Parcel constructor treats any non-zero byte
        // as true, so true becomes 1 and comes back as true.
        parcel.writeByte(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Feature> {
        override fun createFromParcel(parcel: Parcel): Feature {
            return Feature(parcel)
        }

        override fun newArray(size: Int): Array<Feature?> {
            return arrayOfNulls(size)
        }
    }
}
