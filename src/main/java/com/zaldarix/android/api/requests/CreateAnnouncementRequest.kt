/*
 * Gson body for creating an announcement: AnnouncementData holds the author, message and optional
 * attachment, and it is sent together with the recipient location, department and role
 * combinations and any roster talk filters.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.models.RosterTalkFilterData

data class CreateAnnouncementRequest(
    @field:SerializedName("announcement")
    private val announcement: AnnouncementData,
    @field:SerializedName("announcement_recipients")
    private val recipients: List<AnnouncementRecipientData>,
    @field:SerializedName("roster_talk_filters")
    private val rosterTalkFilters: List<RosterTalkFilterData>
) {
    /**
     * Each id defaults to 0 and is a non-null Int, so it is always written; an id the caller
     * leaves unset is sent as 0 rather than left out.
     */
    data class AnnouncementRecipientData(
        @field:SerializedName("location_id") val locationId: Int = 0,
        @field:SerializedName("department_id") val departmentId: Int = 0,
        @field:SerializedName("role_id") val roleId: Int = 0)

    class AnnouncementData(
        @field:SerializedName("user_id") private val userId: Int,
        @field:SerializedName("message") private val message: String,
        @field:SerializedName("attachment") private val attachment: AttachmentRequest?,
    )
}
