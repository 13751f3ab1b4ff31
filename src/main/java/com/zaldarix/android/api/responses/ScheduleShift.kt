package com.zaldarix.android.api.responses

/**
 * A shift of the weekly schedule.
 */
class ScheduleShift
