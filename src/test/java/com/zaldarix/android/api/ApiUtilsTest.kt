/*
 * Checks that the date helpers turn both malformed text and null into null calendars and an empty
 * readable date, formats one valid date-time, and reads the expiry from a token whose payload is
 * base64url.
 */
package com.zaldarix.android.api

import android.app.Application
import com.zaldarix.android.api.utils.DateTimeHelper
import com.zaldarix.android.api.utils.Jwt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The api module's date helpers and token reader on the server's forms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiUtilsTest {

    @Test
    fun aStringThatCannotBeParsedGivesNoDate() {
        // A malformed string and null take the same path: each calendar getter returns null and
        // the readable form is empty.
        listOf("not a date", null).forEach {
            assertNull(DateTimeHelper.getDateAndTimeCalendarFromString(it))
            assertNull(DateTimeHelper.getDateCalendarFromString(it))
            assertNull(DateTimeHelper.getTimeCalendarFromString(it))
            assertEquals("", DateTimeHelper.getReadableDate(it))
        }
        // A full date-and-time string is shown as abbreviated month, two-digit day and year, and
        // the time is dropped.
        assertEquals("Nov 09, 2016", DateTimeHelper.getReadableDate("2016-11-09 10:00:00"))
    }

    /**
     * The exp of 4102444800 seconds lies decades ahead, so a correctly read payload gives false.
     */
    @Test
    fun aTokenWhosePayloadHasUrlSafeCharactersIsRead() {
        // {"exp":4102444800,"name":"José ~?"}: its base64url form holds a '-'.
        assertFalse(Jwt("e30.eyJleHAiOjQxMDI0NDQ4MDAsIm5hbWUiOiJKb3PDqSB-PyJ9.c2ln").isExpired)
    }
}
