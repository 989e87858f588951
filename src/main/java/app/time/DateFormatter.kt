/*
 * Parses ISO-8601 date-time strings that carry an offset or zone, moves them into the zone given
 * at construction, and then compares them with the current time or formats them with fixed
 * patterns. Every public method goes through parseZoned, so any input that ZonedDateTime.parse
 * rejects throws DateTimeParseException. The formatters are shared immutable companion constants.
 * Month names follow the default locale, except in getMonthShort, which uses German.
 */
package app.time

import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle

class DateFormatter(private val zoneId: ZoneId) {

    fun isDayWithOffset(date: String, offset: Int): Boolean {
        // Compares calendar dates only, with both sides in zoneId, so offset 1 means tomorrow and
        // -1 means yesterday, whatever the time of day.
        return parseZoned(date).toLocalDate() == LocalDate.now(zoneId).plusDays(offset.toLong())
    }

    fun isFuture(date: String): Boolean {
        // A later time today counts as neither future nor past, because isToday excludes it first.
        return !isToday(date) && !isPast(date)
    }

    fun isPast(date: String): Boolean {
        // isBefore compares instants, so the zone passed here does not change the result.
        return parseZoned(date, zoneId).isBefore(ZonedDateTime.now(zoneId))
    }

    fun isToday(date: String): Boolean {
        return this.isDayWithOffset(date, 0)
    }

    fun getTimeDifference(date: String): TimeDifference {
        val now = ZonedDateTime.now(zoneId)
        val then = parseZoned(date)
        // TimeDifference takes absolute gaps, so a past date and a future date the same distance
        // away give equal values.
        return TimeDifference(now, then)
    }

    fun formatTimeColon(date: String): String = parseZoned(date).format(TIME_COLON_FORMATTER)

    fun formatDate(date: String): String = parseZoned(date).format(DATE_FORMATTER)

    fun formatDateShortYear(date: String): String = parseZoned(date).format(DATE_SHORT_YEAR_FORMATTER)

    fun formatDateFullMonthYear(date: String): String = parseZoned(date).format(FULL_MONTH_YEAR_FORMATTER)

    fun formatDayMonth(date: String): String = parseZoned(date).format(DAY_MONTH_FORMATTER)

    fun formatDayMonthYear(date: String): String = parseZoned(date).format(DAY_MONTH_YEAR_FORMATTER)

    fun formatDayMonthShort(date: String): String = parseZoned(date).format(DAY_MONTH_SHORT_FORMATTER)

    /**
     * Joins the short day-month and the colon time with a German connective, parsing the input
     * once for each part.
     */
    fun formatDayAndTime(date: String) =
        "${parseZoned(date).format(DAY_MONTH_SHORT_FORMATTER)} um ${parseZoned(date).format(TIME_COLON_FORMATTER)}"

    /**
     * Not zero-padded, unlike the dd patterns, so the 5th gives "5".
     */
    fun getDayOfMonth(date: String) = parseZoned(date).dayOfMonth.toString()

    fun getMonthShort(date: String): String {
        return parseZoned(date).month.getDisplayName(
            TextStyle.SHORT,
            Locale.GERMANY
        )
    }

    fun formatTimeDotted(date: String): String = parseZoned(date).format(TIME_FORMATTER)

    fun parseZoned(isoDateTime: String, zoneId: ZoneId = this.zoneId): ZonedDateTime {
        // withZoneSameInstant keeps the instant but shifts the wall-clock time, so 23:30Z becomes
        // 00:30 the next day in a zone one hour ahead.
        return ZonedDateTime.parse(isoDateTime).withZoneSameInstant(zoneId)
    }

    companion object {
        private val DAY_MONTH_SHORT_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("dd. MMM")
        private val DAY_MONTH_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("dd. MMMM")
        private val DAY_MONTH_YEAR_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("dd. MMM yyyy")
        private val FULL_MONTH_YEAR_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("dd. MMMM yyyy")
        private val DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        private val DATE_SHORT_YEAR_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yy")
        private val TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("HH.mm")
        private val TIME_COLON_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

        private val HOUR_FORMATER: DateTimeFormatter = DateTimeFormatter.ofPattern("HH")
        private val MIN_FORMATER: DateTimeFormatter = DateTimeFormatter.ofPattern("mm")
        private val DAY_MONTH_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("E dd MMM")
    }
}
