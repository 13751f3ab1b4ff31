/*
 * Holds an attestation id and its per-entry AttestationContent list, mapped by Gson from "id" and
 * "contents". Parceling writes the id and then the typed list, and the Parcel constructor reads
 * them back in that order.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Attestation(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("contents") val contents: List<AttestationContent> = emptyList()
) : Parcelable {
    /**
     * createTypedArrayList rebuilds each element through AttestationContent.CREATOR, and !! throws
     * if the list comes back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.createTypedArrayList(AttestationContent)!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeTypedList(contents)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attestation> {
        override fun createFromParcel(parcel: Parcel): Attestation {
            return Attestation(parcel)
        }

        override fun newArray(size: Int): Array<Attestation?> {
            return arrayOfNulls(size)
        }
    }

}
