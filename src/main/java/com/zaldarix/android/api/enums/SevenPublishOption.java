/*
 * Declares three publish notification choices; SevenEnumHelper gives them integer codes that do
 * not follow this order.
 */
package com.zaldarix.android.api.enums;

public enum SevenPublishOption {
    NOTIFY_CHANGES,
    NOTIFY_ALL,
    NOTIFY_NOBODY
}
