/*
 * A Gson adapter for RosterTalkShiftDateType. It writes the enum as its apiValue primitive and
 * reads a JSON string back through fromApiValue. It is registered for both directions, so the same
 * wire value is used on requests and responses.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.RosterTalkShiftDateType
import java.lang.reflect.Type

/**
 * Converts a RosterTalkShiftDateType to an String.
 */
class RosterTalkShiftDateTypeConverter : JsonSerializer<RosterTalkShiftDateType>,
    JsonDeserializer<RosterTalkShiftDateType> {
    /**
     * The declared return type is JsonPrimitive. This is allowed because it is a subtype of the
     * JsonElement the interface requires.
     */
    override fun serialize(
        src: RosterTalkShiftDateType,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonPrimitive {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): RosterTalkShiftDateType {
        // If the JSON element is an object or an array, asString throws before fromApiValue is
        // ever called.
        return RosterTalkShiftDateType.fromApiValue(json.asString)
    }

}
