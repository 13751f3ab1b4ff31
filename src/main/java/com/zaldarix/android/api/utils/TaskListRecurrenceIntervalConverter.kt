/*
 * Converts TaskListRecurrenceIntervalDao for Gson. Serialize writes the constant's apiValue.
 * Deserialize reads the element as a string and resolves it through fromApiValue, so both
 * directions depend on apiValue staying in step with that lookup.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.TaskListRecurrenceIntervalDao
import java.lang.reflect.Type

class TaskListRecurrenceIntervalConverter :
    JsonSerializer<TaskListRecurrenceIntervalDao>,
    JsonDeserializer<TaskListRecurrenceIntervalDao> {

    override fun serialize(src: TaskListRecurrenceIntervalDao, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): TaskListRecurrenceIntervalDao {
        // asString gives numeric elements as text, so 7 arrives as "7". The return type is
        // non-null, so whatever fromApiValue does with an unknown value is the only handling here.
        return TaskListRecurrenceIntervalDao.fromApiValue(json.asString)
    }
}
