/*
 * Converts ShiftStatus for Gson through its apiValue. Deserialize reads the element as an integer,
 * and fromApiValue alone decides what an unrecognised number becomes.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.ShiftStatus
import java.lang.reflect.Type

class ShiftStatusConverter : JsonSerializer<ShiftStatus>, JsonDeserializer<ShiftStatus> {

    override fun serialize(
        src: ShiftStatus,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // Reading this value back yields the same constant only if fromApiValue maps each apiValue
        // to its own constant.
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ShiftStatus {
        // asInt reads 4 and "4" alike, while a non-numeric string throws NumberFormatException
        // before fromApiValue is reached.
        return ShiftStatus.fromApiValue(json.asInt)
    }
}
