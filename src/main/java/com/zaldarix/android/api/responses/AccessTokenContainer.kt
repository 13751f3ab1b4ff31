/*
 * Token response from JSON that can also travel through an Android Parcel. The secondary
 * constructor reads fields in the same order writeToParcel writes them, and CREATOR rebuilds
 * instances from that stream.
 */
package com.zaldarix.android.api.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccessTokenContainer(
        @SerializedName("token_type") val tokenType: String,
        @SerializedName("expires_in") val tokenExpiry: Int,
        @SerializedName("access_token") val accessToken: String,
        @SerializedName("refresh_token") val refreshToken: String
) : Parcelable {

    /**
     * Reads must mirror writeToParcel: string, int, string, string. Any swap shifts every later
     * value, and the non-null assertions throw if a string slot comes back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tokenType)
        parcel.writeInt(tokenExpiry)
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up a static field by that name to
     * unparcel the class.
     */
    companion object CREATOR : Parcelable.Creator<AccessTokenContainer> {
        override fun createFromParcel(parcel: Parcel): AccessTokenContainer {
            return AccessTokenContainer(parcel)
        }

        override fun newArray(size: Int): Array<AccessTokenContainer?> {
            return arrayOfNulls(size)
        }
    }
}
