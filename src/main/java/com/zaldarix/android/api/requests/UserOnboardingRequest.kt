/*
 * Builds the onboarding body. The constructor arguments are passed to a nested OnboardingUser,
 * which Gson writes under the "user" key. One boolean fills seven email-preference flags, so a
 * single choice turns all of them on or off together.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

class UserOnboardingRequest(
    id: Int,
    birthDate: LocalDate?,
    mobilePhone: String?,
    enableEmailNotifications: Boolean
) {
    /**
     * Built once when the request is constructed. A null birth date or phone number is passed
     * through unchanged.
     */
    @SerializedName("user")
    val user: OnboardingUser = OnboardingUser(id, birthDate, mobilePhone, enableEmailNotifications)

    data class OnboardingUser(
        @SerializedName("id")
        val userId: Int,
        @SerializedName("birth_date")
        val birthDate: LocalDate?,
        @SerializedName("mobile_phone")
        val mobilePhone: String?,
        val enableEmailNotifications: Boolean
    ) {
        // Each email_me_* flag below copies enableEmailNotifications once, at construction.
        // Because they are vars, each one can be changed afterwards; for example, all start true
        // and then emailMeMessaging is set to false.
        @SerializedName("email_me_schedules")
        var emailMeSchedules = enableEmailNotifications

        @SerializedName("email_me_shiftpool")
        var emailMeShiftPool = enableEmailNotifications

        @SerializedName("email_me_timeoff_requests")
        var emailMeTimeOff = enableEmailNotifications

        @SerializedName("email_me_availability_changes")
        var emailMeAvailabilityChanges = enableEmailNotifications

        @SerializedName("email_me_shiftpool_requests")
        var emailMeShiftPoolRequests = enableEmailNotifications

        @SerializedName("email_me_new_wall_posts")
        var emailMeMessaging = enableEmailNotifications

        @SerializedName("email_me_logbook_posts")
        var emailMeLogbookPosts = enableEmailNotifications
    }

}
