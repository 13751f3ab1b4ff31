/*
 * Lets Gson carry VersionUpdateActionType as a JSON string. The mapping between constants and
 * strings lives in the enum's apiValue and fromApiValue, so this class only moves the value into
 * and out of a JsonPrimitive.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.VersionUpdateActionType
import java.lang.reflect.Type

/**
 * Gson adapter for VersionUpdateActionType, sent as its apiValue string.
 */
class VersionUpdateActionTypeConverter : JsonSerializer<VersionUpdateActionType>, JsonDeserializer<VersionUpdateActionType> {
    override fun serialize(
        src: VersionUpdateActionType,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): VersionUpdateActionType {
        // asString also accepts a JSON number and returns its text. Looking up that text,
        // including a value no constant matches, is left to fromApiValue.
        return VersionUpdateActionType.fromApiValue(json.asString)
    }
}
