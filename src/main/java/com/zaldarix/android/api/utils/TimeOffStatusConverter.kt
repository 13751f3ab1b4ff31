/*
 * Converts TimeOffStatus between the enum constant and a JSON primitive for Gson. Deserialize
 * resolves the number through fromApiValue, and serialize writes apiValue back.
 */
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
 * Gson adapter for TimeOffStatus, sent as its integer apiValue.
 */
class TimeOffStatusConverter : JsonSerializer<TimeOffStatus>, JsonDeserializer<TimeOffStatus> {

    override fun serialize(src: TimeOffStatus, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // Reading this value back yields the same status only if fromApiValue maps each apiValue
        // to its own constant.
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): TimeOffStatus {
        // asInt reads 2 and "2" alike, while a non-numeric string throws NumberFormatException
        // before fromApiValue runs.
        return TimeOffStatus.fromApiValue(json.asInt)
    }
}
