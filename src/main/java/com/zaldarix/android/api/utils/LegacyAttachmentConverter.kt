package com.zaldarix.android.api.utils

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zaldarix.android.api.models.LegacyAttachmentDto
import java.lang.reflect.Type

/**
 * The legacy payload is an array, and only its first element is used; an empty one gives null.
 */
class LegacyAttachmentConverter : JsonDeserializer<LegacyAttachmentDto> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): LegacyAttachmentDto? {
        return when {
            json.isJsonNull -> null
            else -> Gson().fromJson(json.asJsonArray.firstOrNull(), LegacyAttachmentDto::class.java)
        }
    }
}
