/*
 * Carries a company's time-off settings, filled by Gson: a request-comment flag, the notice in
 * days and a list of TimeOffCategory entries. It can also cross an Android Parcel, where the
 * constructor reads an int, a byte, an int and a typed list in exactly the order that
 * writeToParcel writes them.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TimeOffSettings(
    @SerializedName("company_id") val companyId: Int = 0,
    @SerializedName("time_off_request_comment") val timeOffRequestComment: Boolean = false,
    @SerializedName("time_off_request_notice") val timeOffRequestNoticeDays: Int = 0,
    @SerializedName("categories") val categories: List<TimeOffCategory> = emptyList()
) : Parcelable {

    /**
     * Any non-zero byte reads back as true; the !! throws if createTypedArrayList returns null.
     */
    constructor(parcel: Parcel) : this(
        companyId = parcel.readInt(),
        timeOffRequestComment = parcel.readByte() != 0.toByte(),
        timeOffRequestNoticeDays = parcel.readInt(),
        categories = parcel.createTypedArrayList(TimeOffCategory.CREATOR)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(companyId)
        // Writes 1 for true and 0 for false, which the constructor decodes by comparing with zero.
        parcel.writeByte((if (timeOffRequestComment) 1 else 0).toByte())
        parcel.writeInt(timeOffRequestNoticeDays)
        parcel.writeTypedList(categories)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeOffSettings> {
        override fun createFromParcel(parcel: Parcel): TimeOffSettings {
            return TimeOffSettings(parcel)
        }

        override fun newArray(size: Int): Array<TimeOffSettings?> {
            return arrayOfNulls(size)
        }
    }
}
