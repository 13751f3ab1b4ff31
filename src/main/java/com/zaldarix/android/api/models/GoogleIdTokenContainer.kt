/*
 * Wraps a Google ID token under the "id_token" key and parcels it through CREATOR. The token has
 * no default value, so Kotlin generates no no-argument constructor for this class.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Body carrying a Google ID token.
 */
data class GoogleIdTokenContainer(
    @SerializedName("id_token") val googleIdToken: String
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This one string is read back with !! in the Parcel constructor, so a null token throws
        // there.
        parcel.writeString(googleIdToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoogleIdTokenContainer> {
        override fun createFromParcel(parcel: Parcel): GoogleIdTokenContainer {
            return GoogleIdTokenContainer(parcel)
        }

        override fun newArray(size: Int): Array<GoogleIdTokenContainer?> {
            return arrayOfNulls(size)
        }
    }
}
