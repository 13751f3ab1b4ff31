/*
 * Turns a JSON notification object into the Notification subclass that matches its "type" string.
 * deserialize reads that string and maps it through NotificationType.fromApiValue. A when
 * expression then picks a model class, and the whole element goes to a private Gson built once per
 * converter. Any NotificationType value the when does not list is read as the plain Notification
 * base class.
 */
package com.zaldarix.android.api.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zaldarix.android.api.enums.NotificationActionType
import com.zaldarix.android.api.enums.NotificationType
import com.zaldarix.android.api.models.Notification
import com.zaldarix.android.api.models.OpenShiftsPublishedNotification
import com.zaldarix.android.api.models.RepeatingAvailabilityNotification
import com.zaldarix.android.api.models.SchedulePublishedNotification
import com.zaldarix.android.api.models.ShiftApprovedDeclinedNotification
import com.zaldarix.android.api.models.ShiftTakenNotification
import com.zaldarix.android.api.models.ShiftTradeCanceledNotification
import com.zaldarix.android.api.models.ShiftTradeCompleteTraderNotification
import com.zaldarix.android.api.models.ShiftTradeDeletedNotification
import com.zaldarix.android.api.models.ShiftTradeManagerApprovedNotification
import com.zaldarix.android.api.models.ShiftTradeRequestAcceptedApprovalRequiredNotification
import com.zaldarix.android.api.models.ShiftTradeRequestDeclinedNotification
import com.zaldarix.android.api.models.ShiftTradeRequestNotification
import com.zaldarix.android.api.models.ShiftTradeTradeeManagerDeclinedNotification
import com.zaldarix.android.api.models.ShiftTradeTraderManagerDeclinedNotification
import com.zaldarix.android.api.models.ShiftUpForGrabsNotification
import com.zaldarix.android.api.models.TimeOffNotification
import com.zaldarix.android.api.models.WeeklyAvailabilityNotification
import java.lang.reflect.Type
import java.util.UUID
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZonedDateTime

class NotificationConverter: JsonDeserializer<Notification> {
    /**
     * Created once with the converter and reused on every call. Fields are read with only these
     * adapters, not with those of the Gson that invoked this converter, so an adapter added
     * elsewhere must also be added here. setDateFormat applies only to java.util.Date fields,
     * using year-month-day followed by 24-hour time with seconds.
     */
    val gson = GsonBuilder()
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeConverter())
        .registerTypeAdapter(LocalDate::class.java, LocalDateConverter())
        .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeConverter())
        .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeConverter())
        .registerTypeAdapter(NotificationType::class.java, NotificationTypeConverter())
        .registerTypeAdapter(NotificationActionType::class.java, NotificationActionTypeConverter())
        .registerTypeAdapter(UUID::class.java, UuidConverter())
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .create()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Notification {
        // The type is read from the raw element before any model exists. An element that is not a
        // JSON object makes asJsonObject throw.
        val type = json.asJsonObject["type"].asString
        // Example: a type that maps to SHIFT_TAKEN selects ShiftTakenNotification. The same
        // element is then parsed as that class, so fields declared only on the subclass are filled
        // in.
        val modelClassType: Class<out Notification> = when (NotificationType.fromApiValue(type)) {
            NotificationType.SHIFT_APPROVED_DENIED -> ShiftApprovedDeclinedNotification::class.java
            NotificationType.SHIFT_TAKEN -> ShiftTakenNotification::class.java
            NotificationType.SHIFT_UP_FOR_GRABS -> ShiftUpForGrabsNotification::class.java
            NotificationType.SCHEDULE_PUBLISHED -> SchedulePublishedNotification::class.java
            NotificationType.OPEN_SHIFTS_PUBLISHED -> OpenShiftsPublishedNotification::class.java
            NotificationType.TIME_OFF -> TimeOffNotification::class.java
            NotificationType.AVAILABILITY_REPEATING -> RepeatingAvailabilityNotification::class.java
            NotificationType.AVAILABILITY_WEEKLY -> WeeklyAvailabilityNotification::class.java
            NotificationType.SHIFT_TRADE_REQUEST -> ShiftTradeRequestNotification::class.java
            // Here, and in the canceled and manager-approved rows, the trader and tradee values
            // share one model class. The class alone therefore does not show which side of the
            // trade the notification concerns.
            NotificationType.SHIFT_TRADE_TRADER_DELETED -> ShiftTradeDeletedNotification::class.java
            NotificationType.SHIFT_TRADE_TRADEE_DELETED -> ShiftTradeDeletedNotification::class.java
            NotificationType.SHIFT_TRADE_TRADEE_CANCELED -> ShiftTradeCanceledNotification::class.java
            NotificationType.SHIFT_TRADE_TRADER_CANCELED -> ShiftTradeCanceledNotification::class.java
            NotificationType.SHIFT_TRADE_TRADEE_MANAGER_APPROVED -> ShiftTradeManagerApprovedNotification::class.java
            NotificationType.SHIFT_TRADE_TRADEE_MANAGER_DECLINED -> ShiftTradeTradeeManagerDeclinedNotification::class.java
            NotificationType.SHIFT_TRADE_TRADER_MANAGER_APPROVED -> ShiftTradeManagerApprovedNotification::class.java
            NotificationType.SHIFT_TRADE_TRADER_MANAGER_DECLINED -> ShiftTradeTraderManagerDeclinedNotification::class.java
            NotificationType.SHIFT_TRADE_TRADER_TRADEE_ACCEPTED -> ShiftTradeRequestAcceptedApprovalRequiredNotification::class.java
            NotificationType.SHIFT_TRADE_TRADER_TRADEE_DECLINED -> ShiftTradeRequestDeclinedNotification::class.java
            NotificationType.SHIFT_TRADE_TRADER_TRADE_COMPLETE -> ShiftTradeCompleteTraderNotification::class.java
            else -> Notification::class.java
        }
        // The private gson has no adapter for Notification, so the chosen class is read by
        // reflection instead of coming back into this method. That is what lets the else branch
        // ask for Notification itself.
        return gson.fromJson(json, modelClassType)
    }

}
