/*
 * Carries the device token whose push notifications should be turned off.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class DisablePushRequest(@SerializedName("device_token") val deviceToken: String)
