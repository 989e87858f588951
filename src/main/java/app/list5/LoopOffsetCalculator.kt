package app.list5

/**
 * Start position of an endless (Int.MAX_VALUE items) list: near its middle and a multiple of the
 * item count, so it shows the first item with room to scroll both ways.
 */
class LoopOffsetCalculator private constructor() {

    fun loopStartOffset(itemCount: Int): Int {
        val middle = Int.MAX_VALUE / 2
        if (itemCount == 0) return 0
        return middle - middle % itemCount
    }

    companion object {
        @JvmField
        val INSTANCE = LoopOffsetCalculator()
    }
}
