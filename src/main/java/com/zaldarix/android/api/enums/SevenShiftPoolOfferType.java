/*
 * Declares three ways a shift pool offer can be targeted; SevenEnumHelper maps them to request
 * strings.
 */
package com.zaldarix.android.api.enums;

public enum SevenShiftPoolOfferType {
    EVERYONE,
    ROLE,
    SPECIFIC
}
