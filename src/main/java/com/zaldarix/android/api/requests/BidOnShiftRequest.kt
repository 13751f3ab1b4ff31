/*
 * Gson request body naming a shift pool id and a user id.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class BidOnShiftRequest(
    @SerializedName("shift_pool_id") val shiftPoolId: Int,
    @SerializedName("user_id") val userId: Int
)
