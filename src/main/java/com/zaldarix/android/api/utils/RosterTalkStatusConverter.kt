/*
 * A Gson adapter for RosterTalkStatus. Serialization emits the enum's apiValue as a primitive, and
 * deserialization reads the element as a string and hands it to fromApiValue, so both directions
 * agree on the apiValue form.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.RosterTalkStatus
import java.lang.reflect.Type

/**
 * Converts a RosterTalkStatus to an String.
 */
class RosterTalkStatusConverter : JsonSerializer<RosterTalkStatus>,
    JsonDeserializer<RosterTalkStatus> {
    override fun serialize(
        src: RosterTalkStatus,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): RosterTalkStatus {
        // Any string-readable primitive reaches fromApiValue, and objects or arrays throw in
        // asString.
        return RosterTalkStatus.fromApiValue(json.asString)
    }

}
