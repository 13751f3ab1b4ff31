/*
 * Wraps the punch id so it is sent as "user" containing "employee_id". The constructor argument is
 * not stored on its own, only inside that map.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

class UpdateUserPunchIdRequest(
    punchId: String
) {
    @SerializedName("user")
    private val user: Map<String, String> = mapOf("employee_id" to punchId)
}
