/*
 * Gson adapter writing AvailabilityStatus as its apiValue and reading an int back through
 * AvailabilityStatus.fromApiValue; values survive a round trip only while those two stay
 * consistent in the enum.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.AvailabilityStatus
import java.lang.reflect.Type

/**
 * JsonSerializer/-Deserializer which translates the int value of the type into the corresponding
 * object and the opposite when serialising/de-serialising.
 */
class AvailabilityStatusConverter : JsonSerializer<AvailabilityStatus>, JsonDeserializer<AvailabilityStatus> {

    override fun serialize(src: AvailabilityStatus, typeOfSrc: Type?,
                           context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type?,
                             context: JsonDeserializationContext?): AvailabilityStatus {
        // asInt also accepts a string primitive such as "1"; a non-numeric string throws before
        // fromApiValue runs.
        return AvailabilityStatus.fromApiValue(json.asInt)
    }
}
