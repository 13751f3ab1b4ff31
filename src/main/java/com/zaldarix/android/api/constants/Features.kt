/*
 * Holds the string keys the app uses to name features, as compile-time constants so every caller
 * spells a key the same way. Being const val, each value is inlined into the code that reads it.
 */
package com.zaldarix.android.api.constants

object Features {

    const val FEATURE_EMPLOYEE_MANAGE = "mobile_employee_manage"
    const val FEATURE_COMPANY_SETTINGS = "mobile_account_ldr"
    const val FEATURE_7PUNCHES_NATIVE_APP = "mobile_7punches_native_app"
    const val FEATURE_CHATS = "chats"

    /**
     * Constants from here on drop the FEATURE_ prefix, and the key string, not the constant name,
     * is what must match: INTERCOM holds mobile_intercom_chat and CLAIR_INSTANT_PAY holds
     * clair_service_integration.
     */
    const val MOBILE_TASK_ENDTIMES = "mobile_task_endtimes"
    const val MOBILE_7TASKS_IN_7SHIFTS = "mobile_7tasks_in_7shifts"
    const val TASK_COMPLETION_TYPES = "task_completion_types"
    const val MOBILE_SCHEDULE_FILTERS = "mobile_schedule_filters"
    const val MOBILE_SCHEDULE_EMPLOYEE_FILTER = "mobile_schedule_employee_filter"
    const val SHIFT_DETAILS_REWRITE = "mobile_shift_details"
    const val TASK_ASSIGNMENTS = "task_assignments"
    const val MOBILE_EMPLOYEE_REDESIGN = "mobile_employee_redesign"
    const val TASK_PHOTO_COMPLETION_TYPE = "task_photo_completion"
    const val SHIFT_TRADING = "shift_trading"
    const val SHIFT_FEEDBACK = "shift_feedback"
    const val MOBILE_HIRING = "mobile_hiring"
    const val HIRING_OPT_OUT = "hiring_opt_out"
    const val INTERCOM = "mobile_intercom_chat"
    const val MOBILE_7PUNCHES_CHANGE_LOCATION_LOGOUT = "mobile_7punches_change_location_logout"
    const val CLAIR_INSTANT_PAY = "clair_service_integration"
    const val EMERGENCY_CONTACT = "mobile_emergency_contact"
    const val ACCOUNT_WIDE_SHIFT_POOL = "account_wide_shift_pool"
    const val ANNOUNCEMENT_RECEIPTS = "announcement_receipts"
    const val ATTACHMENT_STREAMING = "mobile_attachment_streaming"
}
