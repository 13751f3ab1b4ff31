/*
 * One offer inside a shift trade request, made up of the offer type, the company id and the shift
 * id offered in trade, serialized by Gson.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.ShiftPoolV2OfferType

class CreateShiftTradeOffer(
    @field:SerializedName("type")
    val type: ShiftPoolV2OfferType,
    @field:SerializedName("company_id")
    val companyId: Int,
    @field:SerializedName("trade_shift_id")
    val tradeShiftId: Int
)
