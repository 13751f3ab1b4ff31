/*
 * Maps notification type strings from the API to enum values. It is not parcelable, and its only
 * reverse mapping is reading apiValue. Any unmatched string yields UNKNOWN.
 */
package com.zaldarix.android.api.enums

enum class NotificationType(val apiValue: String) {
    AVAILABILITY_REPEATING("repeating_availability_approved_declined"),
    AVAILABILITY_WEEKLY("weekly_availability_approved_declined"),
    SCHEDULE_PUBLISHED("schedule_published"),
    SHIFT_APPROVED_DENIED("shift_approved_denied"),
    SHIFT_TAKEN("shift_taken"),
    SHIFT_UP_FOR_GRABS("shift_up_for_grabs"),
    OPEN_SHIFTS_PUBLISHED("publish_shift_open"),
    TIME_OFF("timeoff_approved_declined"),
    SHIFT_TRADE_REQUEST("shift_pool_trade_request"),
    SHIFT_TRADE_TRADEE_DELETED("shift_pool_trade_notify_tradee_deleted"),
    SHIFT_TRADE_TRADER_DELETED("shift_pool_trade_notify_trader_deleted"),
    /**
     * In this pair of cancel values, the strings order trader and tradee differently from the
     * constant names, so match on the string itself rather than on a pattern built from the name.
     */
    SHIFT_TRADE_TRADEE_CANCELED("shift_pool_trade_notify_trader_tradee_canceled"),
    SHIFT_TRADE_TRADER_CANCELED("shift_pool_trade_notify_tradee_trader_canceled"),
    SHIFT_TRADE_TRADEE_MANAGER_APPROVED("shift_pool_trade_notify_tradee_manager_approved"),
    SHIFT_TRADE_TRADEE_MANAGER_DECLINED("shift_pool_trade_notify_tradee_manager_declined"),
    SHIFT_TRADE_TRADER_MANAGER_APPROVED("shift_pool_trade_notify_trader_manager_approved"),
    SHIFT_TRADE_TRADER_MANAGER_DECLINED("shift_pool_trade_notify_trader_manager_declined"),
    SHIFT_TRADE_TRADER_TRADEE_ACCEPTED("shift_pool_trade_notify_trader_tradee_accepted"),
    SHIFT_TRADE_TRADER_TRADEE_DECLINED("shift_pool_trade_notify_trader_tradee_declined"),
    SHIFT_TRADE_TRADER_TRADE_COMPLETE("shift_pool_trade_notify_trader_completed"),
    UNKNOWN("unknown")
    ;
    companion object {
        /**
         * Each call scans all 21 values in order, and because the strings are distinct,
         * singleOrNull finds one match or none.
         */
        fun fromApiValue(apiValue: String): NotificationType = values().singleOrNull { it.apiValue == apiValue } ?: UNKNOWN
    }
}
