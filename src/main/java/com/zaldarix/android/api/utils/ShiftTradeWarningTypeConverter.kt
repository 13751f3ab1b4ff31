/*
 * Reads ShiftTradeWarningType from JSON by matching the element's text to a constant's apiValue.
 * It implements only JsonDeserializer, so it supplies no way to write the type.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zaldarix.android.api.enums.ShiftTradeWarningType
import java.lang.reflect.Type

class ShiftTradeWarningTypeConverter : JsonDeserializer<ShiftTradeWarningType> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ShiftTradeWarningType? {
        // singleOrNull gives null when no constant matches or when two or more share the apiValue.
        // Both cases end at UNKNOWN, so the declared nullable result is never null here.
        return enumValues<ShiftTradeWarningType>().singleOrNull { it.apiValue == json.asString } ?: ShiftTradeWarningType.UNKNOWN
    }
}
