/*
 * Gson request body pairing a feedback source with a numeric response and comments, which default
 * to 0 and empty.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class FeedbackRequest(
    @SerializedName("name")
    val feedbackSource: String,
    @SerializedName("response")
    var response: Int = 0,
    @SerializedName("comments")
    var comments: String = ""
) {
    object Type {
        /**
         * A fixed source label; feedbackSource is sent under the JSON key name.
         */
        const val APP_RATING = "App Rating"
    }
}
