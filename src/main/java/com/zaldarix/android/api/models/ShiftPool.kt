/*
 * Models one shift pool offer as the API sends it. Gson fills each field from its snake_case JSON
 * key. The Parcelable methods let the object be passed in a Bundle or an Intent. The parcel
 * constructor reads the fields in exactly the order that writeToParcel writes them, so the two
 * must always change together.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.ShiftPoolOfferType

data class ShiftPool(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("shift_id") val shiftId: Int = 0,
    @SerializedName("initiating_user_id") val initiatingUserId: Int = 0,
    @SerializedName("taking_user_id") val takingUserId: Int = 0,
    @SerializedName("offer_type") val offerType: ShiftPoolOfferType = ShiftPoolOfferType.UNKNOWN,
    @SerializedName("offer_id") val offerId: Int = 0,
    @SerializedName("comments") val comments: String = "",
    @SerializedName("deleted") val isDeleted: Boolean = false,
    @SerializedName("taking_shift_id") val takingShiftId: Int = 0,
    @SerializedName("location_id") val locationId: Int = 0
) : Parcelable {
    /**
     * The parcel holds no field tags, so adding, removing or reordering a read here without the
     * same change in writeToParcel shifts every later value. The !! on offerType and on comments
     * throws if the parcel holds null in either place.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(ShiftPoolOfferType::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(shiftId)
        parcel.writeInt(initiatingUserId)
        parcel.writeInt(takingUserId)
        parcel.writeParcelable(offerType, flags)
        parcel.writeInt(offerId)
        parcel.writeString(comments)
        // The boolean goes out as a byte, 1 for true and 0 for false. The constructor maps any
        // nonzero byte back to true.
        parcel.writeByte(if (isDeleted) 1 else 0)
        parcel.writeInt(takingShiftId)
        parcel.writeInt(locationId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShiftPool> {
        override fun createFromParcel(parcel: Parcel): ShiftPool {
            return ShiftPool(parcel)
        }

        override fun newArray(size: Int): Array<ShiftPool?> {
            return arrayOfNulls(size)
        }
    }

}
