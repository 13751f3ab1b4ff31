/*
 * Reads a User from JSON with a private Gson built once per converter. An explicit null id
 * short-circuits to a null result; anything else is parsed in full. The adapters cover skill
 * level, user type, wage type, auth methods, time-off category keys and three date/time types.
 */
package com.zaldarix.android.api.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zaldarix.android.api.enums.AuthMethods
import com.zaldarix.android.api.enums.SkillLevel
import com.zaldarix.android.api.enums.UserType
import com.zaldarix.android.api.enums.WageType
import com.zaldarix.android.api.models.TimeOffCategoryKey
import com.zaldarix.android.api.models.User
import java.lang.reflect.Type
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

/**
 * Handles the case where the User ID is
 * returned as null.
 */
class NullUserConverter : JsonDeserializer<User> {

    /**
     * User's nested fields are read with only these adapters, not those of the calling Gson. A new
     * nested type must be registered here.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(SkillLevel::class.java, SkillLevelConverter())
        .registerTypeAdapter(UserType::class.java, UserTypeConverter())
        .registerTypeAdapter(WageType::class.java, WageTypeConverter())
        .registerTypeAdapter(AuthMethods::class.java, AuthMethodConverter())
        .registerTypeAdapter(TimeOffCategoryKey::class.java, TimeOffCategoryKeyConverter())
        .registerTypeAdapter(LocalDate::class.java, LocalDateConverter())
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeConverter())
        .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeConverter())
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .create()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): User? {
        val userObject = json.asJsonObject
        // Example: {"id": null} returns null, while an object with no id key at all is parsed as a
        // User. A non-object element makes asJsonObject throw.
        return if (userObject.has("id") && userObject.get("id").isJsonNull)
            null
        else
            gson.fromJson(json, User::class.java)
    }
}
