/*
 * Holds one user's rating and comments for a shift, along with the shift and user themselves, as
 * Gson maps them from JSON keys, and makes that record Parcelable. Nested Shift and User objects
 * are written as their own parcelables. The shift end time goes through the readLocalDateTime and
 * writeLocalDateTime extension helpers. CREATOR rebuilds an instance through the Parcel
 * constructor, whose read order must match writeToParcel exactly.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.utils.readLocalDateTime
import com.zaldarix.android.api.utils.writeLocalDateTime
import org.threeten.bp.LocalDateTime

/**
 * Represents feedback from a user on a shift.
 */
data class ShiftFeedback(

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("group_id")
    val locationId: Int = 0,

    @SerializedName("shift_id")
    val shiftId: Int = 0,

    @SerializedName("user_id")
    val userId: Int = 0,

    @SerializedName("notified")
    val isNotified: Boolean = false,

    @SerializedName("rating")
    val rating: Int? = null,

    @SerializedName("comments")
    val comments: String? = null,

    @SerializedName("shift_end_time")
    val shiftEnd: LocalDateTime = LocalDateTime.now(),

    @SerializedName("dismissed")
    val isDismissed: Boolean = false,

    @SerializedName("shift")
    val shift: Shift = Shift(),

    @SerializedName("user")
    val user: User = User()

) : Parcelable {

    /**
     * Booleans come back from a single byte, so any nonzero byte reads as true. The rating is read
     * back with readValue so that a null rating stays null. The !! on the end time, shift and user
     * throws if those read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readLocalDateTime()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable<Shift>(Shift::class.java.classLoader)!!,
        parcel.readParcelable<User>(User::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(locationId)
        parcel.writeInt(shiftId)
        parcel.writeInt(userId)
        // Parcel has no boolean write here, so the flag is stored as byte 1 or 0.
        parcel.writeByte(if (isNotified) 1 else 0)
        // writeValue is used instead of writeInt because the rating is nullable and writeInt
        // cannot store null.
        parcel.writeValue(rating)
        // comments is nullable, and readString returns the null again, so the constructor has no
        // !! for it.
        parcel.writeString(comments)
        parcel.writeLocalDateTime(shiftEnd)
        parcel.writeByte(if (isDismissed) 1 else 0)
        parcel.writeParcelable(shift, flags)
        parcel.writeParcelable(user, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShiftFeedback> {
        override fun createFromParcel(parcel: Parcel): ShiftFeedback {
            return ShiftFeedback(parcel)
        }

        override fun newArray(size: Int): Array<ShiftFeedback?> {
            return arrayOfNulls(size)
        }
    }
}
