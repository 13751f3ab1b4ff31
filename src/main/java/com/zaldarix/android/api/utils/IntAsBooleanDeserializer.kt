package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Deserialises boolean values that may arrive as `1`/`0`, as the strings `"1"`/`"true"`, or as
 * native booleans.
 */
class IntAsBooleanDeserializer : JsonDeserializer<Boolean> {

    override fun deserialize(
        src: JsonElement,
        typeOfSrc: Type,
        context: JsonDeserializationContext
    ): Boolean {
        // Order matters: numeric input is tried first, so 2 gives false, and only non-numeric
        // strings are compared with "1" and "true".
        return try {
            // If it's a valid int just test whether it matches 1 (true)
            src.asInt == 1
        } catch (e: Exception) {
            // If it's a valid string, check whether it matches "1" or "true"
            try {
                val srcString = src.asString
                // The comparison is case-sensitive, so "TRUE" gives false.
                srcString == "1" || srcString == "true"
            } catch (f: Exception) {
                // Otherwise use the native implementation
                return src.asBoolean
            }
        }
    }
}
