/*
 * Declares two time-off states, where only the approved state has its own integer code.
 */
package com.zaldarix.android.api.enums;

public enum SevenTimeOffStatus {
    STATUS_PENDING,
    STATUS_APPROVED
}
