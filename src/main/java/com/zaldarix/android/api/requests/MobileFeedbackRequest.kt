/*
 * Gson request body for an email-style feedback message; the email property is serialized under
 * the key from.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class MobileFeedbackRequest(
    @SerializedName("from")
    val email: String,
    @SerializedName("subject")
    val subject: String,
    @SerializedName("body")
    val body: String
)
