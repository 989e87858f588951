package app.time

import java.util.Locale
import ke0.f_2
import ke0.q_2
import ke0.t_2
import me0.b_2
import me0.l_2

class DateFormatter(private val zoneId: q_2) {

    fun isDayWithOffset(date: String, offset: Int): Boolean {
        return parseZoned(date).R() == f_2.x0(zoneId).t0(offset)
    }

    fun isFuture(date: String): Boolean {
        // Anything later today is reported as today, not future.
        return !isToday(date) && !isPast(date)
    }

    fun isPast(date: String): Boolean {
        return parseZoned(date, zoneId).N(t_2.m0(zoneId))
    }

    fun isToday(date: String): Boolean {
        return this.isDayWithOffset(date, 0)
    }

    fun getTimeDifference(date: String): TimeDifference {
        val now = t_2.m0(zoneId)
        val then = parseZoned(date)
        return TimeDifference(now, then)
    }

    fun formatTimeColon(date: String): String = parseZoned(date).K(TIME_COLON_FORMATTER)

    fun formatDate(date: String): String = parseZoned(date).K(DATE_FORMATTER)

    fun formatDateShortYear(date: String): String = parseZoned(date).K(DATE_SHORT_YEAR_FORMATTER)

    fun formatDateFullMonthYear(date: String): String = parseZoned(date).K(FULL_MONTH_YEAR_FORMATTER)

    fun formatDayMonth(date: String): String = parseZoned(date).K(DAY_MONTH_FORMATTER)

    fun formatDayMonthYear(date: String): String = parseZoned(date).K(DAY_MONTH_YEAR_FORMATTER)

    fun formatDayMonthShort(date: String): String = parseZoned(date).K(DAY_MONTH_SHORT_FORMATTER)

    /**
     * The German word joins the parts, e.g. "<day month> um 09:30"; the string is parsed twice.
     */
    fun formatDayAndTime(date: String) =
        "${parseZoned(date).K(DAY_MONTH_SHORT_FORMATTER)} um ${parseZoned(date).K(TIME_COLON_FORMATTER)}"

    fun getDayOfMonth(date: String) = parseZoned(date).f0().toString()

    /**
     * Month names are always German short forms, whatever the device locale.
     */
    fun getMonthShort(date: String): String {
        return parseZoned(date).g0().m(
            l_2.SHORT,
            Locale.GERMANY
        )
    }

    fun formatTimeDotted(date: String): String = parseZoned(date).K(TIME_FORMATTER)

    /**
     * Callers may pass another zone; otherwise the instance's zone applies to every parse and
     * comparison.
     */
    fun parseZoned(isoDateTime: String, zoneId: q_2 = this.zoneId): t_2 {
        return t_2.s0(isoDateTime).Z(zoneId)
    }

    companion object {
        /**
         * Built once per class and shared by every instance.
         */
        private val DAY_MONTH_SHORT_FORMATTER: b_2 = b_2.h("dd. MMM")
        private val DAY_MONTH_FORMATTER: b_2 = b_2.h("dd. MMMM")
        private val DAY_MONTH_YEAR_FORMATTER: b_2 = b_2.h("dd. MMM yyyy")
        private val FULL_MONTH_YEAR_FORMATTER: b_2 = b_2.h("dd. MMMM yyyy")
        private val DATE_FORMATTER: b_2 = b_2.h("dd.MM.yyyy")
        private val DATE_SHORT_YEAR_FORMATTER: b_2 = b_2.h("dd.MM.yy")
        /**
         * Dot separator, e.g. 09.30, unlike TIME_COLON_FORMATTER's 09:30.
         */
        private val TIME_FORMATTER: b_2 = b_2.h("HH.mm")
        private val TIME_COLON_FORMATTER: b_2 = b_2.h("HH:mm")

        private val HOUR_FORMATER: b_2 = b_2.h("HH")
        private val MIN_FORMATER:b_2 = b_2.h("mm")
        private val DAY_MONTH_FORMAT: b_2 = b_2.h("E dd MMM")
    }
}
