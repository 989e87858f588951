/*
 * Holds the absolute gap between two instants in days, hours, minutes and seconds. Each amount is
 * computed on its own and truncated, so hours is the total number of hours, not what remains after
 * days. The has-no checks cascade through the larger units.
 */
package app.time

import kotlin.math.abs
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class TimeDifference(private val from: ZonedDateTime, private val to: ZonedDateTime) {

    val days: Long = between(ChronoUnit.DAYS)
    val hours: Long = between(ChronoUnit.HOURS)
    val minutes: Long = between(ChronoUnit.MINUTES)
    val seconds: Long = between(ChronoUnit.SECONDS)

    private fun between(unit: ChronoUnit): Long {
        // ChronoUnit.between truncates toward zero, so a 90-minute gap gives hours 1 and minutes
        // 90.
        return abs(unit.between(to, from))
    }

    fun hasNoDays(): Boolean {
        return days == 0L
    }

    fun hasNoHours(): Boolean {
        return hasNoDays() && hours == 0L
    }

    fun hasNoMinutes(): Boolean {
        return hasNoHours() && minutes == 0L
    }

    /**
     * Equality depends only on the two endpoints, not on the computed amounts.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeDifference) return false
        if (from != other.from) return false
        if (to != other.to) return false

        return true
    }

    override fun hashCode(): Int {
        var result = from.hashCode()
        result = 31 * result + to.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeDifference(from=$from, to=$to)"
    }
}
