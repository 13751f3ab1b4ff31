/*
 * Holds a user's notification switches as sixteen Boolean flags. Gson binds each flag to a
 * snake_case JSON key, so the object maps to and from the API's JSON.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so flags can be toggled in place, and the data class's equals and copy
 * cover all sixteen. Some Kotlin names differ from their keys, such as smsMeMessaging for
 * mobile_me_wall_posts.
 */
data class UserNotificationSettings(
    @SerializedName("sms_me_schedules") var smsMeSchedules: Boolean,
    @SerializedName("sms_me_shiftpool") var smsMeShiftPool: Boolean,
    @SerializedName("sms_me_timeoff_requests") var smsMeTimeOffRequests: Boolean,
    @SerializedName("sms_me_global_messages") var smsMeGlobalMessages: Boolean,
    @SerializedName("email_me_schedules") var emailMeSchedules: Boolean,
    @SerializedName("email_me_shiftpool") var emailMeShiftPool: Boolean,
    @SerializedName("email_me_timeoff_requests") var emailMeTimeOff: Boolean,
    @SerializedName("email_me_availability_changes") var emailMeAvailabilityChanges: Boolean,
    @SerializedName("sms_me_shiftpool_requests") var smsMeShiftPoolRequests: Boolean,
    @SerializedName("email_me_shiftpool_requests") var emailMeShiftPoolRequests: Boolean,
    @SerializedName("email_me_new_wall_posts") var emailMeMessaging: Boolean,
    @SerializedName("email_me_logbook_posts") var emailMeLogbookPosts: Boolean,
    @SerializedName("mobile_me_wall_posts") var smsMeMessaging: Boolean,
    @SerializedName("mobile_me_logbook_posts") var smsMeLogbookPosts: Boolean,
    @SerializedName("notify_ot_risk") var notifyOvertimeRisk: Boolean,
    @SerializedName("notify_ot_actual") var notifyOvertimeActual: Boolean,
)
