/*
 * Converts TaskCompletionTypeDao for Gson. Serialize writes apiValue as a JSON primitive.
 * Deserialize reads the element as text and relies on fromApiValue to choose the constant.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.models.TaskCompletionTypeDao
import java.lang.reflect.Type

class TaskCompletionTypeConverter : JsonSerializer<TaskCompletionTypeDao>, JsonDeserializer<TaskCompletionTypeDao> {
    override fun serialize(
        src: TaskCompletionTypeDao,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TaskCompletionTypeDao? {
        // The nullable return lets a null from fromApiValue flow into the parsed model unchanged.
        // A numeric element such as 1 is passed as "1".
        return TaskCompletionTypeDao.fromApiValue(json.asString)
    }
}
