package app.time

import ke0.t_2
import kotlin.math.abs
import oe0.b_2

class TimeDifference(private val from: t_2, private val to: t_2) {

    /**
     * Each value is the whole span in its own unit. The sign is dropped, so a span into the past
     * and one into the future read alike.
     */
    val days: Long = between(b_2.DAYS)
    val hours: Long = between(b_2.HOURS)
    val minutes: Long = between(b_2.MINUTES)
    val seconds: Long = between(b_2.SECONDS)

    private fun between(unit: b_2): Long {
        return abs(unit.l(to, from))
    }

    fun hasNoDays(): Boolean {
        return days == 0L
    }

    fun hasNoHours(): Boolean {
        // Checks for no days as well, since hours alone could be zero across whole days.
        return hasNoDays() && hours == 0L
    }

    fun hasNoMinutes(): Boolean {
        return hasNoHours() && minutes == 0L
    }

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
