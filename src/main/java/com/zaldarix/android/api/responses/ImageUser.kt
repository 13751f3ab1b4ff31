/*
 * Pairs a user id with the photo URL read from the key "photo".
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName

data class ImageUser(
    @SerializedName("id") val id: Int,
    @SerializedName("photo") val photoUrl: String
)
