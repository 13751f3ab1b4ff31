package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.ShiftPoolOfferType
import com.zaldarix.android.api.enums.ShiftStatus

/**
 * Offers a shift with a pool offer type and status. Comments and idsToOfferTo are optional;
 * idsToOfferTo is a single string sent under "offer_id".
 */
data class ShiftOfferUpRequest(
    @SerializedName("shift_id") val shiftId: Int,
    @SerializedName("offer_type") val offerType: ShiftPoolOfferType,
    @SerializedName("status") val status: ShiftStatus,
    @SerializedName("comments") val comments: String? = null,
    @SerializedName("offer_id") val idsToOfferTo: String? = null
)
