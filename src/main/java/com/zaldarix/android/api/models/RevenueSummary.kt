/*
 * Holds sales and labor figures as current and past Float pairs. Gson fills them from the
 * snake_case keys in the annotations, and the class is passed between Android components as a
 * Parcelable. Every value defaults to 0f. A Parcel stores values by position and has no keys, so
 * the Parcel constructor and writeToParcel must keep the same field order.
 */
package com.zaldarix.android.api.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Represents a Revenue Summary
 */
@SuppressLint("ParcelCreator")
data class RevenueSummary (

        @SerializedName("current_actual_sales")
        val currentActualSales : Float = 0f,

        @SerializedName("past_actual_sales")
        val pastActualSales : Float = 0f,

        @SerializedName("current_actual_labor")
        val currentActualLabor : Float = 0f,

        @SerializedName("past_actual_labor")
        val pastActualLabor : Float = 0f,

        @SerializedName("current_labor_ratio")
        val currentLaborRatio : Float = 0f,

        @SerializedName("past_labor_ratio")
        val pastLaborRatio : Float = 0f,

        @SerializedName("current_spmh")
        val currentSplh : Float = 0f,

        @SerializedName("past_spmh")
        val pastSplh : Float = 0f
) : Parcelable {

        /**
         * Reads the eight floats in the order writeToParcel writes them. If either side is
         * reordered, nothing fails: the values just land in the wrong properties.
         */
        constructor(parcel: Parcel) : this(
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat()) {
        }

        /**
         * Writes each property as a bare float. The flags are not used because nothing here is a
         * nested Parcelable.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeFloat(currentActualSales)
                parcel.writeFloat(pastActualSales)
                parcel.writeFloat(currentActualLabor)
                parcel.writeFloat(pastActualLabor)
                parcel.writeFloat(currentLaborRatio)
                parcel.writeFloat(pastLaborRatio)
                parcel.writeFloat(currentSplh)
                parcel.writeFloat(pastSplh)
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Android looks up this companion through its required CREATOR field when it restores a
         * RevenueSummary. createFromParcel hands the work to the Parcel constructor.
         */
        companion object CREATOR : Parcelable.Creator<RevenueSummary> {
                override fun createFromParcel(parcel: Parcel): RevenueSummary {
                        return RevenueSummary(parcel)
                }

                /**
                 * Returns an array of the requested size with every slot null.
                 */
                override fun newArray(size: Int): Array<RevenueSummary?> {
                        return arrayOfNulls(size)
                }
        }
}
