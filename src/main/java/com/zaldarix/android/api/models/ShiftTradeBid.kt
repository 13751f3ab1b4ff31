/*
 * Pairs a trade bid's UUID with the id of the user who made the bid.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class ShiftTradeBid(
    @SerializedName("uuid") val uuid: UUID,
    @SerializedName("bid_user_id") val userId: Int
)
