/*
 * Holds one company's profile, feature flags, subscription state and dates, using the JSON keys
 * named in the SerializedName annotations. It implements Parcelable so it can be passed between
 * Android components. writeToParcel writes every field in a fixed sequence, and the Parcel
 * constructor reads them back in exactly that sequence. CREATOR connects the Android framework to
 * that constructor, so the write and read orders must always be kept in step.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.AccountStatus
import com.zaldarix.android.api.utils.readLocalDateTime
import com.zaldarix.android.api.utils.writeLocalDateTime
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDateTime

/**
 * The JSON key often differs from the Kotlin property name, for example "wall_page" maps to
 * hasMessaging. Default values apply when the class is built in Kotlin without those arguments.
 */
data class Company(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("country")
    val country: String = "",

    @SerializedName("photo")
    val imageUrl: String = "",

    @SerializedName("using_events")
    val hasEvents: Boolean = false,

    @SerializedName("weekly_availability")
    val hasWeeklyAvailability: Boolean = false,

    @SerializedName("employee_availability")
    val hasEmployeeAvailability: Boolean = false,

    @SerializedName("notify_with_shifts")
    val canNotifyWithShifts: Boolean = false,

    @SerializedName("contact_page")
    val hasContacts: Boolean = false,

    @SerializedName("wall_page")
    val hasMessaging: Boolean = false,

    @SerializedName("shift_pool")
    val hasShiftPool: Boolean = false,

    @SerializedName("shift_pool_require_approval")
    val hasShiftPoolRequiresApproval: Boolean = false,

    @SerializedName("shift_splitting")
    val hasShiftSplitting: Boolean = false,

    @SerializedName("private_scheduling")
    val hasPrivateScheduling: Boolean = false,

    @SerializedName("wage_based_roles")
    val hasWageBasedRoles: Boolean = false,

    @SerializedName("start_week_on")
    val startWeekOn: DayOfWeek = DayOfWeek.SUNDAY,

    @SerializedName("ot_alerts")
    val hasOvertimeAlerts: Boolean = false,

    @SerializedName("status")
    val status: AccountStatus = AccountStatus.UNKNOWN,

    @SerializedName("signup_utm_source")
    val signupSource: String? = null,

    @SerializedName("utm_source")
    val utmSource: String? = null,

    @SerializedName("trial")
    val isOnTrial: Boolean = false,

    @SerializedName("active")
    val isActive: Boolean = false,

    @SerializedName("cancelled")
    val isCancelled: Boolean = false,

    @SerializedName("plan_id")
    val planId: String = "",

    @SerializedName("expires")
    val expiresOn: LocalDateTime? = null,

    @SerializedName("created")
    val createdAt: LocalDateTime = LocalDateTime.MIN,

    @SerializedName("has_demo")
    val hasDemo: Boolean = false
) : Parcelable {

    // The check is an exact, case-sensitive match against two fixed strings, so a null or any
    // other signupSource returns false.
    fun didSignUpOnMobile(): Boolean {
        return signupSource == "mobile-ios-app" || signupSource == "mobile-android-app"
    }

    // Reads fields in the same order writeToParcel writes them. Booleans come back from single
    // bytes, and any non-zero byte counts as true. The !! reads assume those values were written
    // non-null, which the non-null property types ensure when writing. signupSource, utmSource and
    // expiresOn may come back null.
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString()!!,
        country = parcel.readString()!!,
        imageUrl = parcel.readString()!!,
        hasEvents = parcel.readByte() != 0.toByte(),
        hasWeeklyAvailability = parcel.readByte() != 0.toByte(),
        hasEmployeeAvailability = parcel.readByte() != 0.toByte(),
        canNotifyWithShifts = parcel.readByte() != 0.toByte(),
        hasContacts = parcel.readByte() != 0.toByte(),
        hasMessaging = parcel.readByte() != 0.toByte(),
        hasShiftPool = parcel.readByte() != 0.toByte(),
        hasShiftPoolRequiresApproval = parcel.readByte() != 0.toByte(),
        hasShiftSplitting = parcel.readByte() != 0.toByte(),
        hasPrivateScheduling = parcel.readByte() != 0.toByte(),
        hasWageBasedRoles = parcel.readByte() != 0.toByte(),
        startWeekOn = DayOfWeek.of(parcel.readInt()),
        hasOvertimeAlerts = parcel.readByte() != 0.toByte(),
        status = parcel.readParcelable(AccountStatus::class.java.classLoader)!!,
        signupSource = parcel.readString(),
        utmSource = parcel.readString(),
        isOnTrial = parcel.readByte() != 0.toByte(),
        isActive = parcel.readByte() != 0.toByte(),
        isCancelled = parcel.readByte() != 0.toByte(),
        planId = parcel.readString()!!,
        expiresOn = parcel.readLocalDateTime(),
        createdAt = parcel.readLocalDateTime()!!,
        hasDemo = parcel.readByte() != 0.toByte()
    )

    // Any new field must be added here and in the Parcel constructor at the same position. If the
    // orders differ, every later read returns the wrong value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(country)
        parcel.writeString(imageUrl)
        parcel.writeByte(if (hasEvents) 1 else 0)
        parcel.writeByte(if (hasWeeklyAvailability) 1 else 0)
        parcel.writeByte(if (hasEmployeeAvailability) 1 else 0)
        parcel.writeByte(if (canNotifyWithShifts) 1 else 0)
        parcel.writeByte(if (hasContacts) 1 else 0)
        parcel.writeByte(if (hasMessaging) 1 else 0)
        parcel.writeByte(if (hasShiftPool) 1 else 0)
        parcel.writeByte(if (hasShiftPoolRequiresApproval) 1 else 0)
        parcel.writeByte(if (hasShiftSplitting) 1 else 0)
        parcel.writeByte(if (hasPrivateScheduling) 1 else 0)
        parcel.writeByte(if (hasWageBasedRoles) 1 else 0)
        // DayOfWeek.value runs from 1 for MONDAY to 7 for SUNDAY. The default SUNDAY is written as
        // 7, and DayOfWeek.of(7) turns it back into SUNDAY. A value outside 1..7 would make
        // DayOfWeek.of throw when reading.
        parcel.writeInt(startWeekOn.value)
        parcel.writeByte(if (hasOvertimeAlerts) 1 else 0)
        // The status is read back with AccountStatus's class loader, so AccountStatus must itself
        // be Parcelable.
        parcel.writeParcelable(status, flags)
        parcel.writeString(signupSource)
        parcel.writeString(utmSource)
        parcel.writeByte(if (isOnTrial) 1 else 0)
        parcel.writeByte(if (isActive) 1 else 0)
        parcel.writeByte(if (isCancelled) 1 else 0)
        parcel.writeString(planId)
        parcel.writeLocalDateTime(expiresOn)
        parcel.writeLocalDateTime(createdAt)
        parcel.writeByte(if (hasDemo) 1 else 0)
    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The companion object is named CREATOR so that it shows up as the static CREATOR field
    // Android looks up when it rebuilds a Company from a Parcel.
    companion object CREATOR : Parcelable.Creator<Company> {
        override fun createFromParcel(parcel: Parcel): Company {
            return Company(parcel)
        }

        /**
         * Android fills the array itself, so it starts as nulls, which is why the element type is
         * nullable.
         */
        override fun newArray(size: Int): Array<Company?> {
            return arrayOfNulls(size)
        }
    }
}
