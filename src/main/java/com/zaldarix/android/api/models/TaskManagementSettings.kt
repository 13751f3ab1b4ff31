/*
 * Holds two task-management flags, read from JSON by Gson and passed between Android components as
 * a Parcelable. The Parcel constructor must read fields in the same order that writeToParcel
 * writes them.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TaskManagementSettings(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("can_use_task_management") val canUseTaskManagement: Boolean
) : Parcelable {
    /**
     * Reads one byte per flag in the order writeToParcel wrote them, and any non-zero byte counts
     * as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeByte(if (canUseTaskManagement) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static CREATOR when rebuilding a Parcelable, so the companion object
     * takes that name.
     */
    companion object CREATOR : Parcelable.Creator<TaskManagementSettings> {
        override fun createFromParcel(parcel: Parcel): TaskManagementSettings {
            return TaskManagementSettings(parcel)
        }

        override fun newArray(size: Int): Array<TaskManagementSettings?> {
            return arrayOfNulls(size)
        }
    }
}
