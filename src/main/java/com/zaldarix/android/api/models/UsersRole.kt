/*
 * Carries a role's id, primary flag, wage and skill level, filled by Gson from the JSON names
 * shown and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor share one field order: int, byte, double, then the SkillLevel parcelable.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.SkillLevel

/**
 * The signed-in user's own settings for a role.
 */
data class UsersRole(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("primary") val primary: Boolean = false,
    @SerializedName("hourly_wage") val hourlyWage: Double = 0.0,
    @SerializedName("skill_level") val skillLevel: SkillLevel = SkillLevel.UNKNOWN
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readDouble(),
        parcel.readParcelable<SkillLevel>(SkillLevel::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeByte(if (primary) 1 else 0)
        parcel.writeDouble(hourlyWage)
        // writeParcelable records SkillLevel's class name ahead of its data, so readParcelable can
        // rebuild it with that class loader. If the read returns null, the constructor's !!
        // throws.
        parcel.writeParcelable(skillLevel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UsersRole> {
        override fun createFromParcel(parcel: Parcel): UsersRole {
            return UsersRole(parcel)
        }

        override fun newArray(size: Int): Array<UsersRole?> {
            return arrayOfNulls(size)
        }
    }
}
