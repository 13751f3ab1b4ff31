/*
 * Models feedback on a shift and performs its network calls. getShiftFeedbacks loads recent
 * feedback for a user with a GET, parses each entry of the response's data array through
 * fromJSONObject, and attaches the list to the response. A caller then sets rating and comments
 * and calls submit, or calls dismiss; both send a PUT through editShiftFeedback to the feedback's
 * id.
 */
package com.zaldarix.android.api.models

import android.util.Log
import com.zaldarix.android.api.ZaldaRixAPI
import com.zaldarix.android.api.enums.ShiftFeedbackRating
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

/**
 * API object for Shift Feedback
 */
data class SevenShiftFeedback(
        val id: Int,
        val shift: SevenShift
): Serializable {
    /**
     * Declared in the body rather than the constructor, so rating and comments are left out of the
     * data class's equals, hashCode, copy and toString.
     */
    var rating: ShiftFeedbackRating = ShiftFeedbackRating.UNKNOWN
    var comments: String = ""

    companion object {
        const val TAG = "SevenShiftFeedback"

        /**
         * Helper to fetch available feedback for a user
         */
        fun getShiftFeedbacks(userId: Int) : SevenResponseObject<SevenShiftFeedback> {
            // Starts as an empty response so the method still returns something if the request
            // itself throws.
            var returnResponse: SevenResponseObject<SevenShiftFeedback> = SevenResponseObject()
            try {
                val api = ZaldaRixAPI.getInstance()
                val url = api.buildURL("/shift_feedback/get_recent", true)

                // Prepare params
                val params = HashMap<String, Any>()
                params["user_id"] = userId

                returnResponse = api.load(url, "GET", params)

                val shiftFeedbacks: ArrayList<SevenShiftFeedback> = ArrayList()

                // Parses the raw response rather than typed data; a missing data array throws
                // JSONException, which the catch below logs.
                val jsonArray = returnResponse.rawResponseObject.getJSONArray("data")
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    shiftFeedbacks.add(fromJSONObject(jsonObject))
                }

                // Attach
                returnResponse.setLoadedObjects(shiftFeedbacks)

                return returnResponse
            } catch (e: JSONException) {
                Log.d(TAG, "Failed to parse shift feedbacks: " + e.message)
            } catch (e: Exception) {
                Log.d(TAG, "Failed to fetch shift feedbacks: " + e.message)
            }
            // Reached only after an exception: returns the loaded response without attached
            // objects, or the empty default if loading failed.
            return returnResponse
        }

        /**
         * Parse from JSON object
         */
        @Throws(JSONException::class)
        fun fromJSONObject(jsonShiftFeedback: JSONObject): SevenShiftFeedback {
            // Only id and shift are parsed; rating and comments keep their defaults of UNKNOWN and
            // an empty string.
            val id = jsonShiftFeedback.getInt("id")

            // Parse the shift
            val shift = SevenShift.fromJSONObject(jsonShiftFeedback.getJSONObject("shift"))

            // Return the feedback object
            return SevenShiftFeedback(
                    id = id,
                    shift = shift
            )
        }
    }

    /**
     * Submit feedback changes
     */
    @Throws(Exception::class)
    fun submit(): SevenResponseObject<Void> {
        val params = HashMap<String, Any>()
        // Sends the enum's API value, not its name; errors from the PUT propagate to the caller.
        params["rating"] = this.rating.apiValue
        params["comments"] = this.comments

        return this.editShiftFeedback(this.id, params)
    }

    /**
     * Dismiss feedback. Saves using this.id
     */
    @Throws(Exception::class)
    fun dismiss(): SevenResponseObject<Void> {
        val params = HashMap<String, Any>()
        params["dismissed"] = true

        return this.editShiftFeedback(this.id, params)
    }

    /**
     * API call to edit a shift feedback
     */
    @Throws(Exception::class)
    private fun editShiftFeedback(feedbackID: Int, params: HashMap<String, Any>): SevenResponseObject<Void> {
        val api = ZaldaRixAPI.getInstance()
        val url = api.buildURL("/shift_feedback/" + feedbackID, true)
        return api.load(url, "PUT", params)
    }
}
