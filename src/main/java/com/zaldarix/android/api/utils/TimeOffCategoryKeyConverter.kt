/*
 * Converts TimeOffCategoryKey for Gson. Serialize writes the key's apiValue. Deserialize reads the
 * element as a string and hands it to fromApiValue, which owns the mapping in both directions.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.models.TimeOffCategoryKey
import java.lang.reflect.Type

class TimeOffCategoryKeyConverter : JsonSerializer<TimeOffCategoryKey>, JsonDeserializer<TimeOffCategoryKey> {
    override fun serialize(
        src: TimeOffCategoryKey,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A value written here reads back as the same key only if fromApiValue maps that apiValue
        // to this constant.
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TimeOffCategoryKey {
        // asString turns a numeric element such as 3 into "3". The non-null return leaves unknown
        // text entirely to fromApiValue.
        return TimeOffCategoryKey.fromApiValue(json.asString)
    }
}
