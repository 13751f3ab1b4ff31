/*
 * Sign-up request body that Gson writes with snake_case keys; private fields let Kotlin code build
 * it but not read values back.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

/**
 * Consent defaults to true and extras to a default instance, so eight values are required; phone
 * and country accept null.
 */
data class SignupRequest(
    @SerializedName("email")
    private val email: String,
    @SerializedName("password")
    private val password: String,
    @SerializedName("firstname")
    private val firstName: String,
    @SerializedName("lastname")
    private val lastName: String,
    @SerializedName("mobile_phone")
    private val mobilePhone: String?,
    @SerializedName("company_name")
    private val companyName: String,
    @SerializedName("country")
    private val country: String?,
    @SerializedName("pos")
    private val pos: String,
    @SerializedName("tos_privacy_consent")
    private val tosPrivacyConsent: Boolean = true,
    @SerializedName("extras")
    private val extras: SignupExtras = SignupExtras()
) {

    /**
     * Nested under extras; both fields default to fixed strings.
     */
    data class SignupExtras(
        @SerializedName("form_type")
        private val formType: String = "android-app",
        @SerializedName("utm_source")
        private val utmSource: String = "mobile-android-app"
    )

}
