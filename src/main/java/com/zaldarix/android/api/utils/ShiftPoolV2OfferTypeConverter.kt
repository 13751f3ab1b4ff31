/*
 * Converts ShiftPoolV2OfferType for Gson as a string. Serialize writes apiValue. Deserialize scans
 * every constant for one whose apiValue equals the element's text, and falls back to UNKNOWN when
 * none does.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaldarix.android.api.enums.ShiftPoolV2OfferType
import java.lang.reflect.Type

class ShiftPoolV2OfferTypeConverter : JsonSerializer<ShiftPoolV2OfferType>, JsonDeserializer<ShiftPoolV2OfferType> {

    override fun serialize(
        src: ShiftPoolV2OfferType,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src.apiValue)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ShiftPoolV2OfferType {
        // The comparison is exact and case-sensitive, so a value differing only in letter case
        // gives UNKNOWN. A numeric element such as 7 is compared as "7". If two constants share an
        // apiValue, the first in declaration order wins.
        return enumValues<ShiftPoolV2OfferType>().firstOrNull { it.apiValue == json.asString } ?: ShiftPoolV2OfferType.UNKNOWN
    }
}
