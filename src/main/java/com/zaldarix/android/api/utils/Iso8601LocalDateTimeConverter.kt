/*
 * Writes and parses LocalDateTime as ISO text with one ISO_DATE_TIME formatter; it is immutable,
 * so one instance serves every call.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Uses ISO 8601 format to parse [LocalDateTime] objects.
 */
class Iso8601LocalDateTimeConverter : JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {
    private val formatter = DateTimeFormatter.ISO_DATE_TIME

    /**
     * The output has no offset, since LocalDateTime holds none.
     */
    override fun serialize(src: LocalDateTime?, typeOfSrc: Type?,
                           context: JsonSerializationContext?):
            JsonElement = JsonPrimitive(formatter.format(src))

    /**
     * Text with an offset such as +01:00 still parses; LocalDateTime::from keeps the wall-clock
     * fields and drops the offset.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type?,
                             context: JsonDeserializationContext?): LocalDateTime =
            formatter.parse(json.asString, LocalDateTime::from)
}
