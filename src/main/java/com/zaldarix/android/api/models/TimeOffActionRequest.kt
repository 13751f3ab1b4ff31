package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName

/**
 * Body sent when a time off request is actioned. The message is nullable and defaults to an empty
 * string.
 */
data class TimeOffActionRequest(

        /**
         * The message sent from the manager back to the requestor about why they did what they did to the time off
         */
        @SerializedName("action_message")
        val timeOffActionMessage: String? = ""
)
