/*
 * Lets Gson carry UUID values as JSON strings. serialize writes toString(), the hyphenated
 * 36-character form, and deserialize parses that form back.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.UUID

/**
 * Gson adapter for UUID, sent as its standard string form.
 */
class UuidConverter : JsonSerializer<UUID>, JsonDeserializer<UUID> {
    override fun serialize(src: UUID, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src.toString())
    }

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): UUID {
        // UUID.fromString throws IllegalArgumentException on text that is not in the hyphenated
        // form, which aborts the whole Gson parse.
        return UUID.fromString(json.asString)
    }
}
