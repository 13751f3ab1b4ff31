package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

/**
 * Writes the UTC time as "yyyy-MM-dd HH:mm:ss" and reads it back with parseZonedDateTime, which
 * takes the API's times as UTC.
 */
class ZonedDateTimeConverter : JsonSerializer<ZonedDateTime>, JsonDeserializer<ZonedDateTime> {
    override fun serialize(src: ZonedDateTime, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // The instant is converted to UTC before formatting, and the zone is not written. For
        // example, 10:00:00+02:00 goes out as 08:00:00.
        return JsonPrimitive(DateTimeHelper.LOCAL_DATE_TIME_FORMATTER.format(src.withZoneSameInstant(ZoneOffset.UTC)))
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ZonedDateTime? {
        // A null element is passed on as a null string rather than read here.
        return DateTimeHelper.parseZonedDateTime(json?.asString)
    }
}
