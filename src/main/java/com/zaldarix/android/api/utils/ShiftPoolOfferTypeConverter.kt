/*
 * Converts ShiftPoolOfferType for Gson. Output uses the constant's apiStringValue. Input is read
 * as an integer that fromApiValue turns back into a constant, so the two directions go through
 * different properties of the enum.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.ShiftPoolOfferType
import java.lang.reflect.Type

class ShiftPoolOfferTypeConverter : JsonSerializer<ShiftPoolOfferType>, JsonDeserializer<ShiftPoolOfferType> {

    override fun serialize(
        src: ShiftPoolOfferType,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // The written form comes from apiStringValue, so changing that property changes what is
        // sent.
        return JsonPrimitive(src.apiStringValue)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ShiftPoolOfferType {
        // asInt parses a numeric string such as "2" as 2. Text that is not an integer throws
        // NumberFormatException before fromApiValue runs.
        return ShiftPoolOfferType.fromApiValue(json.asInt)
    }
}
