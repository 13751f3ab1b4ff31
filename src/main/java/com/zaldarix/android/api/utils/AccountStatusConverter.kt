/*
 * Gson adapter writing AccountStatus as its apiValue and reading it back by passing the element's
 * int to AccountStatus.fromApiValue, so that enum's code table governs both directions.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.AccountStatus
import java.lang.reflect.Type

class AccountStatusConverter : JsonSerializer<AccountStatus>, JsonDeserializer<AccountStatus> {
    override fun serialize(
        src: AccountStatus,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AccountStatus {
        // asInt also parses a numeric string such as "3", while a non-numeric one throws.
        return AccountStatus.fromApiValue(json.asInt)
    }
}
