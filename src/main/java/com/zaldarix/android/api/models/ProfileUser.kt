package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.interfaces.ProfileInterface

/**
 * The name and image of a user named in a notification.
 */
data class ProfileUser(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("firstname") override val firstName: String = "",
    @SerializedName("lastname") override val lastName: String = "",
    @SerializedName("photo") override val profileImageUrl: String = ""
) : ProfileInterface
