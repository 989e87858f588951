/*
 * Maps Calendar month indexes and tag strings to Month entries from a fixed list of twelve, in
 * which each entry's position equals its Calendar.MONTH value. getMonths builds a new list on
 * every call, and both lookups search it.
 */
package app.calendar

import app.analytics.limits.Month
import app.resources.MonthLabels
import de.braletix.app.data.graphql.type.Month as CalendarMonth
import java.util.Calendar

class MonthLookup(
    private val calendar: Calendar,
) {
    fun getCurrentMonth(): Month {
        // The list index is the Calendar.MONTH field, which runs from 0 (January) to 11
        // (December). For example, a calendar set to March gives index 2, which is the MAR entry.
        return getMonths()[calendar[Calendar.MONTH]]
    }

    fun findMonthByName(month: String): Month? {
        // The match is an exact, case-sensitive string equality on tag, and the result is null
        // when no entry matches.
        return getMonths().find { month == it.tag }
    }

    fun getMonths(): List<Month> = listOf(
        Month(0, MonthLabels.JAN, CalendarMonth.JANUARY.rawValue),
        Month(1, MonthLabels.FEB, CalendarMonth.FEBRUARY.rawValue),
        Month(2, MonthLabels.MAR, CalendarMonth.MARCH.rawValue),
        Month(3, MonthLabels.APR, CalendarMonth.APRIL.rawValue),
        Month(4, MonthLabels.MAI, CalendarMonth.MAY.rawValue),
        Month(5, MonthLabels.JUN, CalendarMonth.JUNE.rawValue),
        Month(6, MonthLabels.JUL, CalendarMonth.JULY.rawValue),
        Month(7, MonthLabels.AUG, CalendarMonth.AUGUST.rawValue),
        Month(8, MonthLabels.SEP, CalendarMonth.SEPTEMBER.rawValue),
        Month(9, MonthLabels.OCT, CalendarMonth.OCTOBER.rawValue),
        Month(10, MonthLabels.NOV, CalendarMonth.NOVEMBER.rawValue),
        Month(11, MonthLabels.DEZ, CalendarMonth.DECEMBER.rawValue),
    )
}
