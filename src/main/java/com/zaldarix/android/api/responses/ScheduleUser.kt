package com.zaldarix.android.api.responses

/**
 * A user of the weekly schedule.
 */
class ScheduleUser
