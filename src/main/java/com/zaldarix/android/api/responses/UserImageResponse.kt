/*
 * Gson model wrapping the ImageUser read from the "user" key.
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName

data class UserImageResponse (
    @SerializedName("user")
    val user: ImageUser
)
