/*
 * Gson request body nesting the punch id inside a time_punch object next to force_approve.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

class ApproveTimePunchRequest(
        timePunchId: Int,
        @SerializedName("force_approve") val forceApprove: Boolean = false
) {
    /**
     * timePunchId is only a constructor parameter, so it is sent solely through this map, e.g. 7
     * becomes {"id":7}.
     */
    @SerializedName("time_punch") val timePunch = mapOf("id" to timePunchId)
}
