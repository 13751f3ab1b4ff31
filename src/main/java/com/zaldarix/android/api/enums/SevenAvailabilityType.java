/*
 * Declares four availability states; SevenEnumHelper maps them to server integers that differ from
 * their declaration order.
 */
package com.zaldarix.android.api.enums;

public enum SevenAvailabilityType {
    AVAILABLE,
    NOT_AVAILABLE,
    PARTIAL_AVAILABLE,
    PARTIAL_NOT_AVAILABLE
}
