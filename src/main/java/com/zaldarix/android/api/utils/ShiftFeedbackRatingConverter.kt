/*
 * Converts ShiftFeedbackRating for Gson. Serialize writes the constant's apiValue as a JSON
 * primitive. Deserialize reads the element as an integer and lets fromApiValue pick the constant.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.ShiftFeedbackRating
import java.lang.reflect.Type

class ShiftFeedbackRatingConverter : JsonSerializer<ShiftFeedbackRating>, JsonDeserializer<ShiftFeedbackRating> {
    override fun serialize(src: ShiftFeedbackRating, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): ShiftFeedbackRating? {
        // asInt reads both 5 and "5" as 5, and a non-numeric string throws NumberFormatException.
        // The nullable return type lets a null from fromApiValue pass straight into the parsed
        // object.
        return ShiftFeedbackRating.fromApiValue(json.asInt)
    }
}
