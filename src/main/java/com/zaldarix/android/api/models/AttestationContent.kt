/*
 * Carries one language's text of an attestation: question, policy, button label and response
 * choices, read by Gson from snake_case keys and defaulting to empty. It parcels four strings and
 * then the responses, and sits nested inside the Parcel that Attestation writes for its contents.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AttestationContent(
        @SerializedName("language") val language: String = "",
        @SerializedName("question") val question: String = "",
        @SerializedName("policy") val policy: String = "",
        @SerializedName("button_text") val buttonText: String = "",
        @SerializedName("responses") val responses: List<AttestationResponse> = emptyList()
) : Parcelable {
    /**
     * Strings are read in write order and asserted non-null, so a null written for any of them
     * throws NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createTypedArrayList(AttestationResponse)!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(question)
        parcel.writeString(policy)
        parcel.writeString(buttonText)
        // Written last, matching the constructor, which rebuilds each response through
        // AttestationResponse.CREATOR after the four strings.
        parcel.writeTypedList(responses)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttestationContent> {
        override fun createFromParcel(parcel: Parcel): AttestationContent {
            return AttestationContent(parcel)
        }

        override fun newArray(size: Int): Array<AttestationContent?> {
            return arrayOfNulls(size)
        }
    }

}
