/*
 * Gson request body listing announcement IDs to mark read; the defaults give company 0 and an
 * empty list.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class MarkAnnouncementAsReadRequest(
    @SerializedName("company_id")
    val companyId: Int = 0,
    @SerializedName("announcement_ids")
    val announcementIds: List<Int> = listOf()
)
