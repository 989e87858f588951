/*
 * Turns a fling's normalized progress into a distance coefficient and a speed coefficient by
 * linear interpolation over a table of 101 position samples. The table is filled once, when the
 * object is first used. computeLog gives a log-scaled ratio of distance to velocity.
 */
package app.animation2

import kotlin.math.abs
import kotlin.math.ln

internal object FlingCalculator {
    /**
     * Holds 101 samples so that index + 1 stays in range for every index up to 99.
     */
    private val flatPositions = FloatArray(101)

    private val flatVelocities = FloatArray(101)

    init {
        FlingTables.fill(positions = flatPositions, velocities = flatVelocities, size = 100)
    }

    fun computeLog(distance: Float, velocity: Float): Double {
        // Example: distance 100 with velocity 35 gives ln(35 / 35) = 0.
        return ln(x = (0.35f * abs(x = distance)).toDouble() / velocity)
    }

    fun getFlingResult(position: Float): FlingResult {
        // Example: position 0.255 gives index 25, between samples at t = 0.25 and t = 0.26.
        val index: Int = (100 * position).toInt()

        var distanceCoefficient = 1.0f
        var velocityCoefficient = 0.0f

        // At index 100 or more, the defaults apply: distance 1 and velocity 0.
        if (index < 100) {
            // Linear interpolation between the two nearest position samples
            val tIntervalStart: Float = index.toFloat() / 100

            val tIntervalEnd: Float = (index + 1).toFloat() / 100

            val positionStart: Float = flatPositions[index]

            val positionEnd: Float = flatPositions[index + 1]

            val positionIntervalDiff: Float = positionEnd - positionStart

            val tIntervalDiff: Float = tIntervalEnd - tIntervalStart

            // Slope of the interval: (flatPositions[26] − flatPositions[25]) / 0.01 in the example
            // above.
            velocityCoefficient = positionIntervalDiff / tIntervalDiff

            val positionProgress: Float = position - tIntervalStart

            // In the example, this is flatPositions[25] plus 0.005 times the slope.
            distanceCoefficient = positionStart + (positionProgress * velocityCoefficient)
        }

        return FlingResult(distanceCoefficient = distanceCoefficient, velocityCoefficient = velocityCoefficient)
    }

    data class FlingResult(val distanceCoefficient: Float,
                           val velocityCoefficient: Float)
}
