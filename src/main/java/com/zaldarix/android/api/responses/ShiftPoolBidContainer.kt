/*
 * Wraps one shift pool bid, which Gson reads from the "shift_pool_bid" key.
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.models.ShiftPoolBid

data class ShiftPoolBidContainer(
    @SerializedName("shift_pool_bid") val shiftPoolBid: ShiftPoolBid
)
