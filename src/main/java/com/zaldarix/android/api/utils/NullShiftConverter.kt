/*
 * Reads a Shift from JSON, returning null when the object holds an explicit null id. Any other
 * object is parsed by a private Gson whose adapters cover only shift status, open-shift offer type
 * and LocalDateTime.
 */
package com.zaldarix.android.api.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zaldarix.android.api.enums.OpenShiftOfferType
import com.zaldarix.android.api.enums.ShiftStatus
import com.zaldarix.android.api.models.Shift
import java.lang.reflect.Type
import org.threeten.bp.LocalDateTime

class NullShiftConverter : JsonDeserializer<Shift> {

    private val gson = GsonBuilder()
        .registerTypeAdapter(ShiftStatus::class.java, ShiftStatusConverter())
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeConverter())
        .registerTypeAdapter(OpenShiftOfferType::class.java, OpenShiftOfferTypeConverter())
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .create()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Shift? {
        val shiftObject = json.asJsonObject
        // An object lacking the id key is not treated as null and is parsed as a normal Shift.
        return if (shiftObject.has("id") && shiftObject.get("id").isJsonNull)
            null
        else
            gson.fromJson(json, Shift::class.java)
    }
}
