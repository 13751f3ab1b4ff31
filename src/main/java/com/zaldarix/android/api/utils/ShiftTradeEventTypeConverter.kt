/*
 * Converts ShiftTradeEventType for Gson as a string. Serialize writes apiValue. Deserialize looks
 * for the constant whose apiValue equals the element's text, so adding a constant with a new
 * apiValue makes it readable with no change here.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.ShiftTradeEventType
import java.lang.reflect.Type

class ShiftTradeEventTypeConverter : JsonSerializer<ShiftTradeEventType>, JsonDeserializer<ShiftTradeEventType> {

    override fun serialize(
        src: ShiftTradeEventType,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ShiftTradeEventType {
        // enumValues builds a new array on each call and the search walks it in order. Any text
        // with no equal apiValue, including one differing only in case, yields UNKNOWN.
        return enumValues<ShiftTradeEventType>().firstOrNull { it.apiValue == json.asString } ?: ShiftTradeEventType.UNKNOWN
    }
}
