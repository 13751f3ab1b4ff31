/*
 * Gson body proposing a trade of one shift, with comments and the list of CreateShiftTradeOffer
 * entries offered for it.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

class CreateShiftTradeRequest(
    @field:SerializedName("shift_id")
    val shiftId: Int,
    @field:SerializedName("comments")
    val comments: String,
    @field:SerializedName("offers")
    val offers: List<CreateShiftTradeOffer>
)
