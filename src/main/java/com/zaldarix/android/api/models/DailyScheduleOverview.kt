package com.zaldarix.android.api.models

/**
 * One day of the schedule overview.
 */
class DailyScheduleOverview
