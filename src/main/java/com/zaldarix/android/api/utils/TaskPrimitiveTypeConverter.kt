/*
 * Converts TaskPrimitiveTypeDao for Gson. Serialize wraps apiValue in a JSON primitive.
 * Deserialize reads the element as a string and resolves it through fromApiValue.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.models.TaskPrimitiveTypeDao
import java.lang.reflect.Type

class TaskPrimitiveTypeConverter : JsonSerializer<TaskPrimitiveTypeDao>, JsonDeserializer<TaskPrimitiveTypeDao> {
    override fun serialize(src: TaskPrimitiveTypeDao, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): TaskPrimitiveTypeDao {
        // A numeric element is read as its text, so 2 reaches fromApiValue as "2". Unknown values
        // get whatever fromApiValue returns.
        return TaskPrimitiveTypeDao.fromApiValue(json.asString)
    }
}
