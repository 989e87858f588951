/*
 * For 3 items, calculateSpanCount returns a multiple of 3 between a quarter and half of
 * Int.MAX_VALUE, so the first item is at the start with room to scroll both ways; 0 items give 0.
 */
package app.list5

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ListSpanHelperTest {

    @Test
    fun startPositionShowsTheFirstCardWithRoomToScrollBothWays() {
        val start = ListSpanHelper.calculateSpanCount(3)

        assertEquals(0, start % 3)
        assertTrue(start > Int.MAX_VALUE / 4 && start <= Int.MAX_VALUE / 2)
        assertEquals(0, ListSpanHelper.calculateSpanCount(0))
    }
}
