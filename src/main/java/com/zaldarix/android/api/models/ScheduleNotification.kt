/*
 * Gives schedule notifications a common base. Each subclass supplies a payload that names who
 * published a schedule, for which location and optional department, and the date range it covers.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

abstract class ScheduleNotification : Notification() {

    abstract val payload: SchedulePayload

    /**
     * The defaults apply only when the class is constructed in Kotlin, and it is open so that
     * subclasses can extend it.
     */
    open class SchedulePayload(
        @SerializedName("published_by") val publishedBy: ProfileUser = ProfileUser(),
        @SerializedName("location") val location: String = "",
        @SerializedName("department") val department: String? = null,
        @SerializedName("start_date") val startDate: LocalDate = LocalDate.now(),
        @SerializedName("end_date") val endDate: LocalDate = LocalDate.now()
    )
}
