/*
 * Gson request body that sends a company's location, time zone and size during setup; only the
 * street address, time zone and employee count have to be supplied.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.SignupEmployeeCount

/**
 * Location parts and coordinates default to null, and utmSource defaults to the fixed tag
 * "mobile-android-app", so callers usually pass just the three required values.
 */
data class CompanySetupRequest(
    @field:SerializedName("country")
    private val country: String? = null,
    @field:SerializedName("state")
    private val state: String? = null,
    @field:SerializedName("city")
    private val city: String? = null,
    @field:SerializedName("lat")
    private val lat: Double? = null,
    @field:SerializedName("lng")
    private val lng: Double? = null,
    @field:SerializedName("place_id")
    private val placeId: String? = null,
    @field:SerializedName("street_address")
    private val address: String,
    @field:SerializedName("timezone")
    private val timeZone: String,
    @field:SerializedName("employee_count")
    private val employeeCount: SignupEmployeeCount,
    @field:SerializedName("utm_source")
    private val utmSource: String = "mobile-android-app",
)
