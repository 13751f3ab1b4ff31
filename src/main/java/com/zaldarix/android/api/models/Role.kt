/*
 * Describes a role: numeric ids, a color string that defaults to "666666", a name and a station
 * count. It can also carry a nested UsersRole, which may be null. The Parcel constructor must read
 * fields in the same order writeToParcel writes them.
 */
package com.zaldarix.android.api.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Represents a Role
 */
@SuppressLint("ParcelCreator")
data class Role (

        @SerializedName("id")
        val id : Int = 0,

        @SerializedName("color")
        val color : String = "666666",

        @SerializedName("name")
        val name : String = "",

        @SerializedName("stations")
        val stations: Int = 0,

        @SerializedName("department_id")
        val departmentId: Int = 0,

        @SerializedName("location_id")
        val locationId: Int = 0,

        @SerializedName("users_role")
        val usersRole: UsersRole? = null
) : Parcelable {

        /**
         * The two readString()!! calls expect strings that were written non-null. color and name
         * are non-nullable, so they always are. If usersRole was written as null, readParcelable
         * returns null.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(UsersRole::class.java.classLoader)) {
        }

        /**
         * Passes flags on to the nested usersRole so it is written under the same conditions.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(id)
                parcel.writeString(color)
                parcel.writeString(name)
                parcel.writeInt(stations)
                parcel.writeInt(departmentId)
                parcel.writeInt(locationId)
                parcel.writeParcelable(usersRole, flags)
        }

        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Android uses this companion as the CREATOR when it turns a parcel back into a Role.
         */
        companion object CREATOR : Parcelable.Creator<Role> {
                override fun createFromParcel(parcel: Parcel): Role {
                        return Role(parcel)
                }

                override fun newArray(size: Int): Array<Role?> {
                        return arrayOfNulls(size)
                }
        }
}
