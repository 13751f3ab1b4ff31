/*
 * A Gson adapter for ResumeRole. It converts the enum to its apiValue primitive when writing, and
 * converts a JSON string back through fromApiValue when reading, so the enum's declared names
 * never reach the wire.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.ResumeRole
import java.lang.reflect.Type

/**
 * Converts a ResumeRole to an String.
 */
class ResumeRoleConverter : JsonSerializer<ResumeRole>, JsonDeserializer<ResumeRole>{
    override fun serialize(src: ResumeRole, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.apiValue)
    }
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ResumeRole {
        // asString accepts numeric primitives too, but throws for objects and arrays.
        return ResumeRole.fromApiValue(json.asString)
    }
}
