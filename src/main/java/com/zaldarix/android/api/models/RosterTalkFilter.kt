/*
 * Holds filter criteria for a location, with an optional department and role, a status and a date.
 * If no values are given, status is UNKNOWN and date is LocalDate.MIN. The nullable ids go through
 * writeValue/readValue so that null survives a round trip. Status is parcelled as a nested
 * Parcelable, and the date goes through the readLocalDate and writeLocalDate helpers.
 */
package com.zaldarix.android.api.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.RosterTalkStatus
import com.zaldarix.android.api.utils.readLocalDate
import com.zaldarix.android.api.utils.writeLocalDate

import org.threeten.bp.LocalDate

/**
 * Represents a RosterTalkFilter
 */
@SuppressLint("ParcelCreator")
data class RosterTalkFilter (
        /** The Id of the Location to filter. */
        @SerializedName("location_id")
        val locationId: Int = 0,

        /** The Id of the Department to filter. */
        @SerializedName("department_id")
        val departmentId: Int? = null,

        /** The Id of the Role to filter. */
        @SerializedName("role_id")
        val roleId: Int? = null,

        /** The roster talk status. */
        @SerializedName("status")
        val status: RosterTalkStatus = RosterTalkStatus.UNKNOWN,

        /** The date to filter. */
        @SerializedName("date")
        val date: LocalDate = LocalDate.MIN
) : Parcelable {

        /**
         * readValue gives back null for ids that were written as null, and as? Int keeps them
         * nullable. The !! on status and date throws NullPointerException if either read returns
         * null.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readValue(Int::class.java.classLoader) as? Int,
                parcel.readValue(Int::class.java.classLoader) as? Int,
                parcel.readParcelable(RosterTalkStatus::class.java.classLoader)!!,
                parcel.readLocalDate()!!) {
        }

        /**
         * The ids use writeValue rather than writeInt. writeValue tags each value with its type,
         * so a null id can still be written, while writeInt has no way to record null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(locationId)
                parcel.writeValue(departmentId)
                parcel.writeValue(roleId)
                parcel.writeParcelable(status, flags)
                parcel.writeLocalDate(date)
        }

        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Android reads this companion's CREATOR field when it rebuilds a RosterTalkFilter from a
         * parcel.
         */
        companion object CREATOR : Parcelable.Creator<RosterTalkFilter> {
                override fun createFromParcel(parcel: Parcel): RosterTalkFilter {
                        return RosterTalkFilter(parcel)
                }

                /**
                 * Returns an array of the requested size with every slot null.
                 */
                override fun newArray(size: Int): Array<RosterTalkFilter?> {
                        return arrayOfNulls(size)
                }
        }
}
