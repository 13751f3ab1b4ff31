/*
 * Builds three long-lived Gson instances the first time the object is touched. apiV1 and apiV2
 * share one adapter set built by apiGson and differ only in the LocalDateTime adapter. fileApi
 * registers nothing but the UUID adapter. The shared set sends threeten date and time types, UUID,
 * both forms of Boolean, a list of enum types and several model classes through custom converters
 * instead of Gson's reflection. ZaldaRixOAuthClient hands apiV1 to Retrofit's Gson converter, so
 * token responses follow these rules. Every field is a val set once, so each caller gets the same
 * Gson object, which Gson allows to be used from several threads.
 */
package com.zaldarix.android.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zaldarix.android.api.enums.AccountStatus
import com.zaldarix.android.api.enums.AuthMethods
import com.zaldarix.android.api.enums.AvailabilityStatus
import com.zaldarix.android.api.enums.AvailabilityType
import com.zaldarix.android.api.enums.ChatEventType
import com.zaldarix.android.api.enums.IntegrationType
import com.zaldarix.android.api.enums.NotificationActionType
import com.zaldarix.android.api.enums.NotificationType
import com.zaldarix.android.api.enums.OpenShiftOfferType
import com.zaldarix.android.api.enums.PayrollFrequency
import com.zaldarix.android.api.enums.PunchType
import com.zaldarix.android.api.enums.ResumeRole
import com.zaldarix.android.api.enums.RosterTalkShiftDateType
import com.zaldarix.android.api.enums.RosterTalkStatus
import com.zaldarix.android.api.enums.ShiftFeedbackRating
import com.zaldarix.android.api.enums.ShiftPoolOfferType
import com.zaldarix.android.api.enums.ShiftPoolV2OfferType
import com.zaldarix.android.api.enums.ShiftStatus
import com.zaldarix.android.api.enums.ShiftTradeEventType
import com.zaldarix.android.api.enums.ShiftTradeStatus
import com.zaldarix.android.api.enums.ShiftTradeWarningType
import com.zaldarix.android.api.enums.SignupEmployeeCount
import com.zaldarix.android.api.enums.SkillLevel
import com.zaldarix.android.api.enums.TaskListRecurrenceIntervalDao
import com.zaldarix.android.api.enums.TimeOffStatus
import com.zaldarix.android.api.enums.UserType
import com.zaldarix.android.api.enums.VersionUpdateActionType
import com.zaldarix.android.api.enums.WageType
import com.zaldarix.android.api.models.Addons
import com.zaldarix.android.api.models.AttachmentDto
import com.zaldarix.android.api.models.Department
import com.zaldarix.android.api.models.LegacyAttachmentDto
import com.zaldarix.android.api.models.Location
import com.zaldarix.android.api.models.Notification
import com.zaldarix.android.api.models.RRuleDao
import com.zaldarix.android.api.models.Role
import com.zaldarix.android.api.models.Shift
import com.zaldarix.android.api.models.Station
import com.zaldarix.android.api.models.TaskCompletionTypeDao
import com.zaldarix.android.api.models.TaskPrimitiveTypeDao
import com.zaldarix.android.api.models.TimeOffCategoryKey
import com.zaldarix.android.api.models.User
import com.zaldarix.android.api.utils.AccountStatusConverter
import com.zaldarix.android.api.utils.AttachmentConverter
import com.zaldarix.android.api.utils.AuthMethodConverter
import com.zaldarix.android.api.utils.AvailabilityStatusConverter
import com.zaldarix.android.api.utils.AvailabilityTypeConverter
import com.zaldarix.android.api.utils.ChatEventTypeConverter
import com.zaldarix.android.api.utils.DayOfWeekConverter
import com.zaldarix.android.api.utils.EmptyAddonsConverter
import com.zaldarix.android.api.utils.EmptyStationConverter
import com.zaldarix.android.api.utils.IntAsBooleanDeserializer
import com.zaldarix.android.api.utils.IntegrationTypeConverter
import com.zaldarix.android.api.utils.Iso8601LocalDateTimeConverter
import com.zaldarix.android.api.utils.LegacyAttachmentConverter
import com.zaldarix.android.api.utils.LocalDateConverter
import com.zaldarix.android.api.utils.LocalDateTimeConverter
import com.zaldarix.android.api.utils.LocalTimeConverter
import com.zaldarix.android.api.utils.NotificationActionTypeConverter
import com.zaldarix.android.api.utils.NotificationConverter
import com.zaldarix.android.api.utils.NotificationTypeConverter
import com.zaldarix.android.api.utils.NullDepartmentConverter
import com.zaldarix.android.api.utils.NullLocationConverter
import com.zaldarix.android.api.utils.NullRoleConverter
import com.zaldarix.android.api.utils.NullShiftConverter
import com.zaldarix.android.api.utils.NullUserConverter
import com.zaldarix.android.api.utils.OffsetDateTimeConverter
import com.zaldarix.android.api.utils.OpenShiftOfferTypeConverter
import com.zaldarix.android.api.utils.PayrollFrequencyConverter
import com.zaldarix.android.api.utils.PunchTypeConverter
import com.zaldarix.android.api.utils.RRuleDaoConverter
import com.zaldarix.android.api.utils.ResumeRoleConverter
import com.zaldarix.android.api.utils.RosterTalkShiftDateTypeConverter
import com.zaldarix.android.api.utils.RosterTalkStatusConverter
import com.zaldarix.android.api.utils.ShiftFeedbackRatingConverter
import com.zaldarix.android.api.utils.ShiftPoolOfferTypeConverter
import com.zaldarix.android.api.utils.ShiftPoolV2OfferTypeConverter
import com.zaldarix.android.api.utils.ShiftStatusConverter
import com.zaldarix.android.api.utils.ShiftTradeEventTypeConverter
import com.zaldarix.android.api.utils.ShiftTradeStatusConverter
import com.zaldarix.android.api.utils.ShiftTradeWarningTypeConverter
import com.zaldarix.android.api.utils.SignupEmployeeCountConverter
import com.zaldarix.android.api.utils.SkillLevelConverter
import com.zaldarix.android.api.utils.TaskCompletionTypeConverter
import com.zaldarix.android.api.utils.TaskListRecurrenceIntervalConverter
import com.zaldarix.android.api.utils.TaskPrimitiveTypeConverter
import com.zaldarix.android.api.utils.TimeOffCategoryKeyConverter
import com.zaldarix.android.api.utils.TimeOffStatusConverter
import com.zaldarix.android.api.utils.UserTypeConverter
import com.zaldarix.android.api.utils.UuidConverter
import com.zaldarix.android.api.utils.VersionUpdateActionTypeConverter
import com.zaldarix.android.api.utils.WageTypeConverter
import com.zaldarix.android.api.utils.ZonedDateTimeConverter
import java.util.UUID
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZonedDateTime

