/*
 * Models a break inside a time punch, with a paid flag and a nullable end time, mapped from JSON
 * by Gson and passed between Android components as a Parcel. The Parcel constructor mirrors
 * writeToParcel field for field, so any added field must go into both at the same position.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.utils.readLocalDateTime
import com.zaldarix.android.api.utils.writeLocalDateTime
import org.threeten.bp.LocalDateTime

/**
 * A start time left at its default is the current local time with nanoseconds cleared, so
 * 10:15:30.482 becomes 10:15:30.
 */
data class TimePunchBreak(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("user_id")
    val userId: Int = 0,

    @SerializedName("custom_break_id")
    var customBreakId: Int = 0,

    @SerializedName("paid")
    val isPaid: Boolean = false,

    @SerializedName("in")
    var startTime: LocalDateTime = LocalDateTime.now().withNano(0),

    @SerializedName("out")
    var endTime: LocalDateTime? = null
) : Parcelable {

    /**
     * Must match the write order: three ints, the paid byte, then start and end time. A null start
     * time throws through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readLocalDateTime()!!,
        parcel.readLocalDateTime()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(userId)
        parcel.writeInt(customBreakId)
        parcel.writeByte(if (isPaid) 1 else 0)
        parcel.writeLocalDateTime(startTime)
        parcel.writeLocalDateTime(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimePunchBreak> {
        override fun createFromParcel(parcel: Parcel): TimePunchBreak {
            return TimePunchBreak(parcel)
        }

        override fun newArray(size: Int): Array<TimePunchBreak?> {
            return arrayOfNulls(size)
        }
    }
}
