/*
 * Gson request body for saving a resume: contact details, availability, location, roles, work
 * history and extra notes.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.ResumeRole
import com.zaldarix.android.api.models.ResumeWorkExperience

/**
 * Gson reads the private fields through reflection, so they still serialize, but Kotlin callers
 * can only build this object and cannot read it back. Several JSON keys differ from the property
 * names: mobilePhone goes out as "phone" and moreInfo as "additional_info".
 */
data class SaveResumeRequest(
    @SerializedName("first_name") private val firstName: String,
    @SerializedName("last_name") private val lastName: String,
    @SerializedName("email") private val email: String,
    @SerializedName("phone") private val mobilePhone: String,
    @SerializedName("available_full_time") private val isAvailableFullTime: Boolean,
    @SerializedName("available_part_time") private val isAvailablePartTime: Boolean,
    @SerializedName("city") private val city: String,
    @SerializedName("state") private val state: String,
    @SerializedName("country") private val country: String,
    @SerializedName("google_place_id") private val googlePlaceId: String,
    @SerializedName("roles") private val roles: List<ResumeRole>,
    @SerializedName("work_experience") private val workExperiences: List<ResumeWorkExperience>,
    @SerializedName("additional_info") private val moreInfo: String
)
