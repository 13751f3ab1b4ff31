/*
 * A Gson adapter for LocalTime that uses its own "HH:mm:ss" formatter for both writing and reading
 * instead of DateTimeHelper. Strings that fail to parse turn into null instead of aborting
 * deserialization of the enclosing object.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import java.lang.reflect.Type

class LocalTimeConverter : JsonSerializer<LocalTime>, JsonDeserializer<LocalTime> {

    /**
     * Uses 24-hour time with seconds, for example 14:05:00. A value such as "09:30" has no seconds
     * and fails to parse.
     */
    private val formatter = DateTimeFormatter.ofPattern("HH:mm:ss")

    override fun serialize(
        src: LocalTime?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement =
        JsonPrimitive(formatter.format(src))

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LocalTime? {
        var localTime: LocalTime? = null
        try {
            // The TemporalQuery lambda builds the LocalTime from the parsed fields.
            localTime = formatter.parse(json?.asString) { temporalAccessor ->
                LocalTime.from(temporalAccessor)
            }
        } catch (exception: DateTimeParseException) {
            // Unparseable values yield null.
        }
        return localTime
    }
}
