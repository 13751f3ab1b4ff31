/*
 * Gson request body for a reset by email; company_id is a nullable string that defaults to null.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class PasswordResetRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("company_id")
    val companyId: String? = null
)
