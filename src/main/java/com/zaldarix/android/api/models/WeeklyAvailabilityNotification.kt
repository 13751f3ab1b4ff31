package com.zaldarix.android.api.models

/**
 * Notification that a weekly availability was approved or declined.
 */
class WeeklyAvailabilityNotification : Notification()
