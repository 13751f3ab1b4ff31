/*
 * Maps resume role strings from the API to constants and passes them through a Parcel as that
 * string, which fromApiValue reads back.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

enum class ResumeRole(val apiValue: String) : Parcelable {

    BARBACK("barback"),
    BARISTA("barista"),
    BARTENDER("bartender"),
    CASHIER("cashier"),
    CATERING("catering"),
    CHEF("chef"),
    COOK("cook"),
    LINE_COOK("line_cook"),
    PREP_COOK("prep_cook"),
    CREW_MEMBER("crew_member"),
    DISHWASHER("dishwasher"),
    DRIVER("driver"),
    EXPO("expo"),
    FOOD_RUNNER("food_runner"),
    HOST("host"),
    MANAGER("manager"),
    SERVER("server"),
    SUPERVISOR("supervisor"),
    OTHER("other"),
    UNKNOWN("unknown"),
    ;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResumeRole> {
            // readString()!! throws if the parcel holds null at this position.
            override fun createFromParcel(parcel: Parcel): ResumeRole = fromApiValue(parcel.readString()!!)

            override fun newArray(size: Int): Array<ResumeRole?> = arrayOfNulls(size)
        }

        fun fromApiValue(apiValue: String): ResumeRole {
            // singleOrNull returns null when no constant matches or more than one does. Every
            // apiValue here is distinct, so only an unmatched string such as "Line_cook" or "line
            // cook" falls back to UNKNOWN.
            return values().singleOrNull { it.apiValue == apiValue } ?: UNKNOWN
        }
    }
}
