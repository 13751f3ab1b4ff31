/*
 * Gson model of a signup reply: company, location and user ids, plus a Boolean read from the
 * "dummy_demo_mobile" key.
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName

data class SignupResponse(
    @SerializedName("company_id")
    val companyId: Int,
    @SerializedName("location_id")
    val locationId: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("dummy_demo_mobile")
    val hasDemoModeOption: Boolean
)
