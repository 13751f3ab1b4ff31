/*
 * Maps sign-in method strings to enum values and parcels each value as its string.
 */
package com.zaldarix.android.api.enums

import android.os.Parcel
import android.os.Parcelable

/**
 * apiValue is a var on a single shared enum instance, so assigning it changes lookup and parceling
 * for the whole process.
 */
enum class AuthMethods(var apiValue: String) : Parcelable {
    EMAIL_PASSWORD("email_password"),
    GOOGLE("google"),
    APPLE("apple"),
    UNKNOWN("");

    /**
     * The companion itself is the Creator, so Java sees the static CREATOR field that parceling
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<AuthMethods> {
        fun fromApiValue(apiValue: String): AuthMethods =
            values().singleOrNull { it.apiValue == apiValue } ?: UNKNOWN

        override fun createFromParcel(parcel: Parcel): AuthMethods =
            fromApiValue(parcel.readString()!!)
        override fun newArray(size: Int): Array<AuthMethods?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiValue)
    }
}
