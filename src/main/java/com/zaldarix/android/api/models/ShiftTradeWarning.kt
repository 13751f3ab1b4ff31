/*
 * Gson model of a shift trade warning: an enum kind plus display title and description text.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.ShiftTradeWarningType

data class ShiftTradeWarning(
    @SerializedName("type") val type:ShiftTradeWarningType,
    @SerializedName("title") val title:String,
    @SerializedName("description") val description:String
)
