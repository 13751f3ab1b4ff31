/*
 * Kotlin extensions that write threeten date-time values and UUIDs into an Android Parcel and read
 * them back. A Parcel is a flat sequence with no field tags, so each read must be called in the
 * same order, and for the same type, as its matching write. Nullable values use a sentinel: -1 for
 * the long-based types and a null string for offset date-times. LocalDateTime and ZonedDateTime
 * always take a fixed number of slots, so a null value still keeps later fields aligned.
 */
package com.zaldarix.android.api.utils

import android.os.Parcel
import android.os.ParcelUuid
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.UUID

fun Parcel.readLocalDate(): LocalDate? {
    val dateEpochDay = readLong()
    // -1 is the marker that writeLocalDate stores for null.
    return if (dateEpochDay == -1L) null else LocalDate.ofEpochDay(dateEpochDay)
}

fun Parcel.writeLocalDate(date: LocalDate?) {
    writeLong(date?.toEpochDay() ?: -1L)
}

fun Parcel.readLocalTime(): LocalTime? {
    val timeNanoOfDay = readLong()
    // Nano-of-day is never negative, so the -1 marker cannot collide with a real time.
    return if (timeNanoOfDay == -1L) null else LocalTime.ofNanoOfDay(timeNanoOfDay)
}

fun Parcel.writeLocalTime(time: LocalTime?) {
    writeLong(time?.toNanoOfDay() ?: -1L)
}

fun Parcel.readLocalDateTime(): LocalDateTime? {
    val dateTimeEpochSecond = readLong()
    val dateTimeNano = readInt()
    // Both the long and the int are consumed before the null check, because writeLocalDateTime
    // always writes both. The value is read back as UTC to mirror the write, so no offset is
    // involved.
    return if (dateTimeEpochSecond == -1L) null else LocalDateTime.ofEpochSecond(dateTimeEpochSecond, dateTimeNano, ZoneOffset.UTC)
}

fun Parcel.writeLocalDateTime(dateTime: LocalDateTime?) {
    writeLong(dateTime?.toEpochSecond(ZoneOffset.UTC) ?: -1L)
    // The nano slot is written even for null (as 0), so the reader can always consume exactly two
    // slots.
    writeInt(dateTime?.nano ?: 0)
}

fun Parcel.readZonedDateTime(): ZonedDateTime? {
    val zonedDateTimeEpochSecond = readLong()
    val zonedDateTimeNano = readInt()
    val zonedDateTimeZone = readString()
    // Seconds plus nanos rebuild the instant, which is then projected into the stored zone. The
    // zone string is non-null whenever the seconds are not -1, because the writer stores both from
    // the same value.
    return if (zonedDateTimeEpochSecond == -1L) null else ZonedDateTime.ofInstant(Instant.ofEpochSecond(zonedDateTimeEpochSecond, zonedDateTimeNano.toLong()), ZoneId.of(zonedDateTimeZone!!))
}

fun Parcel.writeZonedDateTime(dateTime: ZonedDateTime?) {
    writeLong(dateTime?.toEpochSecond() ?: -1L)
    writeInt(dateTime?.nano ?: 0)
    // This is the third slot. The zone id keeps region zones such as Europe/Paris, not just the
    // offset, so the reader restores the same zone rules.
    writeString(dateTime?.zone?.id)
}

fun Parcel.readOffsetDateTime(): OffsetDateTime? {
    val dateTime = readString()
    // A null string is the null marker. A non-null string is parsed with the same formatter that
    // wrote it, so the offset survives the round trip.
    return if (dateTime != null) OffsetDateTime.parse(dateTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME) else null
}

fun Parcel.writeOffsetDateTime(dateTime: OffsetDateTime?) {
    if (dateTime == null) {
        writeString(null)
    } else {
        writeString(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(dateTime))
    }
}

fun Parcel.readUuid(): UUID {
    // This consumes exactly what writeUuid stored through ParcelUuid. It has no null marker, so a
    // UUID must always have been written at this position.
    return ParcelUuid.CREATOR.createFromParcel(this).uuid
}

fun Parcel.writeUuid(uuid: UUID, flags: Int) {
    ParcelUuid(uuid).writeToParcel(this, flags)
}
