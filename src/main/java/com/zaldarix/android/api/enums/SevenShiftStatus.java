/*
 * Declares four shift status marks, sent as integer codes 0 to 3 through SevenEnumHelper.
 */
package com.zaldarix.android.api.enums;

public enum SevenShiftStatus {
    NONE,
    SICK,
    NO_SHOW,
    LATE
}
