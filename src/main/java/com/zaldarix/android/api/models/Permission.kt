/*
 * Twenty-one permission flags, each read from its own JSON key and parcelled through CREATOR.
 * Every property is a non-null Boolean, which compiles to a primitive boolean, so in the API Gson
 * instances each flag is decoded by the IntAsBooleanDeserializer that ZaldaRixGson registers for
 * the primitive type. Parcelling depends on position alone. writeToParcel emits one byte per flag
 * in declaration order, and the Parcel constructor reads them back in that same order into the
 * constructor parameters.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's permission flags, under the keys SevenPermission reads; absent flags are off.
 */
data class Permission(
    @SerializedName("sched_manage") val scheduleManage: Boolean = false,
    @SerializedName("sched_d") val scheduleDelete: Boolean = false,
    @SerializedName("labor_manage") val laborManage: Boolean = false,
    @SerializedName("sales_manage") val salesManage: Boolean = false,
    @SerializedName("templates_manage") val templatesManage: Boolean = false,
    @SerializedName("shiftpool_approve_decline") val shiftPoolApproveDecline: Boolean = false,
    @SerializedName("emp_c") val employeeCreate: Boolean = false,
    @SerializedName("emp_e") val employeeEdit: Boolean = false,
    @SerializedName("emp_d") val employeeDelete: Boolean = false,
    @SerializedName("emp_labor_cost") val viewWages: Boolean = false,
    @SerializedName("timeoff_approve_decline_own") val timeOffApproveDeclineOwn: Boolean = false,
    @SerializedName("timeoff_approve_decline") val timeOffApproveDecline: Boolean = false,
    @SerializedName("timeoff_manage") val timeOffManage: Boolean = false,
    @SerializedName("availability_manage") val availabilityManage: Boolean = false,
    @SerializedName("reports") val runReports: Boolean = false,
    @SerializedName("roles_manage") val rolesManage: Boolean = false,
    @SerializedName("timepunch_crud") val timePunches: Boolean = false,
    @SerializedName("timepunch_crud_self") val timePunchesOwn: Boolean = false,
    @SerializedName("events_manage") val eventsManage: Boolean = false,
    @SerializedName("tasks_manage") val tasksManage: Boolean = false,
    @SerializedName("post_d") val postDelete: Boolean = false
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    // Worked example: a Permission where only viewWages is true writes nine 0 bytes, then 1 for
    // viewWages as the tenth, then eleven more 0 bytes. Reading gives back the same value because
    // the tenth read feeds the tenth parameter. If one write or read were dropped or moved, every
    // later flag would land in the neighbouring field, so timeOffApproveDeclineOwn could take the
    // value of viewWages, and no error would be raised.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (scheduleManage) 1 else 0)
        parcel.writeByte(if (scheduleDelete) 1 else 0)
        parcel.writeByte(if (laborManage) 1 else 0)
        parcel.writeByte(if (salesManage) 1 else 0)
        parcel.writeByte(if (templatesManage) 1 else 0)
        parcel.writeByte(if (shiftPoolApproveDecline) 1 else 0)
        parcel.writeByte(if (employeeCreate) 1 else 0)
        parcel.writeByte(if (employeeEdit) 1 else 0)
        parcel.writeByte(if (employeeDelete) 1 else 0)
        parcel.writeByte(if (viewWages) 1 else 0)
        parcel.writeByte(if (timeOffApproveDeclineOwn) 1 else 0)
        parcel.writeByte(if (timeOffApproveDecline) 1 else 0)
        parcel.writeByte(if (timeOffManage) 1 else 0)
        parcel.writeByte(if (availabilityManage) 1 else 0)
        parcel.writeByte(if (runReports) 1 else 0)
        parcel.writeByte(if (rolesManage) 1 else 0)
        parcel.writeByte(if (timePunches) 1 else 0)
        parcel.writeByte(if (timePunchesOwn) 1 else 0)
        parcel.writeByte(if (eventsManage) 1 else 0)
        parcel.writeByte(if (tasksManage) 1 else 0)
        // postDelete is the last byte. A new flag has to be added as a property, a write and a
        // read at the same position in all three lists.
        parcel.writeByte(if (postDelete) 1 else 0)
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Permission> {
        override fun createFromParcel(parcel: Parcel): Permission {
            return Permission(parcel)
        }

        override fun newArray(size: Int): Array<Permission?> {
            return arrayOfNulls(size)
        }
    }
}
