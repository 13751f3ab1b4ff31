/*
 * Describes one shift in the schedule overview by its id and the location, department and role it
 * belongs to. It is read from JSON and carried between components as a Parcelable, so the
 * secondary constructor and writeToParcel must stay in step.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ScheduleOverviewShift(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("location_id") val locationId: Int = 0,
    @SerializedName("department_id") val departmentId: Int = 0,
    @SerializedName("role_id") val roleId: Int = 0
) : Parcelable {

    /**
     * The four readInt calls map by position to id, locationId, departmentId and roleId. Because
     * every field is an Int, reordering here or in writeToParcel swaps values without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(locationId)
        parcel.writeInt(departmentId)
        parcel.writeInt(roleId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduleOverviewShift> {
        override fun createFromParcel(parcel: Parcel): ScheduleOverviewShift {
            return ScheduleOverviewShift(parcel)
        }

        override fun newArray(size: Int): Array<ScheduleOverviewShift?> {
            return arrayOfNulls(size)
        }
    }
}
