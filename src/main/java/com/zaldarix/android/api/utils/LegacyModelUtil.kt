/*
 * Converts between the current models (User, Shift, ShiftPoolContainer) and the legacy Seven*
 * models. Legacy users become User through a direct field-by-field mapping that parses enum codes
 * and date strings. The other direction serializes the current model with one shared Gson
 * instance, wraps the output in a JSONObject and hands it to the legacy fromJSONObject parser.
 * Shift pools mix both approaches: scalar fields are copied directly, while the nested shift and
 * users take the JSON route. Bids become minimal legacy users.
 */
package com.zaldarix.android.api.utils

import com.google.gson.GsonBuilder
import com.zaldarix.android.api.enums.AuthMethods
import com.zaldarix.android.api.enums.OpenShiftOfferType
import com.zaldarix.android.api.enums.ShiftStatus
import com.zaldarix.android.api.enums.SkillLevel
import com.zaldarix.android.api.enums.UserType
import com.zaldarix.android.api.enums.WageType
import com.zaldarix.android.api.models.SevenShift
import com.zaldarix.android.api.models.SevenShiftPool
import com.zaldarix.android.api.models.SevenUser
import com.zaldarix.android.api.models.Shift
import com.zaldarix.android.api.models.ShiftPoolContainer
import com.zaldarix.android.api.models.TimeOffCategoryKey
import com.zaldarix.android.api.models.User
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

/**
 * Provides compatibility with the legacy models.
 *
 * Models are converted from one to another by using JSON as the intermediary between them.
 */
object LegacyModelUtil {

    /**
     * Registered adapters make dates and enums serialize to the string or number forms the legacy
     * parsers read. setDateFormat only affects java.util.Date fields; the threeten types go
     * through their own converters.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeConverter())
        .registerTypeAdapter(LocalDate::class.java, LocalDateConverter())
        .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeConverter())
        .registerTypeAdapter(ShiftStatus::class.java, ShiftStatusConverter())
        .registerTypeAdapter(OpenShiftOfferType::class.java, OpenShiftOfferTypeConverter())
        .registerTypeAdapter(SkillLevel::class.java, SkillLevelConverter())
        .registerTypeAdapter(UserType::class.java, UserTypeConverter())
        .registerTypeAdapter(WageType::class.java, WageTypeConverter())
        .registerTypeAdapter(AuthMethods::class.java, AuthMethodConverter())
        .registerTypeAdapter(TimeOffCategoryKey::class.java, TimeOffCategoryKeyConverter())
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .create()

    /**
     * Enum fields are read from the legacy values via asInt or asString and mapped with
     * fromApiValue, and dates are parsed from legacy strings by DateTimeHelper. Some names differ
     * between the models: mobileMeShiftPoolRequests maps to smsMeShiftPoolRequests,
     * emailMeNewWallPosts to emailMeMessaging, and mobileMeWallPosts to smsMeMessaging.
     */
    fun convertToUser(sevenUser: SevenUser) = User(
        id = sevenUser.id,
        employeeId = sevenUser.employeeId,
        companyId = sevenUser.companyId,
        skillLevel = SkillLevel.fromApiValue(sevenUser.skillLevel.asInt),
        maxWeeklyHours = sevenUser.maxWeeklyHours,
        hourlyWage = sevenUser.hourlyWage,
        userType = UserType.fromApiValue(sevenUser.userType.asInt),
        firstName = sevenUser.firstName,
        lastName = sevenUser.lastName,
        homePhone = sevenUser.homePhone,
        mobilePhone = sevenUser.mobilePhone,
        email = sevenUser.email,
        profileImageUrl = sevenUser.profileImageURL,
        notes = sevenUser.notes,
        hireDate = DateTimeHelper.parseLocalDate(sevenUser.hireDate),
        birthDate = DateTimeHelper.parseLocalDate(sevenUser.birthDate),
        lastLogin = DateTimeHelper.parseZonedDateTime(sevenUser.lastLogin),
        wageType = WageType.fromApiValue(sevenUser.wageType.asString),
        address = sevenUser.address,
        city = sevenUser.city,
        provState = sevenUser.provState,
        postalZip = sevenUser.postalZip,
        appearAsEmployee = sevenUser.appearAsEmployee,
        smsMeSchedules = sevenUser.smsMeSchedules,
        smsMeShiftPool = sevenUser.smsMeShiftPool,
        smsMeTimeOffRequests = sevenUser.smsMeTimeOffRequests,
        smsMeGlobalMessages = sevenUser.smsMeGlobalMessages,
        emailMeSchedules = sevenUser.emailMeSchedules,
        emailMeShiftPool = sevenUser.emailMeShiftPool,
        emailMeTimeOff = sevenUser.emailMeTimeOff,
        emailMeAvailabilityChanges = sevenUser.emailMeAvailabilityChanges,
        smsMeShiftPoolRequests = sevenUser.mobileMeShiftPoolRequests,
        emailMeShiftPoolRequests = sevenUser.emailMeShiftPoolRequests,
        emailMeMessaging = sevenUser.emailMeNewWallPosts,
        emailMeLogbookPosts = sevenUser.emailMeLogbookPosts,
        pushEnabled = sevenUser.pushEnabled,
        smsMeMessaging = sevenUser.mobileMeWallPosts,
        smsMeLogbookPosts = sevenUser.mobileMeLogbookPosts,
        notifyOvertimeRisk = sevenUser.notifyOvertimeRisk,
        notifyOvertimeActual = sevenUser.notifyOvertimeActual,
        invited = DateTimeHelper.parseLocalDateTime(sevenUser.invited),
        inviteAccepted = DateTimeHelper.parseLocalDateTime(sevenUser.inviteAccepted),
        inviteExpiry = DateTimeHelper.parseLocalDateTime(sevenUser.inviteExpiry),
        referralCode = sevenUser.referralCode,
        active = sevenUser.active,
        identityId = sevenUser.identityId
    )

