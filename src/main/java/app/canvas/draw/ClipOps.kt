/*
 * Wraps an Int clip mode; only 0 and 1 are named.
 */
package app.canvas.draw

@JvmInline
value class ClipOps(val value: Int) {
    companion object ClipOpsCompanion {

        val Intersect = ClipOps(0)

        val Difference = ClipOps(1)
    }
}
