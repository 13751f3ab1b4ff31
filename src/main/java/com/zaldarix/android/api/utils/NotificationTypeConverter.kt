/*
 * Lets Gson read and write NotificationType as a bare JSON string. serialize emits the constant's
 * apiValue, and deserialize hands the element's string form to NotificationType.fromApiValue,
 * which decides how unmatched text is handled.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.NotificationType
import java.lang.reflect.Type

/**
 * Gson adapter for NotificationType, sent as its apiValue string.
 */
class NotificationTypeConverter : JsonSerializer<NotificationType>, JsonDeserializer<NotificationType> {
    override fun serialize(
        src: NotificationType,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NotificationType {
        // A JSON object element throws in asString before fromApiValue is reached.
        return NotificationType.fromApiValue(json.asString)
    }
}
