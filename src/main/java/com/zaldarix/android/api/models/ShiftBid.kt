/*
 * Holds one bidder's name, photo and shift pool bid as Gson maps them from JSON keys, and makes
 * that bid Parcelable so it can travel between Android components. CREATOR rebuilds an instance
 * through the Parcel constructor, which must mirror writeToParcel.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.interfaces.ProfileInterface

/**
 * Represents a bid for a shift.
 */
data class ShiftBid(

    @SerializedName("id")
    val userId: Int = 0,

    @SerializedName("firstname")
    override val firstName: String = "",

    @SerializedName("lastname")
    override val lastName: String = "",

    @SerializedName("photo")
    override val profileImageUrl: String = "",

    @SerializedName("shift_pool_bid")
    val shiftPoolBid: ShiftPoolBid = ShiftPoolBid()

) : ProfileInterface, Parcelable{

    /**
     * Reads fields in the same order writeToParcel writes them. Each !! throws if a string or the
     * nested ShiftPoolBid comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(ShiftPoolBid::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(profileImageUrl)
        parcel.writeParcelable(shiftPoolBid, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShiftBid> {
        override fun createFromParcel(parcel: Parcel): ShiftBid {
            return ShiftBid(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<ShiftBid?> {
            return arrayOfNulls(size)
        }
    }
}
