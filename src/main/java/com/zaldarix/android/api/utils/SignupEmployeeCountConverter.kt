/*
 * Converts SignupEmployeeCount for Gson. Serialize wraps apiValue in a JSON primitive. Deserialize
 * reads the element as a string and leaves the lookup to fromApiValue.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.SignupEmployeeCount
import java.lang.reflect.Type

class SignupEmployeeCountConverter : JsonSerializer<SignupEmployeeCount>, JsonDeserializer<SignupEmployeeCount> {
    override fun serialize(src: SignupEmployeeCount, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): SignupEmployeeCount {
        // asString turns a numeric element such as 10 into "10", so numbers and strings both reach
        // fromApiValue as text.
        return SignupEmployeeCount.fromApiValue(json.asString)
    }
}
