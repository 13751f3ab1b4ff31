/*
 * A Gson adapter for PayrollFrequency. It writes the enum as its apiValue primitive and reads it
 * back by passing the element's string value to fromApiValue, so the JSON form is whatever
 * apiValue holds rather than the enum constant's name.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.PayrollFrequency
import java.lang.reflect.Type

/**
 * Converts a PayrollFrequency to an String.
 */
class PayrollFrequencyConverter : JsonSerializer<PayrollFrequency>,
    JsonDeserializer<PayrollFrequency> {
    override fun serialize(
        src: PayrollFrequency,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PayrollFrequency {
        // asString works on string and numeric primitives but throws for objects and arrays, which
        // aborts deserialization.
        return PayrollFrequency.fromApiValue(json.asString)
    }
}
