/*
 * Schedule notification for published open shifts. It overrides payload with a Gson-mapped field
 * that defaults to a new SchedulePayload.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName

class OpenShiftsPublishedNotification(
    @SerializedName("payload") override val payload: ScheduleNotification.SchedulePayload = ScheduleNotification.SchedulePayload()
) : ScheduleNotification()
