/*
 * Mutable Gson request body with an id and two passwords, whose defaults allow construction with
 * no arguments before the fields are set.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("current_password") var currentPassword: String = "",
    @SerializedName("new_password") var newPassword: String = "")
