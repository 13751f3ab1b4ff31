/*
 * Pairs each shift trade status with the lowercase string the API uses.
 */
package com.zaldarix.android.api.enums

enum class ShiftTradeStatus(val apiValue: String) {
    AWAITING_APPROVAL("awaiting_approval"),
    PENDING("pending"),
    COMPLETED("completed"),
    DELETED("deleted"),
    CANCELLED("cancelled")
}
