/*
 * Holds one user's profile, settings and account state, filled from JSON through the Gson field
 * names and passed between Android components as a Parcelable. writeToParcel writes the fields in
 * a fixed sequence, and the Parcel constructor reads them back in that same sequence to rebuild an
 * equal object. CREATOR is the entry point the platform calls to unparcel, and it delegates to
 * that constructor. isPrivileged derives a yes/no answer from userType alone.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.AuthMethods
import com.zaldarix.android.api.enums.SkillLevel
import com.zaldarix.android.api.enums.UserType
import com.zaldarix.android.api.enums.WageType
import com.zaldarix.android.api.interfaces.ProfileInterface
import com.zaldarix.android.api.utils.readLocalDate
import com.zaldarix.android.api.utils.readLocalDateTime
import com.zaldarix.android.api.utils.readZonedDateTime
import com.zaldarix.android.api.utils.writeLocalDate
import com.zaldarix.android.api.utils.writeLocalDateTime
import com.zaldarix.android.api.utils.writeZonedDateTime
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * An instance built that way starts with empty strings, zero ids, UNKNOWN enums, null dates,
 * mostly true notification flags and an empty authMethods list.
 */
data class User(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("employee_id")
    var employeeId: String = "",
    @SerializedName("company_id")
    val companyId: Int = 0,
    @SerializedName("skill_level")
    val skillLevel: SkillLevel = SkillLevel.UNKNOWN,
    @SerializedName("max_weekly_hours")
    val maxWeeklyHours: String = "",
    @SerializedName("hourly_wage")
    val hourlyWage: Double = 0.0,
    @SerializedName("user_type_id")
    val userType: UserType = UserType.UNKNOWN,
    @SerializedName("firstname")
    override var firstName: String = "",
    @SerializedName("lastname")
    override var lastName: String = "",
    @SerializedName("home_phone")
    val homePhone: String = "",
    @SerializedName("mobile_phone")
    var mobilePhone: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("photo")
    override var profileImageUrl: String = "",
    @SerializedName("notes")
    val notes: String = "",
    @SerializedName("hire_date")
    val hireDate: LocalDate? = null,
    @SerializedName("birth_date")
    val birthDate: LocalDate? = null,
    @SerializedName("last_login")
    val lastLogin: ZonedDateTime? = null,
    @SerializedName("wage_type")
    val wageType: WageType = WageType.UNKNOWN,
    @SerializedName("address")
    val address: String = "",
    @SerializedName("city")
    val city: String = "",
    @SerializedName("prov_state")
    val provState: String = "",
    @SerializedName("postal_zip")
    val postalZip: String = "",
    @SerializedName("appear_as_employee")
    val appearAsEmployee: Boolean = false,
    @SerializedName("sms_me_schedules")
    var smsMeSchedules: Boolean = true,
    @SerializedName("sms_me_shiftpool")
    var smsMeShiftPool: Boolean = true,
    @SerializedName("sms_me_timeoff_requests")
    var smsMeTimeOffRequests: Boolean = true,
    @SerializedName("sms_me_global_messages")
    var smsMeGlobalMessages: Boolean = true,
    @SerializedName("email_me_schedules")
    var emailMeSchedules: Boolean = true,
    @SerializedName("email_me_shiftpool")
    var emailMeShiftPool: Boolean = true,
    @SerializedName("email_me_timeoff_requests")
    var emailMeTimeOff: Boolean = true,
    @SerializedName("email_me_availability_changes")
    var emailMeAvailabilityChanges: Boolean = true,
    @SerializedName("sms_me_shiftpool_requests")
    var smsMeShiftPoolRequests: Boolean = true,
    @SerializedName("email_me_shiftpool_requests")
    var emailMeShiftPoolRequests: Boolean = true,
    @SerializedName("email_me_new_wall_posts")
    var emailMeMessaging: Boolean = true,
    @SerializedName("email_me_logbook_posts")
    var emailMeLogbookPosts: Boolean = true,
    @SerializedName("sms_me_late_punch_in")
    var smsMeLatePunchIn: Boolean = true,
    @SerializedName("email_me_late_punch_in")
    var emailMeLatePunchIn: Boolean = true,
    @SerializedName("push")
    var pushEnabled: Boolean = false,
    @SerializedName("mobile_me_wall_posts")
    var smsMeMessaging: Boolean = true,
    @SerializedName("mobile_me_logbook_posts")
    var smsMeLogbookPosts: Boolean = false,
    @SerializedName("notify_ot_risk")
    var notifyOvertimeRisk: Boolean = false,
    @SerializedName("notify_ot_actual")
    var notifyOvertimeActual: Boolean = false,
    @SerializedName("invited")
    val invited: LocalDateTime? = null,
    @SerializedName("invite_accepted")
    val inviteAccepted: LocalDateTime? = null,
    @SerializedName("invite_expiry")
    val inviteExpiry: LocalDateTime? = null,
    @SerializedName("referral_code")
    val referralCode: String? = null,

    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("identity_id")
    val identityId: Int? = null,
    @SerializedName("auth_methods")
    val authMethods: List<AuthMethods> = listOf(),
) : ProfileInterface, Parcelable {

    // Reads values positionally, so each read must match the type and position of the
    // corresponding write in writeToParcel. Swapping two adjacent readString calls would silently
    // exchange those fields, and a type mismatch shifts every later read. The !! assertions hold
    // because writeToParcel only writes non-null values for those fields. referralCode, identityId
    // and the date helpers are the nullable exceptions. Booleans come back as true for any nonzero
    // byte.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readParcelable(SkillLevel::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readParcelable(UserType::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLocalDate(),
        parcel.readLocalDate(),
        parcel.readZonedDateTime(),
        parcel.readParcelable(WageType::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readLocalDateTime(),
        parcel.readLocalDateTime(),
        parcel.readLocalDateTime(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.createTypedArrayList(AuthMethods)!!
    ) {
    }

    // Returns true only for the EMPLOYER, MANAGER and ASSISTANT_MANAGER user types. UNKNOWN and
    // every other type give false, so a user whose user_type_id did not map to a known type is
    // treated as unprivileged.
    fun isPrivileged(): Boolean {
        return (userType == UserType.EMPLOYER || userType == UserType.MANAGER || userType == UserType.ASSISTANT_MANAGER)
    }

    // Zero declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Write order is the wire format shared with the Parcel constructor. A new field must be
    // inserted at the same position in both places, or every value after it is read into the wrong
    // parameter.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(employeeId)
        parcel.writeInt(companyId)
        // The three enum fields are written as nested Parcelables, so their types must implement
        // Parcelable themselves. The matching reads pass each enum's class loader.
        parcel.writeParcelable(skillLevel, flags)
        parcel.writeString(maxWeeklyHours)
        parcel.writeDouble(hourlyWage)
        parcel.writeParcelable(userType, flags)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(homePhone)
        parcel.writeString(mobilePhone)
        parcel.writeString(email)
        parcel.writeString(profileImageUrl)
        parcel.writeString(notes)
        // Nullable dates go through the shared extension helpers, which must encode null in a way
        // their read counterparts recognise. That keeps a missing hireDate null after a round
        // trip.
        parcel.writeLocalDate(hireDate)
        parcel.writeLocalDate(birthDate)
        parcel.writeZonedDateTime(lastLogin)
        parcel.writeParcelable(wageType, flags)
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(provState)
        parcel.writeString(postalZip)
        // Each flag takes one byte, 1 for true and 0 for false. For example, the default
        // smsMeLogbookPosts of false writes 0, and the reader's comparison against 0 gives back
        // false.
        parcel.writeByte(if (appearAsEmployee) 1 else 0)
        parcel.writeByte(if (smsMeSchedules) 1 else 0)
        parcel.writeByte(if (smsMeShiftPool) 1 else 0)
        parcel.writeByte(if (smsMeTimeOffRequests) 1 else 0)
        parcel.writeByte(if (smsMeGlobalMessages) 1 else 0)
        parcel.writeByte(if (emailMeSchedules) 1 else 0)
        parcel.writeByte(if (emailMeShiftPool) 1 else 0)
        parcel.writeByte(if (emailMeTimeOff) 1 else 0)
        parcel.writeByte(if (emailMeAvailabilityChanges) 1 else 0)
        parcel.writeByte(if (smsMeShiftPoolRequests) 1 else 0)
        parcel.writeByte(if (emailMeShiftPoolRequests) 1 else 0)
        parcel.writeByte(if (emailMeMessaging) 1 else 0)
        parcel.writeByte(if (emailMeLogbookPosts) 1 else 0)
        parcel.writeByte(if (smsMeLatePunchIn) 1 else 0)
        parcel.writeByte(if (emailMeLatePunchIn) 1 else 0)
        parcel.writeByte(if (pushEnabled) 1 else 0)
        parcel.writeByte(if (smsMeMessaging) 1 else 0)
        parcel.writeByte(if (smsMeLogbookPosts) 1 else 0)
        parcel.writeByte(if (notifyOvertimeRisk) 1 else 0)
        parcel.writeByte(if (notifyOvertimeActual) 1 else 0)
        // The three invite timestamps are LocalDateTime, not ZonedDateTime like lastLogin, so they
        // use the LocalDateTime helper pair.
        parcel.writeLocalDateTime(invited)
        parcel.writeLocalDateTime(inviteAccepted)
        parcel.writeLocalDateTime(inviteExpiry)
        // writeString accepts null, and the reader calls readString without an assertion, so a
        // null referralCode survives the round trip.
        parcel.writeString(referralCode)
        parcel.writeByte(if (active) 1 else 0)
        // writeValue records a type tag before the value, so a null identityId is distinguishable
        // from 0. The reader's readValue cast to Int? depends on that tag.
        parcel.writeValue(identityId)
        // Pairs with createTypedArrayList(AuthMethods) in the reader, which uses the AuthMethods
        // companion as its creator. An empty list comes back as an empty list.
        parcel.writeTypedList(authMethods)
    }

    // Android looks up a static field named CREATOR to unparcel, so this companion is declared
    // under that name.
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // Reading is fully handled by the secondary constructor, so the field order lives only
            // there and in writeToParcel.
            return User(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which the platform populates
         * when unparcelling arrays of users.
         */
        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
