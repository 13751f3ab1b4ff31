/*
 * Lets Gson carry UserType as a JSON number in both directions. serialize wraps the enum's
 * apiValue in a JsonPrimitive, and deserialize reads the element as an int and looks the constant
 * up with UserType.fromApiValue.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.UserType
import java.lang.reflect.Type

/**
 * Gson adapter for UserType, sent as its integer apiValue.
 */
class UserTypeConverter : JsonSerializer<UserType>, JsonDeserializer<UserType> {
    override fun serialize(
        src: UserType,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): UserType {
        // json.asInt fails on an element that holds no integer, so such input stops here. What
        // happens with an unknown number is decided inside fromApiValue.
        return UserType.fromApiValue(json.asInt)
    }
}
