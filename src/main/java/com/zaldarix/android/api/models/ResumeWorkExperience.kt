/*
 * Holds one job entry from a resume, decoded from JSON through Gson keys and passed between
 * Android components as a Parcelable. The parcel constructor must read company, role and duration
 * in the same order that writeToParcel writes them.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.ResumeWorkExperienceDuration

data class ResumeWorkExperience(
    @field:SerializedName("company_name")
    val company: String = "",
    @field:SerializedName("role")
    val role: String = "",
    @field:SerializedName("duration")
    val duration: ResumeWorkExperienceDuration = ResumeWorkExperienceDuration.UNKNOWN
) : Parcelable {

    /**
     * Rebuilds the entry from a parcel. A null string read here would throw, but writeToParcel
     * always writes the two non-null strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<ResumeWorkExperienceDuration>(ResumeWorkExperienceDuration::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(company)
        parcel.writeString(role)
        parcel.writeParcelable(duration, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResumeWorkExperience> {
        override fun createFromParcel(parcel: Parcel): ResumeWorkExperience {
            return ResumeWorkExperience(parcel)
        }

        override fun newArray(size: Int): Array<ResumeWorkExperience?> {
            return arrayOfNulls(size)
        }
    }
}
