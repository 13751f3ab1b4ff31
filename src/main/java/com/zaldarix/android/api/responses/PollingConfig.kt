/*
 * Holds two integer polling settings, read from the keys "default_polling" and "aggressive".
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName

data class PollingConfig(
    @SerializedName("default_polling") val pollingIntervalSeconds: Int,
    @SerializedName("aggressive") val aggressivePollingIncrementSeconds: Int
)
