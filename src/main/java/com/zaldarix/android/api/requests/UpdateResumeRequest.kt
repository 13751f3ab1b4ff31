/*
 * Gson request body for saving a resume. Every field is sent under its snake_case JSON key,
 * including the active flag, both availability flags, and the role and work-experience lists.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.ResumeRole
import com.zaldarix.android.api.models.ResumeWorkExperience

/**
 * Every property is non-null, so a caller must pass empty strings or empty lists for values it
 * does not have.
 */
data class UpdateResumeRequest(
    @SerializedName("active")
    val isActive: Boolean,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("google_place_id")
    val googlePlaceId: String,
    @SerializedName("available_part_time")
    val isAvailablePartTime: Boolean,
    @SerializedName("available_full_time")
    val isAvailableFullTime: Boolean,
    @SerializedName("additional_info")
    val additionalInfo: String,
    @SerializedName("roles")
    val roles: List<ResumeRole>,
    @SerializedName("work_experience")
    val workExperiences: List<ResumeWorkExperience>
)
