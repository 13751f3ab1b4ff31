/*
 * Shift holds one scheduled shift, filled by Gson from the JSON keys named in each SerializedName
 * and passed between Android components as a Parcelable. The secondary constructor and
 * writeToParcel must handle the same fields in the same order, and CREATOR rebuilds instances
 * through that constructor. Booleans travel as single bytes, and lastPublished and stationName may
 * be null, while start, end, status, notes and openShiftOfferType are asserted non-null when read
 * back.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.OpenShiftOfferType
import com.zaldarix.android.api.enums.ShiftStatus
import com.zaldarix.android.api.utils.readLocalDateTime
import com.zaldarix.android.api.utils.writeLocalDateTime
import org.threeten.bp.LocalDateTime

data class Shift(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("start")
    var start: LocalDateTime = LocalDateTime.now(),
    @SerializedName("end")
    var end: LocalDateTime = LocalDateTime.now(),
    @SerializedName("close")
    val close: Boolean = false,
    @SerializedName("bd")
    val businessDecline: Boolean = false,
    @SerializedName("open")
    val isOpen: Boolean = false,
    @SerializedName("draft")
    val isDraft: Boolean = true,
    @SerializedName("deleted")
    val isDeleted: Boolean = false,
    @SerializedName("last_published")
    val lastPublished: LocalDateTime? = null,
    @SerializedName("location_id")
    val locationId: Int = 0,
    @SerializedName("role_id")
    val roleId: Int = 0,
    @SerializedName("user_id")
    val userId: Int = 0,
    @SerializedName("department_id")
    val departmentId: Int = 0,
    @SerializedName("status")
    val status: ShiftStatus = ShiftStatus.NONE,
    @SerializedName("notes")
    val notes: String = "",
    @SerializedName("station")
    val station: Int = 0,
    @SerializedName("station_name")
    val stationName: String? = null,
    @SerializedName("open_offer_type")
    val openShiftOfferType: OpenShiftOfferType = OpenShiftOfferType.SINGLE_LOCATION
) : Parcelable {

    // Read order must match writeToParcel
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLocalDateTime()!!,
        parcel.readLocalDateTime()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readLocalDateTime(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable<ShiftStatus>(ShiftStatus::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable<OpenShiftOfferType>(OpenShiftOfferType::class.java.classLoader)!!
    )

    /**
     * Writes every constructor parameter in declaration order, so a new field needs its write and
     * its read at the same position. Booleans become 1 or 0, so isDraft = true writes 1 and reads
     * back as 1 != 0, which is true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLocalDateTime(start)
        parcel.writeLocalDateTime(end)
        parcel.writeByte(if (close) 1 else 0)
        parcel.writeByte(if (businessDecline) 1 else 0)
        parcel.writeByte(if (isOpen) 1 else 0)
        parcel.writeByte(if (isDraft) 1 else 0)
        parcel.writeByte(if (isDeleted) 1 else 0)
        // The constructor reads this value without a non-null assertion, so a null lastPublished
        // survives the round trip.
        parcel.writeLocalDateTime(lastPublished)
        parcel.writeInt(locationId)
        parcel.writeInt(roleId)
        parcel.writeInt(userId)
        parcel.writeInt(departmentId)
        // Status is written as a nested Parcelable with the caller's flags and is read back using
        // ShiftStatus's class loader.
        parcel.writeParcelable(status, flags)
        parcel.writeString(notes)
        parcel.writeInt(station)
        parcel.writeString(stationName)
        parcel.writeParcelable(openShiftOfferType, flags)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcel finds the factory through this companion, which is named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<Shift> {
        override fun createFromParcel(parcel: Parcel): Shift {
            return Shift(parcel)
        }

        /**
         * The array starts with every slot null, and the caller fills the slots.
         */
        override fun newArray(size: Int): Array<Shift?> {
            return arrayOfNulls(size)
        }
    }
}
