/*
 * Gson request body for looking up user IDs, sending a company ID, a list of shift filter entries
 * and a list of custom user IDs.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.models.RosterTalkFilterData

data class FindUserIdsBasedOnShiftRequest(
    @SerializedName("company_id")
    val companyId: Int,
    @SerializedName("shift_filter")
    val rosterTalkFilter: List<RosterTalkFilterData>,
    @SerializedName("custom_user_ids")
    val customUserIds: List<Int>
)
