/*
 * Converts ShiftTradeStatus for Gson as a string. Serialize writes apiValue. Deserialize matches
 * the element's text against each constant's apiValue.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.ShiftTradeStatus
import java.lang.reflect.Type

class ShiftTradeStatusConverter : JsonSerializer<ShiftTradeStatus>, JsonDeserializer<ShiftTradeStatus> {

    override fun serialize(
        src: ShiftTradeStatus,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // This output matches the input side only while every constant's apiValue is distinct,
        // since the first match wins.
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ShiftTradeStatus {
        // An unmatched value falls back to PENDING rather than an UNKNOWN constant, so any
        // unrecognised status reads as pending.
        return enumValues<ShiftTradeStatus>().firstOrNull { it.apiValue == json.asString } ?: ShiftTradeStatus.PENDING
    }
}
