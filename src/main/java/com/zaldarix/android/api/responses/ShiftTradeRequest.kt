/*
 * Shift trade request for one shift, with its status, optional expiry, comments, and attached
 * offers, bids and events, all filled by Gson from JSON.
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.ShiftTradeStatus
import com.zaldarix.android.api.models.ShiftTradeBid
import org.threeten.bp.OffsetDateTime
import java.util.UUID

data class ShiftTradeRequest(
    @SerializedName("uuid") val uuid: UUID,
    @SerializedName("status") val status: ShiftTradeStatus,
    @SerializedName("shift_id") val shiftId: Int,
    @SerializedName("expires_at") val expiresAt: OffsetDateTime?,
    @SerializedName("comments") val comments: String,
    @SerializedName("offers") val offers: List<ShiftTradeOffer>,
    @SerializedName("bids") val bids: List<ShiftTradeBid>,
    @SerializedName("events") val events: List<ShiftTradeEvent>
)