    /**
     * A JSONException can come from convertToLegacyShift or convertToLegacyUser while converting
     * the nested shift or users, and it propagates unchanged.
     */
    @Throws(JSONException::class)
    fun convertToLegacyShiftPool(shiftPoolContainer: ShiftPoolContainer): SevenShiftPool {
        val shiftPool = shiftPoolContainer.shiftPool
        val legacyShiftPool = SevenShiftPool().also {
            it.id = shiftPool.id
            it.shiftId = shiftPool.shiftId
            it.initiatingUserId = shiftPool.initiatingUserId
            it.takingUserId = shiftPool.takingUserId
            // The offer type enum is stored in legacy form as its integer API value.
            it.offerType = shiftPool.offerType.apiIntValue
            it.offerId = shiftPool.offerId
            it.comments = shiftPool.comments
            it.isDeleted = shiftPool.isDeleted
            it.takingShiftId = shiftPool.takingShiftId
            it.locationId = shiftPool.locationId
        }

        // Each nested object is optional, so a null in the container leaves the matching legacy
        // field at its SevenShiftPool default.
        shiftPoolContainer.shift?.let { legacyShiftPool.shift = convertToLegacyShift(it) }
        shiftPoolContainer.initiatingUser?.let { legacyShiftPool.initiatingUser = convertToLegacyUser(it) }
        shiftPoolContainer.takingUser?.let { legacyShiftPool.takingUser = convertToLegacyUser(it) }
        // Bids become a map keyed by bid id; for example, bids with ids 5 and 7 give {5→user,
        // 7→user}. If two bids share an id, associate keeps the later one.
        shiftPoolContainer.shiftBids?.let { bids ->
            legacyShiftPool.shiftBids = HashMap(bids.associate {
                // Only id, first and last name, and image URL are filled on each bid user; every
                // other SevenUser field keeps its default.
                it.shiftPoolBid.id to SevenUser().also { user ->
                    user.id = it.userId
                    user.firstName = it.firstName
                    user.lastName = it.lastName
                    user.profileImageURL = it.profileImageUrl
                }
            })
        }

        return legacyShiftPool
    }

    @Throws(JSONException::class)
    fun convertToLegacyShift(shift: Shift): SevenShift {
        // The legacy parser expects a last_published value, so a zero date is set
        // when the shift has none.
        val shiftJSON = JSONObject(gson.toJson(shift))
        if (shift.lastPublished == null) {
            shiftJSON.put("last_published", "0000-00-00 00:00:00")
        }
        // The legacy parser reads the JSON fields by its own names and may throw JSONException,
        // which is declared on this method.
        return SevenShift.fromJSONObject(shiftJSON)
    }

    fun convertToLegacyUser(user: User): SevenUser {
        // Same JSON round trip as for shifts, but no missing-value defaults are added before
        // parsing.
        val userJson = JSONObject(gson.toJson(user))
        return SevenUser.fromJSONObject(userJson)
    }
}
