package com.zaldarix.android.utils

import android.os.Build
import android.text.format.DateFormat
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.format.TextStyle
import org.threeten.bp.format.TextStyle.FULL
import org.threeten.bp.format.TextStyle.FULL_STANDALONE
import org.threeten.bp.format.TextStyle.NARROW
import org.threeten.bp.format.TextStyle.NARROW_STANDALONE
import org.threeten.bp.format.TextStyle.SHORT
import org.threeten.bp.format.TextStyle.SHORT_STANDALONE

/**
 * [LocalDate] helper functions that format a string for the given LocalDate in the default Locale.
 */

const val DAY = "d"
/**
 * "e" is the localized day-of-week letter; five of them give the narrow form, for example "T".
 */
const val DAY_OF_WEEK_NARROW = "eeeee"
const val DAY_OF_WEEK_SHORT = "eee"
const val DAY_OF_WEEK_FULL = "eeee"
const val MONTH_FULL = "MMMM"
const val MONTH_SHORT = "MMM"
const val MONTH_NARROW = "MMMMM"
const val YEAR = "yyyy"

// MARK: Month

/**
 * "Sep", "Oct", "Nov", etc...
 */
fun LocalDate.toShortMonthString(): String = toMonthString(SHORT_STANDALONE)

/**
 * "September", "October", "November", etc...
 */
fun LocalDate.toFullMonthString(): String = toMonthString(FULL_STANDALONE)

/**
 * This reads the month name directly, without a pattern, so it is never reordered. Passing a
 * STANDALONE style gives the nominative form that some languages need when the month stands alone.
 */
fun LocalDate.toMonthString(textStyle: TextStyle): String =
    month.getDisplayName(textStyle, Locale.getDefault())

// MARK: Day of Week

/**
 * "M", "T", "W", "T", etc...
 */
fun LocalDate.toNarrowDayOfWeekString(): String = toDayOfWeekString(NARROW_STANDALONE)

/**
 * "Sun", "Mon", "Tue", etc...
 */
fun LocalDate.toShortDayOfWeekString(): String = toDayOfWeekString(SHORT_STANDALONE)

/**
 * "Sunday", "Monday", "Tuesday", etc...
 */
fun LocalDate.toFullDayOfWeekString(): String = toDayOfWeekString(FULL_STANDALONE)

/**
 * Like toMonthString, this returns the bare name in the default locale for the given style, with
 * no pattern involved.
 */
fun LocalDate.toDayOfWeekString(textStyle: TextStyle): String =
    dayOfWeek.getDisplayName(textStyle, Locale.getDefault())

// MARK: Day

/**
 * "1", "2", "3", etc...
 */
fun LocalDate.toDayOfMonthString(): String =
    format(DateTimeFormatter.ofPattern(DAY))

// MARK: Month and Year

/**
 * "Sep, 2019", "Oct, 2019", "Nov, 2019", etc...
 */
fun LocalDate.toShortMonthAndYearString(): String =
    format("$MONTH_SHORT, $YEAR")

/**
 * "September 2019", "October 2019", "November 2019", etc...
 */
fun LocalDate.toFullMonthAndYearString(): String =
    format("$MONTH_FULL $YEAR")

// MARK: Month and Day

/**
 * "Sep 1", "Oct 15", "Nov 11", etc...
 */
fun LocalDate.toShortMonthAndDayString(): String =
    toMonthAndDayString(SHORT)

/**
 * Month in the given style followed by the day, e.g. "September 1", "October 15", "November 11", etc...
 */
fun LocalDate.toMonthAndDayString(monthStyle: TextStyle): String =
    format("${getMonthPattern(monthStyle)} $DAY")

// MARK: Day of Week, Month, and Day

/**
 * "Tue, Sep 1", "Thu, Oct 15", "Mon, Nov 11", etc...
 */
fun LocalDate.toShortDayOfWeekShortMonthAndDayString(): String =
    toDayOfWeekMonthAndDayString(SHORT, SHORT)


/**
 * "Tue, September 1", "Thu, October 15", "Mon, November 11", etc...
 */
fun LocalDate.toShortDayOfWeekFullMonthAndDayString(): String =
    toDayOfWeekMonthAndDayString(SHORT, FULL)


/**
 * "Tuesday, September 1", "Thursday, October 15", "Monday, November 11", etc...
 */
fun LocalDate.toFullDayOfWeekFullMonthAndDayString(): String =
    toDayOfWeekMonthAndDayString(FULL, FULL)

