/*
 * Converts AvailabilityType to and from the API's integer codes: writing emits apiValue unchanged,
 * and reading hands the element's int to AvailabilityType.fromApiValue, so this class holds no
 * mapping of its own.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.AvailabilityType
import java.lang.reflect.Type

/**
 * JsonSerializer/-Deserializer which translates the int value of the availability type into the
 * corresponding object and the opposite when serialising/de-serialising.
 */
class AvailabilityTypeConverter : JsonSerializer<AvailabilityType>, JsonDeserializer<AvailabilityType> {

    override fun serialize(src: AvailabilityType, typeOfSrc: Type?,
                           context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type?,
                             context: JsonDeserializationContext?): AvailabilityType {
        // A numeric string like "2" is parsed too, and a non-numeric string makes asInt throw.
        return AvailabilityType.fromApiValue(json.asInt)
    }
}
