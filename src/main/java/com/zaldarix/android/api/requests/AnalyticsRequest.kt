/*
 * Gson request body sending an event name plus a metadata map of mixed values.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class AnalyticsRequest (
        @SerializedName("event_name") val eventName: String,
        @SerializedName("metadata") val metadata: Map<String, Any>
)
