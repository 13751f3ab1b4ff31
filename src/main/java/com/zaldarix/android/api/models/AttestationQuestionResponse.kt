/*
 * A pair of ids that Gson fills from JSON and Android parcels through CREATOR. Every parameter has
 * a default, so Kotlin emits a no-argument constructor and a missing key leaves that id at 0.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The answer picked for one attestation question.
 */
data class AttestationQuestionResponse(
    @SerializedName("question_id") val questionId: Int = 0,
    @SerializedName("response_id") val responseId: Int = 0
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * questionId goes first. Swapping either the writes or the reads would silently exchange the
     * two ids, since both are ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionId)
        parcel.writeInt(responseId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttestationQuestionResponse> {
        override fun createFromParcel(parcel: Parcel): AttestationQuestionResponse {
            return AttestationQuestionResponse(parcel)
        }

        override fun newArray(size: Int): Array<AttestationQuestionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