/**
 * The Gson instances of the API clients. v1 sends local date-times as "yyyy-MM-dd HH:mm:ss" and
 * booleans as 0/1; v2 sends ISO-8601 date-times.
 */
object ZaldaRixGson {

    /**
     * Every adapter except the one for LocalDateTime comes from apiGson, so editing the builder
     * chain there changes apiV1 and apiV2 together. In this instance a property declared
     * LocalDateTime is handled by LocalDateTimeConverter, while LocalDate, LocalTime,
     * ZonedDateTime and OffsetDateTime go through the same converters apiV2 uses. The builder's
     * setDateFormat pattern reaches only java.util.Date fields, through Gson's built-in Date
     * adapter. It has no effect on any threeten type, since each of those has its own registered
     * converter.
     */
    val apiV1: Gson = apiGson(LocalDateTimeConverter())

    /**
     * Uses the same adapter set as apiV1, except that LocalDateTime goes through
     * Iso8601LocalDateTimeConverter; that is the only registration that differs. For example, a
     * model with a LocalDateTime and a LocalDate field parsed here uses
     * Iso8601LocalDateTimeConverter for the first and LocalDateConverter for the second, just as
     * apiV1 would for the LocalDate. IntAsBooleanDeserializer is registered in this instance too,
     * so v2 booleans also pass through it. The Null and Empty model converters and
     * NotificationConverter apply here as they do in apiV1.
     */
    val apiV2: Gson = apiGson(Iso8601LocalDateTimeConverter())

    val fileApi: Gson = GsonBuilder()
        .registerTypeAdapter(UUID::class.java, UuidConverter())
        .create()

