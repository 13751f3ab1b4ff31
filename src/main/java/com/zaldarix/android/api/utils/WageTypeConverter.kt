/*
 * Lets Gson carry WageType as a JSON string. serialize wraps the enum's apiValue in a
 * JsonPrimitive, and deserialize hands the element's text to WageType.fromApiValue.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.WageType
import java.lang.reflect.Type

/**
 * Gson adapter for WageType, sent as its apiValue string.
 */
class WageTypeConverter : JsonSerializer<WageType>, JsonDeserializer<WageType> {
    override fun serialize(
        src: WageType,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): WageType {
        // asString also accepts a JSON number as text. What an unknown string yields is decided by
        // fromApiValue.
        return WageType.fromApiValue(json.asString)
    }
}
