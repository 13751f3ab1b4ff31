/*
 * Gson login body; its private fields are still serialized, because Gson reads fields
 * reflectively.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("email")
    private val email: String,
    @SerializedName("password")
    private val password: String
)
