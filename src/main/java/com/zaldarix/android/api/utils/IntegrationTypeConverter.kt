/*
 * Lets Gson read and write IntegrationType as a bare JSON string. serialize emits the constant's
 * apiValue, and deserialize hands the element's string form to IntegrationType.fromApiValue, which
 * decides how unmatched text is handled.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.IntegrationType
import java.lang.reflect.Type

/**
 * Gson adapter for IntegrationType, sent as its apiValue string.
 */
class IntegrationTypeConverter : JsonSerializer<IntegrationType>, JsonDeserializer<IntegrationType> {
    override fun serialize(
        src: IntegrationType,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): IntegrationType {
        // A JSON object element throws in asString before fromApiValue is reached.
        return IntegrationType.fromApiValue(json.asString)
    }
}
