/*
 * Gson body pairing a payroll frequency enum with a threeten LocalDate; auto id assignment stays
 * false unless the caller sets it.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.PayrollFrequency
import org.threeten.bp.LocalDate

data class TimeClockingSetupRequest(
    @SerializedName("payroll_frequency")
    val payrollFrequency: PayrollFrequency,
    @SerializedName("payroll_chosen_date")
    val payrollChosenDate: LocalDate,
    @SerializedName("auto_assign_ids")
    val autoAssignIds: Boolean = false
)
