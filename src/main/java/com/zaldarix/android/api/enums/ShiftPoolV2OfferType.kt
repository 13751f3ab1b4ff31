package com.zaldarix.android.api.enums

/**
 * Lists the v2 shift-pool offer string codes, with no lookup or Parcel support here.
 */
enum class ShiftPoolV2OfferType(val apiValue: String?) {

    TRADE_SHIFTS("trade_shifts"),

    ROLE("role"),

    SCHEDULE("schedule"),

    EMPLOYEES("employees"),

    COMPANY("company"),

    UNKNOWN(""),
}
