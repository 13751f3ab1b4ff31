/*
 * Reads a Location from JSON, but turns an object carrying an explicit null id into a null result.
 * The caller then gets no Location rather than a model with unset fields. Any other object goes to
 * a private Gson that holds its own date, time, boolean and enum adapters.
 */
package com.zaldarix.android.api.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zaldarix.android.api.enums.IntegrationType
import com.zaldarix.android.api.enums.ShiftPoolV2OfferType
import com.zaldarix.android.api.enums.ShiftTradeStatus
import com.zaldarix.android.api.enums.TimeOffStatus
import com.zaldarix.android.api.models.Location
import java.lang.reflect.Type
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

class NullLocationConverter : JsonDeserializer<Location> {

    /**
     * Only these adapters apply to fields inside Location, because the parse below runs on this
     * instance and not on the invoking context. A nested type added to Location needs its adapter
     * registered here.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, LocalDateConverter())
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeConverter())
        .registerTypeAdapter(LocalTime::class.java, LocalTimeConverter())
        .registerTypeAdapter(DayOfWeek::class.java, DayOfWeekConverter())
        .registerTypeAdapter(Boolean::class.java, IntAsBooleanDeserializer())
        .registerTypeAdapter(TimeOffStatus::class.java, TimeOffStatusConverter())
        .registerTypeAdapter(IntegrationType::class.java, IntegrationTypeConverter())
        .registerTypeAdapter(ShiftTradeStatus::class.java, ShiftTradeStatusConverter())
        .registerTypeAdapter(ShiftPoolV2OfferType::class.java, ShiftPoolV2OfferTypeConverter())
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .create()


    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Location? {
        val locationJsonObject = json.asJsonObject
        // Both checks are required, since only an id key holding JSON null counts. Example: {"id":
        // null} gives null, and an object with no id key at all is still parsed as a Location.
        return if (locationJsonObject.has("id") && locationJsonObject["id"].isJsonNull)
            null
        else {
            gson.fromJson(json, Location::class.java)
        }
    }

}
