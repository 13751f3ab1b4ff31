/*
 * Converts SkillLevel for Gson through its apiValue. Deserialize takes the element as an integer
 * for fromApiValue, and serialize writes apiValue back as a primitive. The order of the two
 * methods has no effect.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.SkillLevel
import java.lang.reflect.Type

class SkillLevelConverter : JsonSerializer<SkillLevel>, JsonDeserializer<SkillLevel> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SkillLevel {
        // asInt reads 3 and "3" alike. A non-numeric string throws NumberFormatException, and
        // fromApiValue handles numbers it does not know.
        return SkillLevel.fromApiValue(json.asInt)
    }

    override fun serialize(
        src: SkillLevel,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src.apiValue)
    }
}
