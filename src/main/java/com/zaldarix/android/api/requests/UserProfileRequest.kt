/*
 * Request body that Gson turns into JSON with a single "user" object, which holds the profile
 * fields under snake_case keys; birthday is the only optional field and defaults to null.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

class UserProfileRequest(
        @SerializedName("user") val user: UserProfile
) {
    data class UserProfile(
            @SerializedName("id") val userId: Int,
            @SerializedName("firstname") val firstName: String,
            @SerializedName("lastname") val lastName: String,
            @SerializedName("mobile_phone") val mobilePhone: String,
            @SerializedName("birth_date") val birthday: LocalDate? = null,
            @SerializedName("email") val email: String
    )
}
