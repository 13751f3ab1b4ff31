/*
 * An id with its display text, mapped by Gson and parcelled through CREATOR. All parameters have
 * defaults, so a JSON object missing a key yields 0 or an empty string.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One answer that can be picked for an attestation question.
 */
data class AttestationResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("text") val text: String = ""
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Written after the id to match the read order. The Parcel constructor applies !! to the
        // string it reads back, so a null there throws.
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttestationResponse> {
        override fun createFromParcel(parcel: Parcel): AttestationResponse {
            return AttestationResponse(parcel)
        }

        override fun newArray(size: Int): Array<AttestationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
