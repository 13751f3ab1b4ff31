/*
 * Wraps an OffsetDateTime so that turning it into a string, as query-string building does, yields
 * ISO-8601 offset date-time text.
 */
package com.zaldarix.android.api.utils

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class OffsetDateTimeQueryParameter(private val offsetDateTime: OffsetDateTime) {

    override fun toString(): String {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(offsetDateTime)
    }
}
