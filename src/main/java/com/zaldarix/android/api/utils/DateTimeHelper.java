package com.zaldarix.android.api.utils;

import android.util.Log;

import com.zaldarix.android.api.models.SevenTimeOff;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

/**
 * Helper class for extracting or processing Date/Time objects
 */
public class DateTimeHelper {
    private static final String TAG = "### DateTimeHelper";

    public static final DateTimeFormatter LOCAL_DATE_FORMATTER
            = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    public static final DateTimeFormatter LOCAL_DATE_TIME_FORMATTER
            = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Extracts time information from the string object and returns a Date object
     * @param timeString The string to be parsed (format: HH:mm:ss)
     * @return A Date object based on the specified string, or null if the string could not be parsed
     */
    public static Date getTimeFromString(String timeString) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. A
        // time-only parse lands on 1 January 1970 in the default zone.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
        Date result = null;
        try {
            result = sdf.parse(timeString);
        }
        catch (ParseException pEx) {
            Log.e(TAG, "Failed to parse time: " + timeString);
        }

        return result;
    }

    /**
     * Extracts the date from the string object and returns a Date object
     * @param dateString The string to be parsed (format: YYYY-MM-DD)
     * @return A Date object based on the specified string, or null if the string could not be parsed
     */
    public static Date getDateFromString(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date result = null;
        try {
            result = sdf.parse(dateString);
        }
        catch (Exception pEx) {
            Log.e(TAG, "Failed to parse date: " + dateString);
        }

        return result;
    }

    /**
     * Extracts date/time information from the string object and returns a Date object
     * @param dateTimeString The string to be parsed  (format: YYYY-MM-DD HH:mm:ss)
     * @return A Date object based on the specified string, or null if the string could not be parsed
     */
    public static Date getDateAndTimeFromString(String dateTimeString) {
        return getDateAndTimeFromString(dateTimeString, null);
    }

    /**
     * Extracts date/time information from the string object and returns a Date object with the
     *  specified time zone
     * @param dateTimeString The string to be parsed  (format: YYYY-MM-DD HH:mm:ss)
     * @param timeZone The timezone to use when parsing (null will use the default)
     * @return A Date object based on the specified string, or null if the string could not be parsed
     */
    public static Date getDateAndTimeFromString(String dateTimeString, String timeZone) {
        // Checked up front because SimpleDateFormat.parse throws on null.
        if(dateTimeString == null) {
            return null;
        }

        Date result = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        if (timeZone != null) {
            // An unrecognised zone ID falls back to GMT in TimeZone.getTimeZone.
            sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
        try {
            result = sdf.parse(dateTimeString);
        }
        catch (Exception ex) {
            Log.e(TAG, "Failed to parse date and time: " + dateTimeString);
        }

        return result;
    }

    /**
     * Extracts date/time information from the string object and returns a Calendar object
     * @param dateTimeString The string to be parsed  (format: YYYY-MM-DD HH:mm:ss)
     * @return A Calendar object based on the specified string, or null if the string could not be parsed
     */
    public static Calendar getDateAndTimeCalendarFromString(String dateTimeString) {
        return getDateAndTimeCalendarFromString(dateTimeString, null);
    }

    /**
     * Extracts date/time information from the string object and returns a Calendar object with the
     *  specified time zone
     * @param dateTimeString The string to be parsed  (format: YYYY-MM-DD HH:mm:ss)
     * @param timeZone The timezone to use when parsing (null will use the default)
     * @return A Calendar object based on the specified string, or null if the string could not be parsed
     */
    public static Calendar getDateAndTimeCalendarFromString(String dateTimeString, String timeZone) {
        Calendar calendar = null;
        try {
            // A failed parse gives a null date, which setTime throws on; null is returned then.
            calendar = Calendar.getInstance();
            Date dt = getDateAndTimeFromString(dateTimeString, timeZone);
            calendar.setTime(dt);
        }
        catch (Exception ex) {
            Log.e(TAG, "failed to parse date and time: " + dateTimeString);
            calendar = null;
        }

        return calendar;
    }

    /**
     * Extracts date information from the string object and returns a Calendar object
     * @param dateString The string to be parsed  (format: YYYY-MM-DD)
     * @return A Calendar object based on the specified string, or null if the string could not be parsed
     */
    public static Calendar getDateCalendarFromString(String dateString) {
        Calendar calendar = null;
        try {
            // As above: on a parse failure this returns null.
            calendar = Calendar.getInstance();
            Date dt = getDateFromString(dateString);
            calendar.setTime(dt);
        }
        catch (Exception ex) {
            Log.e(TAG, "failed to parse date: " + dateString);
            calendar = null;
        }

        return calendar;
    }

    /**
     * Extracts time information from the string object and returns a Calendar object
     * @param timeString The string to be parsed (format: HH:mm:ss)
     * @return A Calendar object based on the specified string, or null if the string could not be parsed
     */
    public static Calendar getTimeCalendarFromString(String timeString) {
        Calendar calendar = null;
        try {
            // As above: on a parse failure this returns null.
            calendar = Calendar.getInstance();
            Date dt = getTimeFromString(timeString);
            calendar.setTime(dt);
        }
        catch (Exception ex) {
            Log.e(TAG, "failed to parse time: " + timeString);
            calendar = null;
        }

        return calendar;
    }

    /**
     * Gets the current date in the format: YYYY-MM-DD
     * @return A string representing the current date
     */
    public static String getCurrentDateTimeString() {
        // Despite the name, this returns only the date part, e.g. "2016-11-09".
        return getDateStringFromCalendar(Calendar.getInstance());
    }

    /**
     * Gets a string from the Calendar object formatted: YYYY-MM-DD HH:mm:ss
     * @param cal The calendar object that will be parsed
     * @return A string containing the extracted date/time information
     */
    public static String getDateAndTimeStringFromCalendar(Calendar cal) {
        return getDateAndTimeStringFromCalendar(cal, null);
    }

    /**
     * Gets a string from the Calendar object formatted: YYYY-MM-DD HH:mm:ss
     * @param cal The calendar object that will be parsed
     * @param timeZoneId The specific timezone to represent this time
     * @return A string containing the extracted date/time information
     */
    public static String getDateAndTimeStringFromCalendar(Calendar cal, String timeZoneId) {
        if(cal == null) {
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        if (timeZoneId != null) {
            sdf.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }

        return sdf.format(cal.getTime());
    }

    /**
     * Gets a string from the Calendar object formatted: YYYY-MM-DD
     * @param cal The calendar object that will be parsed
     * @return A string containing the extracted date/time information
     */
    public static String getDateStringFromCalendar(Calendar cal) {
        if(cal == null) {
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return sdf.format(cal.getTime());
    }

    /**
     * Gets a string from the date parts in the format year-month-day (no zero padding)
     * @param year The year
     * @param month The month
     * @param day The day of the month
     * @return A date string from the parts
     */
    public static String getDateStringFromDateParts(int year, int month, int day) {
        // Month is written as given, with no adjustment, so Calendar.MONTH values (0 = January)
        // must have 1 added first. Example: (2016, 3, 7) gives "2016-3-7".
        return year + "-" + month + "-" + day;
    }

    /**
     * Gets a string from the Date object formatted: HH:mm:ss (24hr)
     * @param dt The Date object to parse
     * @return The extracted time string
     */
    public static String getTimeStringFromDate(Date dt) {
        if(dt == null) {
            return "";
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);

        return getTimeStringFromCalendar(calendar);
    }

    /**
     * Gets a string from the Calendar object formatted: HH:mm:ss (24hr)
     * @param cal The Calendar object to parse
     * @return The extracted time string
     */
    public static String getTimeStringFromCalendar(Calendar cal) {
        if(cal == null) {
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
        return sdf.format(cal.getTime());
    }

    /**
     * Gets a string from the Date object formatted: h:mma (12hr - local)
     * @param dt The Date in question
     */
    public static String getShortTimeStringFromDate(Date dt) {
        if(dt == null) {
            return "";
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);

        return getShortTimeStringFromCalendar(calendar);
    }

    /**
     * Gets a string from the Calendar object formatted: h:mma (12hr - local)
     * @param cal The Calendar in question
     */
    public static String getShortTimeStringFromCalendar(Calendar cal) {
        if(cal == null) {
            return "";
        }

        // Uses the device locale, so the AM/PM marker text varies by language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mma", Locale.getDefault());
        return simpleDateFormat.format(cal.getTime());
    }

    /**
     * @param timeStamp in milliseconds
     * @return Correct time with 12 hour format plus am or pm, Default Time zone
     */
    public static String getHourTimeStringFromMillis(long timeStamp) {
        Date date = new Date(timeStamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ha", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    /**
     * Gets a readable date string for the specified date/time from the yyyy-MM-dd HH:mm:ss format string
     * @param dtStr The date/time string to be formatted
     * @return The readable date string (i.e. "Nov 09, 2016")
     */
    public static String getReadableDate(String dtStr) {
        return getReadableDate(getDateAndTimeFromString(dtStr));
    }

    /**
     * Gets a readable date string for the specified date/time
     * @param dt The date/time to be formatted
     * @return The readable date string (i.e. "Nov 09, 2016")
     */
    public static String getReadableDate(Date dt) {
        // A null date, which includes a string that could not be parsed by the overload above,
        // gives an empty string.
        if(dt == null) {
            return "";
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        return simpleDateFormat.format(dt);
    }

    /**
     * Checks if the specified date is equal to the current day.  If yes, returns TRUE, else false
     * @param dt Date to check
     * @return True if the date specified is today, else false
     */
    public static boolean isToday(Date dt) {
        Calendar today = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        // Compares in the default time zone; a null dt throws.
        date.setTime(dt);

        return today.get(Calendar.YEAR) == date.get(Calendar.YEAR) &&
                today.get(Calendar.MONTH) == date.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isTomorrow(Date dt) {
        Calendar date = Calendar.getInstance();
        date.setTime(dt);

        Calendar tomorrow = Calendar.getInstance();
        // Adding a day rolls across month and year ends, e.g. 31 Dec becomes 1 Jan of the next
        // year.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);

        return date.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR) &&
                date.get(Calendar.MONTH) == tomorrow.get(Calendar.MONTH) &&
                date.get(Calendar.DAY_OF_MONTH) == tomorrow.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isInPast(Date date) {
        if (date == null) {
            return false;
        }

        Date now = Calendar.getInstance().getTime();
        return date.before(now);
    }

    /**
     * Check of the calendar object 0000-00-00 00:00:00
     * @param cal Calendar to check
     * @return True if calendar object is zero, false if it represents a time
     */
    public static boolean isZero(Calendar cal) {
        // Lenient parsing turns year 0000, month 00 and day 00 into a real date in the past, so
        // this equals only a Calendar built the same way in the same zone.
        return getDateAndTimeCalendarFromString("0000-00-00 00:00:00").equals(cal);
    }

    /**
     * Gets a Calendar object for the day beginning the week, midnight, beginning that day.
     * @param cal The day that falls in the week as a reference
     * @param startDay The first day of the week (0 = Sunday)
     * @return A Calendar object for the first day of the week
     */
    public static Calendar getFirstDayOfWeekFromCalendar(Calendar cal, int startDay) {
        Calendar firstDayOfWeek = Calendar.getInstance();

        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so startDay + 1 maps the 0-based start
        // day. Example: a Wednesday (4) with startDay 1 (Monday) gives -(4-2) = -2.
        int daysFromStartDay = -(cal.get(Calendar.DAY_OF_WEEK)-(startDay+1));
        // A positive value means the start day is later in the week, so step back a full week
        // instead. Example: Sunday (1) with startDay 1 gives 1, then -6.
        if (daysFromStartDay > 0)
            daysFromStartDay -= 7;

        firstDayOfWeek.setTime(cal.getTime());
        firstDayOfWeek.add(Calendar.DAY_OF_WEEK, daysFromStartDay);
        firstDayOfWeek.set(Calendar.HOUR_OF_DAY, 0);
        firstDayOfWeek.set(Calendar.MINUTE, 0);
        firstDayOfWeek.set(Calendar.SECOND, 0);
        firstDayOfWeek.set(Calendar.MILLISECOND, 0);

        return firstDayOfWeek;
    }

    /**
     * Gets a quantity of days from the seconds parameter using integer math
     * @param seconds Seconds to be converted
     * @return The quantity of days represented by the seconds parameter
     */
    public static Integer secondsToDays(Integer seconds) {
        // Integer division truncates, e.g. 172799 seconds gives 1 day; a null argument throws on
        // unboxing.
        return seconds/(60*60*24);
    }

    public static String getDisplayStringForDate(Date aDate, int style) {
        return getDisplayStringForDate(aDate, style, false);
    }

    /**
     * Returns a string representing the day of the week, as well as the date parameter provided formatted to style.
     * Example output:    "Monday, Nov 11, 2019"
     * @param aDate - Date parameter to utilize.
     * @param style - Formatting style for date parameter.
     * @param showDayOfWeek - Show/Include day of week.
     * @return formatted date string
     */
    public static String getDisplayStringForDate(Date aDate, int style, boolean showDayOfWeek) {
        String formattedDateString = "";
        if (aDate != null) {
            if (showDayOfWeek) { // Add day of the week pre-fix.
                // The trailing ", " in the pattern separates the weekday from the date appended
                // below.
                formattedDateString = new SimpleDateFormat("EEEE, ", Locale.getDefault()).format(aDate);
            }
            formattedDateString += DateFormat.getDateInstance(style, Locale.getDefault()).format(aDate);
        }
        return formattedDateString;
    }

    /**
     * Get the proper date format for the Time Off.
     *
     * @return the start date, or "start - end" when the dates differ
     */
    public static String dateDisplayForTimeOff(SevenTimeOff timeOff) {
        String dateString = "";
        Calendar startDate = timeOff.getFromDate();
        Calendar endDate = timeOff.getToDate();

        if (startDate != null && endDate != null) {
            // Only an exact match down to the millisecond counts as the same day; two different
            // times on one day show as a range.
            boolean mustSkipEnd = startDate.compareTo(endDate) == 0;
            if (mustSkipEnd) {
                dateString = DateTimeHelper.getDisplayStringForDate(startDate.getTime(), DateFormat.MEDIUM);
            } else {
                dateString = DateTimeHelper.getDisplayStringForDate(startDate.getTime(), DateFormat.MEDIUM);
                dateString += " - ";
                dateString += DateTimeHelper.getDisplayStringForDate(endDate.getTime(), DateFormat.MEDIUM);
            }
        }

        return dateString;
    }

    /**
     * Return the short representation of time for the calendar param.
     * Eg. 3 PM
     */
    public static String shortTimeForCalendar(Calendar calendar) {
        String time = "";
        if (calendar != null) {
            DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
            time = timeFormat.format(calendar.getTime());
        }

        return time;
    }

    /**
     * Get the proper Time format for the given Time Off object.
     *
     * @return the HH:MM - HH:MM format for the timeOff param.
     */
    public static String timeDisplayForTimeOff(SevenTimeOff timeOff) {
        String timeString = "";
        Calendar startTime = timeOff.getPartialFromDate();
        Calendar endTime = timeOff.getPartialToDate();

        if (startTime != null && endTime != null) {
            DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
            timeString = dateFormat.format(startTime.getTime());
            timeString += " - ";
            timeString += dateFormat.format(endTime.getTime());
        }

        return timeString;
    }

    /**
     * Return the date and time (optional) for the provided Time Off object
     *
     * @return the date and time for the timeOff param
     */
    public static String dateTimeDisplayForTimeOff(SevenTimeOff timeOff) {
        String mainText;
        if (!timeOff.getIsPartial()) {
            mainText = dateDisplayForTimeOff(timeOff);
        } else {
            mainText = dateDisplayForTimeOff(timeOff);
            mainText += " - ";
            mainText += timeDisplayForTimeOff(timeOff);
        }

        return mainText;
    }

    public static Calendar zeroSeconds(Calendar input) {
        if (input == null) return input;

        // The input is cloned so the caller's Calendar is not changed.
        Calendar cal = (Calendar) input.clone();
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    public static Date zeroSeconds(Date input) {
        if (input == null) return input;

        // Milliseconds are left untouched, unlike the Calendar overload.
        Date newDate = (Date) input.clone();
        newDate.setSeconds(0);
        return newDate;
    }

    public static int convertMillisToHours(long millis) {
        // Truncates toward zero, e.g. 5399999 ms gives 1 hour.
        return (int) (millis / (60 * 60 * 1000));
    }

    //region Java 8 backports

    public static LocalDate parseLocalDate(String date) {
        if (date == null) {
            return null;
        }

        try {
            // Any string that does not fully match yyyy-MM-dd gives null rather than throwing.
            return LocalDate.parse(date, LOCAL_DATE_FORMATTER);
        } catch (DateTimeParseException ex) {
            return null;
        }
    }

    public static LocalDateTime parseLocalDateTime(String dateTime) {
        if (dateTime == null) {
            return null;
        }

        try {
            return LocalDateTime.parse(dateTime, LOCAL_DATE_TIME_FORMATTER);
        } catch (DateTimeParseException ex) {
            return null;
        }
    }

    public static ZonedDateTime parseZonedDateTime(String dateTime) {
        if (dateTime == null) {
            return null;
        }

        try {
            //assuming input times are always UTC
            return LocalDateTime.parse(dateTime, LOCAL_DATE_TIME_FORMATTER).atOffset(ZoneOffset.UTC)
                    .atZoneSameInstant(ZoneId.of("UTC"));
        } catch (DateTimeParseException ex) {
            return null;
        }
    }
    //endregion
}
