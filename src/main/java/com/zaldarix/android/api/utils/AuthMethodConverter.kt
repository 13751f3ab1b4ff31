package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.AuthMethods
import java.lang.reflect.Type

/**
 * JsonSerializer which translates the string value of the template type into the corresponding object
 * and the opposite when de-serialising.
 */
class AuthMethodConverter : JsonSerializer<AuthMethods>, JsonDeserializer<AuthMethods> {

    override fun serialize(src: AuthMethods, typeOfSrc: Type?,
                           context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    /**
     * A non-string JSON value makes asString throw; mapping unknown strings is left to
     * AuthMethods.fromApiValue.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type?,
                             context: JsonDeserializationContext?): AuthMethods {
        return AuthMethods.fromApiValue(json.asString)
    }
}
