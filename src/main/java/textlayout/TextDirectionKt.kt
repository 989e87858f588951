/*
 * Maps an integer index to a platform TextDirectionHeuristic. Any index outside 0 to 5 gets
 * FIRSTSTRONG_LTR, the same result as index 2.
 */
package textlayout

import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics

fun getDirectionHeuristic(directionHeuristicIndex: Int): TextDirectionHeuristic = when (directionHeuristicIndex) {
    0 -> TextDirectionHeuristics.LTR
    1 -> TextDirectionHeuristics.RTL
    2 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
    3 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
    4 -> TextDirectionHeuristics.ANYRTL_LTR
    5 -> TextDirectionHeuristics.LOCALE
    else -> TextDirectionHeuristics.FIRSTSTRONG_LTR
}
