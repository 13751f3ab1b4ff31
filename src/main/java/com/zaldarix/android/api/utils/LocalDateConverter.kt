/*
 * A Gson adapter for LocalDate that writes with DateTimeHelper.LOCAL_DATE_FORMATTER and reads with
 * DateTimeHelper.parseLocalDate. Dates therefore leave and enter JSON in the helper's format, and
 * LegacyModelUtil's Gson uses this adapter for LocalDate fields.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.threeten.bp.LocalDate
import java.lang.reflect.Type

class LocalDateConverter : JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
    override fun serialize(
        src: LocalDate?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(DateTimeHelper.LOCAL_DATE_FORMATTER.format(src))
    }
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LocalDate? {
        // A null element becomes a null string before parsing, and whatever parseLocalDate returns
        // is passed on.
        return DateTimeHelper.parseLocalDate(json?.asString)
    }
}
