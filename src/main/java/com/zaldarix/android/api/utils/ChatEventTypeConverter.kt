/*
 * Gson adapter for ChatEventType whose wire form is text: writing emits apiValue and reading
 * passes the element's string to ChatEventType.fromApiValue, which alone decides what an
 * unrecognised name turns into.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.ChatEventType
import java.lang.reflect.Type

/**
 * JsonSerializer which translates the string value of the type into the corresponding object
 * and the opposite when de-serialising.
 */
class ChatEventTypeConverter : JsonSerializer<ChatEventType>, JsonDeserializer<ChatEventType> {

    override fun serialize(src: ChatEventType, typeOfSrc: Type?,
                           context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type?,
                             context: JsonDeserializationContext?): ChatEventType {
        // asString also turns a number primitive into its text, e.g. 5 becomes "5", before the
        // lookup.
        return ChatEventType.fromApiValue(json.asString)
    }
}
