/*
 * Describes one offer within a shift trade: its offer type, company, the traded shift, and the
 * users it is offered to and by, each mapped by Gson from a snake_case JSON key.
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.ShiftPoolV2OfferType
import java.util.UUID

data class ShiftTradeOffer(
    @SerializedName("uuid") val uuid: UUID,
    @SerializedName("type") val type: ShiftPoolV2OfferType,
    @SerializedName("company_id") val companyId: Int,
    @SerializedName("trade_shift_id") val tradeShiftId: Int,
    @SerializedName("offer_to_user_id") val offerToUserId: Int,
    @SerializedName("offered_by_user_id") val offerByUserId: Int
)