    /**
     * Gson's registerTypeAdapter takes an Object and checks at call time that it is a
     * JsonSerializer, JsonDeserializer, InstanceCreator or TypeAdapter, throwing
     * IllegalArgumentException otherwise; that is why the parameter can be typed Any, and a wrong
     * argument fails while the object initializes. Registration matches the exact type only, so
     * subclasses of the registered models use plain reflection. Boolean::class.java is the
     * primitive boolean and Boolean::class.javaObjectType is java.lang.Boolean. Gson treats these
     * as separate types, so registering both sends non-null Boolean and nullable Boolean?
     * properties alike through IntAsBooleanDeserializer.
     */
    private fun apiGson(localDateTimeConverter: Any): Gson = GsonBuilder()
        .registerTypeAdapter(LocalDateTime::class.java, localDateTimeConverter)
        .registerTypeAdapter(LocalDate::class.java, LocalDateConverter())
        .registerTypeAdapter(LocalTime::class.java, LocalTimeConverter())
        .registerTypeAdapter(DayOfWeek::class.java, DayOfWeekConverter())
        .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeConverter())
        .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeConverter())
        .registerTypeAdapter(UUID::class.java, UuidConverter())
        .registerTypeAdapter(Boolean::class.java, IntAsBooleanDeserializer())
        .registerTypeAdapter(Boolean::class.javaObjectType, IntAsBooleanDeserializer())
        .registerTypeAdapter(AccountStatus::class.java, AccountStatusConverter())
        .registerTypeAdapter(AuthMethods::class.java, AuthMethodConverter())
        .registerTypeAdapter(AvailabilityStatus::class.java, AvailabilityStatusConverter())
        .registerTypeAdapter(AvailabilityType::class.java, AvailabilityTypeConverter())
        .registerTypeAdapter(ChatEventType::class.java, ChatEventTypeConverter())
        .registerTypeAdapter(IntegrationType::class.java, IntegrationTypeConverter())
        .registerTypeAdapter(NotificationActionType::class.java, NotificationActionTypeConverter())
        .registerTypeAdapter(NotificationType::class.java, NotificationTypeConverter())
        .registerTypeAdapter(OpenShiftOfferType::class.java, OpenShiftOfferTypeConverter())
        .registerTypeAdapter(PayrollFrequency::class.java, PayrollFrequencyConverter())
        .registerTypeAdapter(PunchType::class.java, PunchTypeConverter())
        .registerTypeAdapter(ResumeRole::class.java, ResumeRoleConverter())
        .registerTypeAdapter(RosterTalkShiftDateType::class.java, RosterTalkShiftDateTypeConverter())
        .registerTypeAdapter(RosterTalkStatus::class.java, RosterTalkStatusConverter())
        .registerTypeAdapter(ShiftFeedbackRating::class.java, ShiftFeedbackRatingConverter())
        .registerTypeAdapter(ShiftPoolOfferType::class.java, ShiftPoolOfferTypeConverter())
        .registerTypeAdapter(ShiftPoolV2OfferType::class.java, ShiftPoolV2OfferTypeConverter())
        .registerTypeAdapter(ShiftStatus::class.java, ShiftStatusConverter())
        .registerTypeAdapter(ShiftTradeEventType::class.java, ShiftTradeEventTypeConverter())
        .registerTypeAdapter(ShiftTradeStatus::class.java, ShiftTradeStatusConverter())
        .registerTypeAdapter(ShiftTradeWarningType::class.java, ShiftTradeWarningTypeConverter())
        .registerTypeAdapter(SignupEmployeeCount::class.java, SignupEmployeeCountConverter())
        .registerTypeAdapter(SkillLevel::class.java, SkillLevelConverter())
        .registerTypeAdapter(TaskListRecurrenceIntervalDao::class.java, TaskListRecurrenceIntervalConverter())
        .registerTypeAdapter(TimeOffStatus::class.java, TimeOffStatusConverter())
        .registerTypeAdapter(UserType::class.java, UserTypeConverter())
        .registerTypeAdapter(WageType::class.java, WageTypeConverter())
        .registerTypeAdapter(VersionUpdateActionType::class.java, VersionUpdateActionTypeConverter())
        .registerTypeAdapter(TaskCompletionTypeDao::class.java, TaskCompletionTypeConverter())
        .registerTypeAdapter(TaskPrimitiveTypeDao::class.java, TaskPrimitiveTypeConverter())
        .registerTypeAdapter(TimeOffCategoryKey::class.java, TimeOffCategoryKeyConverter())
        .registerTypeAdapter(RRuleDao::class.java, RRuleDaoConverter())
        .registerTypeAdapter(Addons::class.java, EmptyAddonsConverter())
        .registerTypeAdapter(Station::class.java, EmptyStationConverter())
        .registerTypeAdapter(Department::class.java, NullDepartmentConverter())
        .registerTypeAdapter(Location::class.java, NullLocationConverter())
        .registerTypeAdapter(Role::class.java, NullRoleConverter())
        .registerTypeAdapter(Shift::class.java, NullShiftConverter())
        .registerTypeAdapter(User::class.java, NullUserConverter())
        .registerTypeAdapter(Notification::class.java, NotificationConverter())
        .registerTypeAdapter(AttachmentDto::class.java, AttachmentConverter())
        .registerTypeAdapter(LegacyAttachmentDto::class.java, LegacyAttachmentConverter())
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .create()
}
