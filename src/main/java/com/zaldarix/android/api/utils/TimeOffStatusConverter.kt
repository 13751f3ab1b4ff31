package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.TimeOffStatus
import java.lang.reflect.Type

/**
 * Gson adapter for TimeOffStatus. It writes apiValue, but reading picks a constant by its
 * position.
 */
class TimeOffStatusConverter : JsonSerializer<TimeOffStatus>, JsonDeserializer<TimeOffStatus> {

    override fun serialize(src: TimeOffStatus, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): TimeOffStatus {
        // The integer indexes values() in declaration order. Reordering the enum constants changes
        // which status each number maps to.
        return TimeOffStatus.values()[json.asInt]
    }
}
