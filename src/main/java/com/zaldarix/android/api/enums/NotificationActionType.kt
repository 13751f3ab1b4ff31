/*
 * Maps notification action strings to enum values, and any unmatched string yields UNKNOWN. This
 * enum is not parcelable.
 */
package com.zaldarix.android.api.enums

enum class NotificationActionType(val apiValue: String) {
    APPROVED("approved"),
    DECLINED("declined"),
    UNKNOWN("unknown")
    ;
    companion object {
        fun fromApiValue(apiValue: String): NotificationActionType = values().singleOrNull { it.apiValue == apiValue } ?: UNKNOWN
    }
}
