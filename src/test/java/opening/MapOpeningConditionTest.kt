package opening

import app.status2.StoreStatus
import de.braletix.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The sales screen's opening chip: green while open, red while closed, the next change as title. */
class MapOpeningConditionTest {

    private val map = MapOpeningCondition()

    @Test
    fun mapsOpenClosedAndUnknownStores() {
        val open = map.map(StoreStatus.Open("Open", "Closes at 20:00"))
        assertEquals(R.color.green, open.colorRes)
        assertEquals("Open", open.chipText!!.args.single())
        assertEquals("Closes at 20:00", open.title!!.args.single())

        val closed = map.map(StoreStatus.Closed("Closed", null))
        assertEquals(R.color.red, closed.colorRes)
        assertNull(closed.title)

        assertNull(map.map(StoreStatus.EmptyStatus).chipText)
    }
}
