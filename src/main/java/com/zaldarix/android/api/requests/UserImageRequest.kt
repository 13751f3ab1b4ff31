/*
 * Gson body that sends a user id as "id" and an encoded photo string as "photo".
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class UserImageRequest(
    @SerializedName("id")
    private val userId: Int,
    @SerializedName("photo")
    private val encodedImage: String
)
