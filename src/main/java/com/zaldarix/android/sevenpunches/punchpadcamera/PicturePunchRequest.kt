/*
 * Uploads a picture punch as a multipart request. The punch id, optional break id, punch type and
 * JPEG photo each become a request body, and the call is enqueued asynchronously with a
 * Crashlytics-backed error handler. A null photo sends nothing and is only recorded as a non-fatal
 * exception.
 */
package com.zaldarix.android.sevenpunches.punchpadcamera

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldarix.android.api.ZaldaRixApi2
import com.zaldarix.android.api.callbacks.ApiCallback2
import com.zaldarix.android.api.enums.PunchType
import com.zaldarix.android.api.utils.RequestBodyUtil
import com.zaldarix.android.sevenpunches.CrashlyticsErrorHandler

class PicturePunchRequest(private val service: ZaldaRixApi2) {

    /**
     * Send a Picture Punch
     *
     * @param punchId punch id
     * @param punchType punch type
     * @param photo the photo
     * @param breakId (optional) break id
     */
    fun sendPicturePunch(punchId: String, punchType: PunchType, photo: ByteArray?, breakId: String?) {
        if (photo != null) {
            val punchIdRequestBody = RequestBodyUtil.createTextRequestBody(punchId)
            // Without a break id this part is null and is passed to the service as null.
            val breakIdRequestBody = breakId?.let { RequestBodyUtil.createTextRequestBody(it) }
            val punchTypeRequestBody = RequestBodyUtil.createTextRequestBody(punchType.apiValue)
            val photoRequestBody = RequestBodyUtil.createImageRequestBody("photo", "picture_punch.jpeg", image = photo)

            service.picturePunch(punchIdRequestBody, breakIdRequestBody, punchTypeRequestBody, photoRequestBody)
                .enqueue(ApiCallback2(errorHandler = CrashlyticsErrorHandler()))
        } else {
            FirebaseCrashlytics.getInstance().recordException(Exception("Tried to send a picture punch with no picture data"))
        }
    }

    fun sendPicturePunch(punchId: String, punchType: PunchType, photo: ByteArray?) {
        // Same as the four-argument form, with no break id.
        sendPicturePunch(punchId, punchType, photo, null)
    }
}
