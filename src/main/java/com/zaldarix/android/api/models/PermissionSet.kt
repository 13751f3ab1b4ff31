/*
 * Gson reads permission flags from JSON into this class, mapping each short wire key onto one
 * Boolean. Every parameter has a default, so Kotlin gives the class a no-argument constructor, and
 * any key missing from the JSON leaves its flag false.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName

/**
 * All flags are private, so code outside the class sees them only through generated members such
 * as toString and equals. For example, the JSON {"emp_c": true} yields EMPLOYEE_CREATE true and
 * every other flag false.
 */
data class PermissionSet(
    @SerializedName(value = "sched_manage") private val SCHEDULE_MANAGE: Boolean = false,
    @SerializedName(value = "sched_d") private val SCHEDULE_DELETE: Boolean = false,
    @SerializedName(value = "labor_manage") private val LABOUR_TARGETS: Boolean = false,
    @SerializedName(value = "sales_manage") private val SALES_PROJECTIONS: Boolean = false,
    @SerializedName(value = "templates_manage") private val TEMPLATES: Boolean = false,
    @SerializedName(value = "shiftpool_approve_decline") private val SHIFTPOOL_APPROVE_DECLINE: Boolean = false,
    @SerializedName(value = "emp_c") private val EMPLOYEE_CREATE: Boolean = false,
    @SerializedName(value = "emp_e") private val EMPLOYEE_EDIT: Boolean = false,
    @SerializedName(value = "emp_d") private val EMPLOYEE_DELETE: Boolean = false,
    @SerializedName(value = "emp_labor_cost") private val VIEW_WAGES: Boolean = false,
    @SerializedName(value = "timeoff_approve_decline_own") private val TIMEOFF_APPROVE_DECLINE_OWN: Boolean = false,
    @SerializedName(value = "timeoff_approve_decline") private val TIMEOFF_APPROVE_DECLINE: Boolean = false,
    @SerializedName(value = "timeoff_manage") private val TIMEOFF_MANAGE: Boolean = false,
    @SerializedName(value = "availability_manage") private val AVAILABILITY_MANAGE: Boolean = false,
    @SerializedName(value = "reports") private val RUN_REPORTS: Boolean = false,
    @SerializedName(value = "roles_manage") private val ROLES_MANAGE: Boolean = false,
    @SerializedName(value = "timepunch_crud") private val TIME_PUNCHES: Boolean = false,
    @SerializedName(value = "timepunch_crud_self") private val TIME_PUNCHES_OWN: Boolean = false,
    @SerializedName(value = "events_manage") private val EVENT_MANAGE: Boolean = false
)
