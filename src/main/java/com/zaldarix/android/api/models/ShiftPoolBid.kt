/*
 * Models a user's bid on a shift pool, linked to it by shiftPoolId. Gson reads it from JSON, and
 * it can be passed between Android components as a Parcelable.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShiftPoolBid(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("shift_pool_id") val shiftPoolId: Int = 0,
    @SerializedName("user_id") val userId: Int = 0
) : Parcelable {

  /**
   * Reads the three ints in the same order writeToParcel writes them: id, then shiftPoolId, then
   * userId.
   */
  constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt()) {}

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeInt(shiftPoolId)
    parcel.writeInt(userId)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ShiftPoolBid> {
    override fun createFromParcel(parcel: Parcel): ShiftPoolBid {
      return ShiftPoolBid(parcel)
    }

    override fun newArray(size: Int): Array<ShiftPoolBid?> {
      return arrayOfNulls(size)
    }
  }
}
