/*
 * Reads a Station, mapping any JSON array to null and parsing an object with a default Gson, so
 * Station's fields get no custom adapters; a primitive makes asJsonObject throw.
 */
package com.zaldarix.android.api.utils

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zaldarix.android.api.models.Station
import java.lang.reflect.Type

class EmptyStationConverter : JsonDeserializer<Station> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Station? {
        return when {
            json.isJsonArray -> null
            else -> Gson().fromJson(json.asJsonObject, Station::class.java)
        }
    }
}
