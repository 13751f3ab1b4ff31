/*
 * Holds one user's weekly availability record, mapped from the API's JSON keys, with a type, a
 * start and end time, comments and a reason id for each of the seven days. The per-day getters
 * gather each day's five values into a DailyAvailability, building a new one on every read. The
 * class is Parcelable: the parcel constructor reads values by position in exactly the order
 * writeToParcel writes them. Any field that is added, removed or reordered must therefore change
 * in both places together, or every later value will be read into the wrong property.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.AvailabilityStatus
import com.zaldarix.android.api.enums.AvailabilityType
import com.zaldarix.android.api.utils.readLocalDate
import com.zaldarix.android.api.utils.readLocalTime
import com.zaldarix.android.api.utils.writeLocalDate
import com.zaldarix.android.api.utils.writeLocalTime
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * Each day is stored as five flat properties that mirror JSON keys such as "mon_from", not as a
 * nested object. When an argument is left out, times default to midnight, day types to AVAILABLE
 * and both week dates to LocalDate.now(). That date is evaluated at each construction, so two
 * records built on different days get different defaults.
 */
data class Availability (
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("user_id")
    var userId: Int = 0,

    @SerializedName("repeat")
    var isRepeating: Boolean = false,

    @SerializedName("week")
    var firstDayOfWeek: LocalDate? = LocalDate.now(),

    @SerializedName("week_to")
    var lastDayOfWeek: LocalDate? = LocalDate.now(),

    @SerializedName("status")
    val status: AvailabilityStatus = AvailabilityStatus.UNKNOWN,

    @SerializedName("status_action_message")
    val statusMessage: String = "",

    @SerializedName("mon")
    var mondayAvailabilityType: AvailabilityType = AvailabilityType.AVAILABLE,

    @SerializedName("mon_from")
    var mondayFrom: LocalTime = LocalTime.MIDNIGHT,

    @SerializedName("mon_to")
    var mondayTo: LocalTime = LocalTime.MIDNIGHT,

    @SerializedName("mon_comments")
    var mondayComments: String = "",

    @SerializedName("mon_reason")
    var mondayReasonId: Int = 0,

    @SerializedName("tue")
    var tuesdayAvailabilityType: AvailabilityType = AvailabilityType.AVAILABLE,

    @SerializedName("tue_from")
    var tuesdayFrom: LocalTime = LocalTime.MIDNIGHT,

    @SerializedName("tue_to")
    var tuesdayTo: LocalTime = LocalTime.MIDNIGHT,

    @SerializedName("tue_comments")
    var tuesdayComments: String = "",

    @SerializedName("tue_reason")
    var tuesdayReasonId: Int = 0,

    @SerializedName("wed")
    var wednesdayAvailabilityType: AvailabilityType = AvailabilityType.AVAILABLE,

    @SerializedName("wed_from")
    var wednesdayFrom: LocalTime = LocalTime.MIDNIGHT,

    @SerializedName("wed_to")
    var wednesdayTo: LocalTime = LocalTime.MIDNIGHT,

    @SerializedName("wed_comments")
    var wednesdayComments: String = "",

    @SerializedName("wed_reason")
    var wednesdayReasonId: Int = 0,

    @SerializedName("thu")
    var thursdayAvailabilityType: AvailabilityType = AvailabilityType.AVAILABLE,

    @SerializedName("thu_from")
    var thursdayFrom: LocalTime = LocalTime.MIDNIGHT,

    @SerializedName("thu_to")
    var thursdayTo: LocalTime = LocalTime.MIDNIGHT,

    @SerializedName("thu_comments")
    var thursdayComments: String = "",

    @SerializedName("thu_reason")
    var thursdayReasonId: Int = 0,

    @SerializedName("fri")
    var fridayAvailabilityType: AvailabilityType = AvailabilityType.AVAILABLE,

    @SerializedName("fri_from")
    var fridayFrom: LocalTime = LocalTime.MIDNIGHT,

    @SerializedName("fri_to")
    var fridayTo: LocalTime = LocalTime.MIDNIGHT,

    @SerializedName("fri_comments")
    var fridayComments: String = "",

    @SerializedName("fri_reason")
    var fridayReasonId: Int = 0,

    @SerializedName("sat")
    var saturdayAvailabilityType: AvailabilityType = AvailabilityType.AVAILABLE,

    @SerializedName("sat_from")
    var saturdayFrom: LocalTime = LocalTime.MIDNIGHT,

    @SerializedName("sat_to")
    var saturdayTo: LocalTime = LocalTime.MIDNIGHT,

    @SerializedName("sat_comments")
    var saturdayComments: String = "",

    @SerializedName("sat_reason")
    var saturdayReasonId: Int = 0,

    @SerializedName("sun")
    var sundayAvailabilityType: AvailabilityType = AvailabilityType.AVAILABLE,

    @SerializedName("sun_from")
    var sundayFrom: LocalTime = LocalTime.MIDNIGHT,

    @SerializedName("sun_to")
    var sundayTo: LocalTime = LocalTime.MIDNIGHT,

    @SerializedName("sun_comments")
    var sundayComments: String = "",

    @SerializedName("sun_reason")
    var sundayReasonId: Int = 0

) : Parcelable {
    // The getter has no backing field. Each read builds a fresh DailyAvailability from the current
    // values of the Monday vars, so a change to mondayFrom shows up on the next read. The values
    // are passed by value, so reassigning anything through the returned object does not change
    // these properties.
    val mondayAvailability get() = DailyAvailability(
        DayOfWeek.MONDAY,
        mondayAvailabilityType,
        mondayFrom,
        mondayTo,
        mondayComments,
        mondayReasonId)
    val tuesdayAvailability get() = DailyAvailability(
        DayOfWeek.TUESDAY,
        tuesdayAvailabilityType,
        tuesdayFrom,
        tuesdayTo,
        tuesdayComments,
        tuesdayReasonId)
    val wednesdayAvailability get() = DailyAvailability(
        DayOfWeek.WEDNESDAY,
        wednesdayAvailabilityType,
        wednesdayFrom,
        wednesdayTo,
        wednesdayComments,
        wednesdayReasonId)
    val thursdayAvailability get() = DailyAvailability(
        DayOfWeek.THURSDAY,
        thursdayAvailabilityType,
        thursdayFrom,
        thursdayTo,
        thursdayComments,
        thursdayReasonId)
    val fridayAvailability get() = DailyAvailability(
        DayOfWeek.FRIDAY,
        fridayAvailabilityType,
        fridayFrom,
        fridayTo,
        fridayComments,
        fridayReasonId)
    val saturdayAvailability get() = DailyAvailability(
        DayOfWeek.SATURDAY,
        saturdayAvailabilityType,
        saturdayFrom,
        saturdayTo,
        saturdayComments,
        saturdayReasonId)
    // All seven getters pass their arguments in the same order: the fixed DayOfWeek, then type,
    // from, to, comments and reason id. A new day field needs adding to each getter in that
    // position.
    val sundayAvailability get() = DailyAvailability(
        DayOfWeek.SUNDAY,
        sundayAvailabilityType,
        sundayFrom,
        sundayTo,
        sundayComments,
        sundayReasonId)


    // Values are read back in write order: two ints; one byte, where any nonzero value means true;
    // the two week dates; the status; the status message; then seven blocks of type, from, to,
    // comments and reason. That gives 7 + 7 × 5 = 42 values, one per primary-constructor
    // parameter. The week dates are not asserted because their properties are nullable. Every
    // other object read uses !!, so a null read there throws a NullPointerException and no
    // instance is built.
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte(),
            parcel.readLocalDate(),
            parcel.readLocalDate(),
            parcel.readParcelable(AvailabilityStatus::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readParcelable(AvailabilityType::class.java.classLoader)!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readParcelable(AvailabilityType::class.java.classLoader)!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readParcelable(AvailabilityType::class.java.classLoader)!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readParcelable(AvailabilityType::class.java.classLoader)!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readParcelable(AvailabilityType::class.java.classLoader)!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readParcelable(AvailabilityType::class.java.classLoader)!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readParcelable(AvailabilityType::class.java.classLoader)!!,
            parcel.readLocalTime()!!,
            parcel.readLocalTime()!!,
            parcel.readString()!!,
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(userId)
        // The flag is written as the byte 1 or 0, and the parcel constructor treats any nonzero
        // byte as true.
        parcel.writeByte(if (isRepeating) 1 else 0)
        // Both week dates are nullable properties, so the writeLocalDate helper receives them as
        // they are, null included. The constructor reads them back with readLocalDate, which must
        // keep the same encoding.
        parcel.writeLocalDate(firstDayOfWeek)
        parcel.writeLocalDate(lastDayOfWeek)
        // The status and each day type go through writeParcelable, so those enum types have to be
        // Parcelable. The constructor reads them with their own class's class loader, so the
        // concrete class is found when the parcel is unpacked.
        parcel.writeParcelable(status, flags)
        parcel.writeString(statusMessage)
        // Monday's block begins the seven per-day blocks, which run Monday through Sunday. Each
        // block holds five values in the order type, from, to, comments, reason id, the same order
        // the constructor reads.
        parcel.writeParcelable(mondayAvailabilityType, flags)
        parcel.writeLocalTime(mondayFrom)
        parcel.writeLocalTime(mondayTo)
        parcel.writeString(mondayComments)
        parcel.writeInt(mondayReasonId)
        parcel.writeParcelable(tuesdayAvailabilityType, flags)
        parcel.writeLocalTime(tuesdayFrom)
        parcel.writeLocalTime(tuesdayTo)
        parcel.writeString(tuesdayComments)
        parcel.writeInt(tuesdayReasonId)
        parcel.writeParcelable(wednesdayAvailabilityType, flags)
        parcel.writeLocalTime(wednesdayFrom)
        parcel.writeLocalTime(wednesdayTo)
        parcel.writeString(wednesdayComments)
        parcel.writeInt(wednesdayReasonId)
        parcel.writeParcelable(thursdayAvailabilityType, flags)
        parcel.writeLocalTime(thursdayFrom)
        parcel.writeLocalTime(thursdayTo)
        parcel.writeString(thursdayComments)
        parcel.writeInt(thursdayReasonId)
        parcel.writeParcelable(fridayAvailabilityType, flags)
        parcel.writeLocalTime(fridayFrom)
        parcel.writeLocalTime(fridayTo)
        parcel.writeString(fridayComments)
        parcel.writeInt(fridayReasonId)
        parcel.writeParcelable(saturdayAvailabilityType, flags)
        parcel.writeLocalTime(saturdayFrom)
        parcel.writeLocalTime(saturdayTo)
        parcel.writeString(saturdayComments)
        parcel.writeInt(saturdayReasonId)
        parcel.writeParcelable(sundayAvailabilityType, flags)
        parcel.writeLocalTime(sundayFrom)
        parcel.writeLocalTime(sundayTo)
        parcel.writeString(sundayComments)
        parcel.writeInt(sundayReasonId)
    }

    // Returning 0 marks the parcel as holding no file descriptors, which fits the fields written
    // above: ints, a byte, strings, dates, times and Parcelable enums.
    override fun describeContents(): Int {
        return 0
    }

    // Android's Parcelable mechanism looks up the object named CREATOR to rebuild instances. This
    // companion hands each parcel to the secondary constructor, which does all the reading.
    companion object CREATOR : Parcelable.Creator<Availability> {
        override fun createFromParcel(parcel: Parcel): Availability {
            return Availability(parcel)
        }

        /**
         * The array is sized as requested and every slot is null, which is why the element type is
         * nullable. Parcel fills the slots afterwards when it reads a typed array of Availability.
         */
        override fun newArray(size: Int): Array<Availability?> {
            return arrayOfNulls(size)
        }
    }

}
