/*
 * Builds the fling lookup tables by solving one cubic curve for its parameter by bisection and
 * evaluating a second cubic at that parameter. Callers must pass arrays with at least size + 1
 * slots.
 */
package app.animation2

import kotlin.math.abs

/** The spline of the platform's fling: position and velocity samples over time 0..1. */
internal object FlingTables {

    private const val INFLEXION = 0.35f
    private const val START_TENSION = 0.5f
    private const val END_TENSION = 1.0f
    /**
     * P1 and P2 are the inner control values of the time cubic, built from the tensions and the
     * inflexion point.
     */
    private const val P1 = START_TENSION * INFLEXION
    private const val P2 = 1.0f - END_TENSION * (1.0f - INFLEXION)

    /** Fills [size] + 1 samples; the last of each is 1. */
    fun fill(positions: FloatArray, velocities: FloatArray, size: Int) {
        // xMin and yMin carry over between samples; alpha only grows, so each search can start
        // from the previous solution.
        var xMin = 0.0f
        var yMin = 0.0f
        for (i in 0 until size) {
            // For example, size 100 and i 25 give alpha 0.25.
            val alpha = i.toFloat() / size
            var xMax = 1.0f
            var x: Float
            var tx: Float
            var coef: Float
            while (true) {
                x = xMin + (xMax - xMin) / 2.0f
                coef = 3.0f * x * (1.0f - x)
                tx = coef * ((1.0f - x) * P1 + x * P2) + x * x * x
                if (abs(tx - alpha) < 1E-5) break
                if (tx > alpha) xMax = x else xMin = x
            }
            // The position cubic uses START_TENSION and 1 as its inner control values.
            positions[i] = coef * ((1.0f - x) * START_TENSION + x) + x * x * x
            var yMax = 1.0f
            var y: Float
            var dy: Float
            // The velocity table swaps the roles of the two cubics.
            while (true) {
                y = yMin + (yMax - yMin) / 2.0f
                coef = 3.0f * y * (1.0f - y)
                dy = coef * ((1.0f - y) * START_TENSION + y) + y * y * y
                if (abs(dy - alpha) < 1E-5) break
                if (dy > alpha) yMax = y else yMin = y
            }
            velocities[i] = coef * ((1.0f - y) * P1 + y * P2) + y * y * y
        }
        // The end samples are set directly rather than found by bisection.
        positions[size] = 1.0f
        velocities[size] = 1.0f
    }
}
