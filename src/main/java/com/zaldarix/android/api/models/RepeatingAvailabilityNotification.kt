package com.zaldarix.android.api.models

/**
 * Notification that a repeating availability was approved or declined.
 */
class RepeatingAvailabilityNotification : Notification()
