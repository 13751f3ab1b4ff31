/*
 * Nine plan feature flags and a based_on string, each from its own JSON key and parcelled through
 * CREATOR. In the API Gson instances the flags, being primitive booleans, go through
 * IntAsBooleanDeserializer. A missing key leaves a flag false or basedOn empty.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The company plan's feature flags, under the keys SevenPlan reads.
 */
data class Plan(
    @SerializedName("feat_events") val hasFeatureEvents: Boolean = false,
    @SerializedName("feat_log_book") val hasFeatureLogBook: Boolean = false,
    @SerializedName("feat_overtime_warnings") val hasFeatureOvertimeWarnings: Boolean = false,
    @SerializedName("feat_shift_pool") val hasFeatureShiftPool: Boolean = false,
    @SerializedName("feat_stations") val hasFeatureStations: Boolean = false,
    @SerializedName("feat_weather_widget") val hasFeatureWeather: Boolean = false,
    @SerializedName("feat_shift_feedback") val hasFeatureShiftFeedback: Boolean = false,
    @SerializedName("feat_shift_notes") val hasFeatureShiftNotes: Boolean = false,
    @SerializedName("feat_task_management") val hasFeatureTaskManagement: Boolean = false,
    @SerializedName("based_on") val basedOn: String = ""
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
        parcel.readString()!!
    )

    /**
     * Writes the nine flags as bytes 1 or 0 in declaration order and then the string, the same
     * sequence the Parcel constructor reads. For example, a plan where only hasFeatureShiftPool is
     * true gives 0,0,0,1,0,0,0,0,0 followed by basedOn.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (hasFeatureEvents) 1 else 0)
        parcel.writeByte(if (hasFeatureLogBook) 1 else 0)
        parcel.writeByte(if (hasFeatureOvertimeWarnings) 1 else 0)
        parcel.writeByte(if (hasFeatureShiftPool) 1 else 0)
        parcel.writeByte(if (hasFeatureStations) 1 else 0)
        parcel.writeByte(if (hasFeatureWeather) 1 else 0)
        parcel.writeByte(if (hasFeatureShiftFeedback) 1 else 0)
        parcel.writeByte(if (hasFeatureShiftNotes) 1 else 0)
        parcel.writeByte(if (hasFeatureTaskManagement) 1 else 0)
        // basedOn comes last and is read back with !!, so a null there throws. A new flag has to
        // sit at the same position relative to it in both methods.
        parcel.writeString(basedOn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Plan> {
        override fun createFromParcel(parcel: Parcel): Plan {
            return Plan(parcel)
        }

        override fun newArray(size: Int): Array<Plan?> {
            return arrayOfNulls(size)
        }
    }
}
