/*
 * A Gson adapter that maps NotificationActionType to its string apiValue when writing. When
 * reading, it maps the string back through NotificationActionType.fromApiValue.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.NotificationActionType
import java.lang.reflect.Type

class NotificationActionTypeConverter : JsonSerializer<NotificationActionType>, JsonDeserializer<NotificationActionType> {
  override fun serialize(src: NotificationActionType, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement = JsonPrimitive(src.apiValue)

  /**
   * The return type is inferred from fromApiValue, and the element is read as a string.
   */
  override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?) = NotificationActionType.fromApiValue(json.asString)
}
