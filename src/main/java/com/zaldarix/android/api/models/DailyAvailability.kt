package com.zaldarix.android.api.models

import com.zaldarix.android.api.enums.AvailabilityType
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalTime

/**
 * One day's availability, as Availability exposes it per week day.
 */
data class DailyAvailability(
    val dayOfWeek: DayOfWeek,
    val availabilityType: AvailabilityType,
    val from: LocalTime,
    val to: LocalTime,
    val comments: String,
    val reasonId: Int
)
