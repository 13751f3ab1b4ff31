/*
 * Carries five string resource ids for the punch pad screen between activities as a Parcelable.
 */
package com.zaldarix.android.sevenpunches.more.settingspunchpad

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class SettingsPunchPadExtras(
  @StringRes var actionBarTitle: Int,
  @StringRes var punchPadMessage: Int,
  @StringRes var punchPadButton: Int,
  @StringRes var errorTitle: Int,
  @StringRes var errorMessage: Int
) : Parcelable {
  /**
   * No file descriptors are carried, so no content flags are reported.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes the five ids in declaration order. createFromParcel reads them back by position, so
   * both orders must change together.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(actionBarTitle)
    parcel.writeInt(punchPadMessage)
    parcel.writeInt(punchPadButton)
    parcel.writeInt(errorTitle)
    parcel.writeInt(errorMessage)
  }

  companion object CREATOR : Parcelable.Creator<SettingsPunchPadExtras> {
    override fun createFromParcel(parcel: Parcel): SettingsPunchPadExtras {
      return SettingsPunchPadExtras(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
      )
    }

    /**
     * Used by the framework when it unparcels arrays, and every entry starts out null.
     */
    override fun newArray(size: Int): Array<SettingsPunchPadExtras?> {
      return arrayOfNulls(size)
    }
  }
}
