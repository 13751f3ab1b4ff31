/*
 * Models a time punch that Gson maps from the JSON keys named in each SerializedName, and that
 * Android components can pass to each other as a Parcel. The Parcel constructor must read the
 * thirteen fields in the same order and with the same types that writeToParcel writes them.
 * CREATOR sends every unparcel request to that constructor, so the three must change together.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.utils.readLocalDateTime
import com.zaldarix.android.api.utils.writeLocalDateTime
import org.threeten.bp.LocalDateTime

data class TimePunch(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("shift_id")
    val shiftId: Int = 0,

    @SerializedName("user_id")
    var userId: Int = 0,

    @SerializedName("location_id")
    var locationId: Int = 0,

    @SerializedName("department_id")
    var departmentId: Int = 0,

    @SerializedName("role_id")
    var roleId: Int = 0,

    @SerializedName("approved")
    var isApproved: Boolean = false,

    @SerializedName("clocked_in")
    var clockInTime: LocalDateTime = LocalDateTime.MIN,

    @SerializedName("clocked_out")
    var clockOutTime: LocalDateTime? = null,

    @SerializedName("notes")
    var notes: String = "",

    @SerializedName("editable_punch")
    val isEditable: Boolean = false,

    @SerializedName("tips")
    var tips: Double = 0.0,

    @SerializedName("created")
    val createdAt: LocalDateTime = LocalDateTime.MIN
) : Parcelable {

    /**
     * Reads each field in the exact order writeToParcel writes it. The !! on clock-in time, notes
     * and creation time makes a null read throw instead of building a punch with null there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readLocalDateTime()!!,
        parcel.readLocalDateTime(),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readDouble(),
        parcel.readLocalDateTime()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(shiftId)
        parcel.writeInt(userId)
        parcel.writeInt(locationId)
        parcel.writeInt(departmentId)
        parcel.writeInt(roleId)
        // Booleans travel as one byte, 1 or 0, and the constructor reads any nonzero byte back as
        // true.
        parcel.writeByte(if (isApproved) 1 else 0)
        parcel.writeLocalDateTime(clockInTime)
        // Clock-out time is the only nullable date here, and the constructor reads it without !!.
        parcel.writeLocalDateTime(clockOutTime)
        parcel.writeString(notes)
        parcel.writeByte(if (isEditable) 1 else 0)
        parcel.writeDouble(tips)
        parcel.writeLocalDateTime(createdAt)
    }

    /**
     * Zero reports that the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimePunch> {
        override fun createFromParcel(parcel: Parcel): TimePunch {
            return TimePunch(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<TimePunch?> {
            return arrayOfNulls(size)
        }
    }
}
