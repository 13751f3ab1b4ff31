package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.threeten.bp.DayOfWeek

/**
 * Translates the int value of the day of week (0-6) used by the API into a DayOfWeek object
 * and back. The API's 0 value (Sunday) maps to the 7 value used by org.threeten.bp.DayOfWeek.
 */
class DayOfWeekConverter : JsonSerializer<DayOfWeek>, JsonDeserializer<DayOfWeek> {
    override fun serialize(
        src: DayOfWeek?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // DayOfWeek is a value between 1 and 7 so convert 7 (Sunday) to a 0 for API
        return JsonPrimitive(if (src!!.value == 7) 0 else src.value)
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DayOfWeek {
        // Zero represents Sunday (7) in the api
        return DayOfWeek.of(if (json!!.asInt == 0) 7 else json.asInt)
    }
}
