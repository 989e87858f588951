package app.list5

/**
 * Start position of an endlessly repeating list: the multiple of the item count nearest below the
 * middle of Int.MAX_VALUE, so the first item shows first and the list can be scrolled both ways.
 */
object ListSpanHelper {
    fun calculateSpanCount(itemCount: Int): Int {
        if (itemCount <= 0) return 0
        val middle = Int.MAX_VALUE / 2
        return middle - middle % itemCount
    }
}
