/*
 * Carries one picture-punch record from JSON through Android Parcels, so it can pass between
 * components. writeToParcel and the Parcel constructor must stay in the same field order.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.PunchType

data class PicturePunchResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("time_punch_id") val punchId: Int,
    @SerializedName("time_punch_break_id") val punchBreakId: Int? = null,
    @SerializedName("time_punch_type") val punchType: PunchType,
    @SerializedName("picture_url") val pictureUrl: String,
): Parcelable {
    /**
     * Reads back in the exact order writeToParcel wrote: id, punchId, break id, type, URL.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readParcelable(PunchType::class.java.classLoader)!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(punchId)
        // writeValue, not writeInt, so a null break id survives the round trip.
        parcel.writeValue(punchBreakId)
        parcel.writeParcelable(punchType, flags)
        parcel.writeString(pictureUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Creator through the static CREATOR field that this named companion
     * produces.
     */
    companion object CREATOR : Parcelable.Creator<PicturePunchResponse> {
        override fun createFromParcel(parcel: Parcel): PicturePunchResponse {
            return PicturePunchResponse(parcel)
        }

        override fun newArray(size: Int): Array<PicturePunchResponse?> {
            return arrayOfNulls(size)
        }
    }
}
