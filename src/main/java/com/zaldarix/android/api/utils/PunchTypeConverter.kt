/*
 * A Gson adapter for PunchType. It serializes the enum to its apiValue primitive and maps a JSON
 * string back through fromApiValue, so the wire value and the enum name may differ.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.PunchType
import java.lang.reflect.Type

/**
 * Converts a PunchType to an String.
 */
class PunchTypeConverter : JsonSerializer<PunchType>, JsonDeserializer<PunchType>{
    override fun serialize(src: PunchType, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.apiValue)
    }
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PunchType {
        // The mapping from text to a constant, including how unknown text is handled, is left
        // entirely to fromApiValue.
        return PunchType.fromApiValue(json.asString)
    }
}
