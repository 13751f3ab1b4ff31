/*
 * Declares the four value kinds a logbook category can hold; SevenEnumHelper maps them to
 * lowercase strings.
 */
package com.zaldarix.android.api.enums;

public enum SevenLogbookCategoryType {
    DOLLAR,
    NUMBER,
    PERCENTAGE,
    TEXT
}
