/*
 * Models one timesheet punch that Gson fills from JSON using the serialized names, and that
 * Android passes between components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and CREATOR builds each instance through that
 * constructor.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.utils.readLocalDateTime
import com.zaldarix.android.api.utils.writeLocalDateTime
import org.threeten.bp.LocalDateTime

data class TimesheetPunch(
    @SerializedName("approved")
    val isApproved: Boolean = false,

    @SerializedName("in")
    val punchInTime: LocalDateTime = LocalDateTime.now(),

    @SerializedName("out")
    val punchOutTime: LocalDateTime? = LocalDateTime.now(),

    @SerializedName("total_hours")
    val totalHours: Double = 0.0,

    @SerializedName("total_labor")
    val totalLabor: Double = 0.0,

    @SerializedName("location_id")
    val locationId: Int = 0,

    @SerializedName("department_id")
    val departmentId: Int = 0,

    @SerializedName("role_id")
    val roleId: Int = 0,

    @SerializedName("breaks")
    val breaks: List<Double> = listOf()
): Parcelable {
    /**
     * Reads the fields back in the order writeToParcel wrote them. The in time is forced non-null
     * with !!, while the out time may be null. Breaks are copied into a fresh ArrayList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readLocalDateTime()!!,
        parcel.readLocalDateTime(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        ArrayList<Double>().also { parcel.readList(it, Double::class.java.classLoader) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stores the Boolean as one byte, 1 or 0. The constructor treats any nonzero byte as true.
        parcel.writeByte(if (isApproved) 1 else 0)
        parcel.writeLocalDateTime(punchInTime)
        parcel.writeLocalDateTime(punchOutTime)
        parcel.writeDouble(totalHours)
        parcel.writeDouble(totalLabor)
        parcel.writeInt(locationId)
        parcel.writeInt(departmentId)
        parcel.writeInt(roleId)
        parcel.writeList(breaks)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android looks for when it
     * recreates a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<TimesheetPunch> {
        override fun createFromParcel(parcel: Parcel): TimesheetPunch {
            return TimesheetPunch(parcel)
        }

        override fun newArray(size: Int): Array<TimesheetPunch?> {
            return arrayOfNulls(size)
        }
    }
}
