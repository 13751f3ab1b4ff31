/*
 * Parses Addons where an empty value arrives as a JSON array: any array yields a default Addons(),
 * while an object goes through a private Gson.
 */
package com.zaldarix.android.api.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zaldarix.android.api.enums.PayrollFrequency
import com.zaldarix.android.api.models.Addons
import java.lang.reflect.Type
import org.threeten.bp.LocalDate

class EmptyAddonsConverter : JsonDeserializer<Addons> {

    /**
     * Lacking this adapter, this Gson parses the object without calling back into deserialize, yet
     * still applies the PayrollFrequency and LocalDate converters.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(
            PayrollFrequency::class.java,
            PayrollFrequencyConverter()
        )
        .registerTypeAdapter(
            LocalDate::class.java,
            LocalDateConverter()
        )
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .create()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Addons {
        return when {
            json.isJsonArray -> Addons()
            else -> gson.fromJson(json.asJsonObject, Addons::class.java)
        }
    }
}
