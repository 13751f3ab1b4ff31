/*
 * Helpers that build OkHttp request bodies: a plain-text body from a string, and a multipart form
 * part that carries image bytes under a field name and file name.
 */
package com.zaldarix.android.api.utils

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object RequestBodyUtil {

    fun createTextRequestBody(value: String): RequestBody {
        return RequestBody.create(MediaType.parse("text/plain"), value)
    }

    @JvmOverloads
    fun createImageRequestBody(
        name: String,
        fileName: String,
        mediaType: String = "image/jpeg",
        image: ByteArray
    ): MultipartBody.Part {
        return MultipartBody.Part.createFormData(name, fileName, RequestBody.create(MediaType.parse(mediaType), image))
    }

}