/**
 * The ", " separator is only kept literally in "en" or below API 18. Elsewhere the locale's best
 * pattern decides the separators and the field order.
 */
fun LocalDate.toDayOfWeekMonthAndDayString(
    dayOfWeekStyle: TextStyle,
    monthStyle: TextStyle
): String =
    format("${getDayOfWeekPattern(dayOfWeekStyle)}, ${getMonthPattern(monthStyle)} $DAY")

/**
 * The match is exhaustive over all six TextStyle values, so an added style would fail to compile
 * here. Standalone and non-standalone share a pattern letter count, because the pattern itself
 * decides the form.
 */
private fun getDayOfWeekPattern(textStyle: TextStyle): String =
    when (textStyle) {
        NARROW, NARROW_STANDALONE -> DAY_OF_WEEK_NARROW
        SHORT, SHORT_STANDALONE -> DAY_OF_WEEK_SHORT
        FULL, FULL_STANDALONE -> DAY_OF_WEEK_FULL
    }

/**
 * Letter count picks the month width: 5 is narrow ("S"), 3 is short ("Sep"), 4 is full
 * ("September").
 */
private fun getMonthPattern(textStyle: TextStyle): String =
    when (textStyle) {
        NARROW, NARROW_STANDALONE -> MONTH_NARROW
        SHORT, SHORT_STANDALONE -> MONTH_SHORT
        FULL, FULL_STANDALONE -> MONTH_FULL
    }

// MARK: Day, Month, and Year

/**
 * "Sep 1, 2019", "Oct 15, 2019", "Nov 11, 2019", etc...
 * The actual format is locale dependent.
 */
fun LocalDate.toMediumDateString(): String =
    toDateString(FormatStyle.MEDIUM)

/**
 * "September 1, 2019", "October 15, 2019", "November 11, 2019", etc...
 * The actual format is locale dependent.
 */
fun LocalDate.toLongDateString(): String =
    toDateString(FormatStyle.LONG)

/**
 * "Sunday, September 1, 2019", "Tuesday, October 15, 2019", etc...
 * The actual format is locale dependent.
 */
fun LocalDate.toFullDateString(): String =
    toDateString(FormatStyle.FULL)

/**
 * "Sun, Sep 1, 2019", "Tue, Oct 15, 2019", "Mon, Nov 11, 2019", etc..
 * The actual format is locale dependent. This is not FormatStyle.SHORT.
 */
fun LocalDate.toAbbreviatedFullDateString(): String =
    format("$DAY_OF_WEEK_SHORT, ${getMonthPattern(SHORT)} $DAY, $YEAR")

fun LocalDate.toDateString(formatStyle: FormatStyle): String =
    format(dateFormatter(formatStyle))

/**
 * MEDIUM goes through a localized skeleton instead of ofLocalizedDate. In "en", 2019-09-01 yields
 * "Sep 1, 2019"; every other style uses ThreeTen's built-in localized format.
 */
fun dateFormatter(formatStyle: FormatStyle): DateTimeFormatter =
    if (formatStyle == FormatStyle.MEDIUM) localizedDateTimeFormatter("MMM d, yyyy")
    else DateTimeFormatter.ofLocalizedDate(formatStyle)

/**
 * Formats the date with `pattern`, adapted to the default Locale.
 */
fun LocalDate.format(pattern: String): String =
    format(localizedDateTimeFormatter(pattern))

/**
 * Outside Locale.ENGLISH (API 18+), uses the locale's best pattern for the skeleton with commas dropped.
 */
fun localizedDateTimeFormatter(pattern: String): DateTimeFormatter {
    val localized = when {
        // Locale.getDefault() is compared by equality, so only the bare "en" locale keeps the
        // pattern as written; "en_US", "en_GB" and any other region go through
        // getBestDateTimePattern. Below API 18 that method does not exist, so the raw pattern is
        // used.
        Locale.getDefault() == Locale.ENGLISH || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 -> pattern
        else -> DateFormat.getBestDateTimePattern(Locale.getDefault(), pattern.filterNot { it == ',' })
    }
    // Whichever branch ran, the result is a ThreeTen pattern. For "en_US" the skeleton "MMM d
    // yyyy" (commas dropped) comes back with the locale's own order and punctuation, so the commas
    // in the callers' patterns only appear verbatim in the "en" branch.
    return DateTimeFormatter.ofPattern(localized)
}
