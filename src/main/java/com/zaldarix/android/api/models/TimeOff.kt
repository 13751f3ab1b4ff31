package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.TimeOffStatus
import com.zaldarix.android.api.utils.readLocalDate
import com.zaldarix.android.api.utils.readLocalTime
import com.zaldarix.android.api.utils.writeLocalDate
import com.zaldarix.android.api.utils.writeLocalTime
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * Time off request as returned by the API and passed between Android components as a Parcelable.
 * Defaults apply to constructor calls that leave fields out. The date defaults are computed from
 * the device clock at construction time.
 */
data class TimeOff constructor(
        /**
         * Identifier for this time off
         */
        @SerializedName("id")
        val id: Int = 0,

        /**
         * Identifier for the user who requested this time off
         */
        @SerializedName("user_id")
        var userId: Int = 0,

        /**
         * The date this time off starts
         */
        @SerializedName("from_date")
        var fromDate: LocalDate = LocalDate.now(),

        /**
         * The date this time off ends
         */
        @SerializedName("to_date")
        var toDate: LocalDate = LocalDate.now(),

        /**
         * Indicates whether or not this time off is a section of the day rather than the whole thing
         */
        @SerializedName("partial")
        var isPartial: Boolean = false,

        /**
         * The time of day this partial time off ends
         * If not a partial time off will be null
         */
        @SerializedName("partial_to")
        var partialToTime: LocalTime? = null,

        /**
         * The time of day this partial time off starts
         * If not a partial time off will be null
         */
        @SerializedName("partial_from")
        var partialFromTime: LocalTime? = null,

        /**
         * Additional comment for this time off
         */
        @SerializedName("comments")
        var comments: String = "",

        /**
         * The status of this time off
         */
        @SerializedName("status")
        val status: TimeOffStatus = TimeOffStatus.PENDING,

        /**
         * Identifier for the user who actioned this time off (approved or denied)
         */
        @SerializedName("status_action_user_id")
        val statusActionUserId: Int = 0,

        /**
         * The message sent to the requestor when the time off was actioned
         */
        @SerializedName("status_action_message")
        val statusActionMessage: String = "",

        /**
         * The amount of time off the user has taken this year in seconds
         */
        @SerializedName("_time_off_taken_this_year_seconds")
        val secondsOffThisYear: Long? = null,

        /**
         * The category of time off
         */
        @SerializedName("category")
        var timeOffCategoryKey: TimeOffCategoryKey = TimeOffCategoryKey.UNKNOWN,

        /**
         * The amount of hours for this time off
         */
        @SerializedName("amount_of_hours")
        val amountOfHours: Float = 0f,

        /**
         * The amount of hours per day that this time off is for.
         *
         * (ex. Jan 1st 2hrs, Jan 2nd 2.5hrs)
         */
        @SerializedName("hours")
        var timeOffHoursPerDay: List<TimeOffHoursPerDay> = emptyList()

) : Parcelable {
    /**
     * Parcelable.Creator the platform needs in order to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TimeOff> {
        override fun createFromParcel(parcel: Parcel): TimeOff {
            return TimeOff(parcel)
        }

        /**
         * Slots start as null and are filled by the platform.
         */
        override fun newArray(size: Int): Array<TimeOff?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel has no field names, so
     * adding, removing or reordering a field on one side only misreads every later value. The
     * non-null assertions throw if the parcel was not written by writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            id = parcel.readInt(),
            userId = parcel.readInt(),
            fromDate = parcel.readLocalDate()!!,
            toDate = parcel.readLocalDate()!!,
            isPartial = parcel.readByte() != 0.toByte(),
            partialToTime = parcel.readLocalTime(),
            partialFromTime = parcel.readLocalTime(),
            comments = parcel.readString()!!,
            status = parcel.readParcelable<TimeOffStatus>(TimeOffStatus::class.java.classLoader)!!,
            statusActionUserId = parcel.readInt(),
            statusActionMessage = parcel.readString()!!,
            secondsOffThisYear = parcel.readValue(Long::class.java.classLoader) as Long?,
            timeOffCategoryKey = parcel.readParcelable<TimeOffCategoryKey>(TimeOffCategoryKey::class.java.classLoader)!!,
            amountOfHours = parcel.readFloat(),
            timeOffHoursPerDay = parcel.createTypedArrayList(TimeOffHoursPerDay.CREATOR)!!
    )

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the Parcel constructor field for field. Flags are passed on to the
     * nested Parcelables (status and category) unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeInt(userId)
            writeLocalDate(fromDate)
            writeLocalDate(toDate)
            // Parcel has no boolean writer here, so the flag is stored as one byte: 1 for true, 0
            // for false. The reader treats any non-zero byte as true.
            writeByte(if (isPartial) 1 else 0)
            // The partial times may be null; writeLocalTime and readLocalTime are used as a pair
            // so null survives the round trip.
            writeLocalTime(partialToTime)
            writeLocalTime(partialFromTime)
            writeString(comments)
            writeParcelable(status, flags)
            writeInt(statusActionUserId)
            writeString(statusActionMessage)
            // writeValue is used instead of writeLong because the value is nullable; readValue
            // returns it as Long? and null stays null.
            writeValue(secondsOffThisYear)
            writeParcelable(timeOffCategoryKey, flags)
            writeFloat(amountOfHours)
            // Pairs with createTypedArrayList(TimeOffHoursPerDay.CREATOR); an empty list
            // round-trips as an empty list.
            writeTypedList(timeOffHoursPerDay)
        }
    }
}
