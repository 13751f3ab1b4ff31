/*
 * A Gson adapter that writes LocalDateTime with DateTimeHelper.LOCAL_DATE_TIME_FORMATTER and reads
 * it back through DateTimeHelper.parseLocalDateTime. This keeps date-times in the same format used
 * elsewhere in the helper.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Type

class LocalDateTimeConverter : JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {
    override fun serialize(src: LocalDateTime?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(DateTimeHelper.LOCAL_DATE_TIME_FORMATTER.format(src))
    }
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LocalDateTime? {
        // The result is nullable; a missing element passes null to the parser.
        return DateTimeHelper.parseLocalDateTime(json?.asString)
    }
}
