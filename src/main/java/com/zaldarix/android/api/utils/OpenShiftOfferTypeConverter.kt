/*
 * A Gson adapter for OpenShiftOfferType. It writes the enum as its apiValue primitive and reads it
 * back by passing the element's integer value to fromApiValue.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.OpenShiftOfferType
import java.lang.reflect.Type

/**
 * Converts a OpenShiftOfferType to an Int.
 */
class OpenShiftOfferTypeConverter : JsonSerializer<OpenShiftOfferType>, JsonDeserializer<OpenShiftOfferType>{
    override fun serialize(src: OpenShiftOfferType, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.apiValue)
    }
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): OpenShiftOfferType {
        // asInt throws when the element cannot be read as a number, so a malformed value aborts
        // deserialization of the enclosing object.
        return OpenShiftOfferType.fromApiValue(json.asInt)
    }
}
