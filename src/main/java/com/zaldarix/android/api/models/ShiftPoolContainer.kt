/*
 * Groups a shift pool with the shift, location, users and bids that come back with it, and parcels
 * each of them as a nested Parcelable. Only shiftPool is required. The other fields may be null
 * when they are missing from the JSON or the parcel.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The location property is filled from the JSON key group.
 */
data class ShiftPoolContainer(
    @SerializedName("shift_pool") val shiftPool: ShiftPool,
    @SerializedName("shift") val shift: Shift? = null,
    @SerializedName("group") val location: Location? = null,
    @SerializedName("initiating_user") val initiatingUser: User? = null,
    @SerializedName("taking_user") val takingUser: User? = null,
    @SerializedName("shift_bids") val shiftBids: List<ShiftBid>? = null
) : Parcelable {
  /**
   * Reads in the same order writeToParcel writes. The !! makes a null shiftPool fail here, while
   * each optional object reads back as null. writeTypedList marks a null list, so
   * createTypedArrayList returns null for it rather than an empty list.
   */
  constructor(parcel: Parcel) : this(
      parcel.readParcelable(ShiftPool::class.java.classLoader)!!,
      parcel.readParcelable<Shift>(Shift::class.java.classLoader),
      parcel.readParcelable<Location>(Location::class.java.classLoader),
      parcel.readParcelable<User>(User::class.java.classLoader),
      parcel.readParcelable<User>(User::class.java.classLoader),
      parcel.createTypedArrayList(ShiftBid.CREATOR)) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(shiftPool, flags)
    parcel.writeParcelable(shift, flags)
    parcel.writeParcelable(location, flags)
    parcel.writeParcelable(initiatingUser, flags)
    parcel.writeParcelable(takingUser, flags)
    parcel.writeTypedList(shiftBids)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ShiftPoolContainer> {
    override fun createFromParcel(parcel: Parcel): ShiftPoolContainer {
      return ShiftPoolContainer(parcel)
    }

    override fun newArray(size: Int): Array<ShiftPoolContainer?> {
      return arrayOfNulls(size)
    }
  }

}
