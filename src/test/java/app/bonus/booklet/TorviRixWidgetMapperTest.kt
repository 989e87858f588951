/*
 * Maps booklet data to the widget model twice, once with 120 points against 100 last seen and once
 * with both at 100. It checks the points text, phase title, position and whether the gift
 * animation is shown.
 */
package app.bonus.booklet

import app.advice.TorviRixWidgetItemModel.TorviRixStatus.TorviRixPointStatus
import app.content.Link
import app.content.TorviRixPhase
import app.content.TorviRixStatus
import app.widget.data.TorviRixData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import app.content.TorviRixPointStatus as PointStatusFragment

/** The home widget of the bonus booklet: points shown as text, the gift animation only when points grew. */
class TorviRixWidgetMapperTest {

    /**
     * Only total and last-seen points vary between calls; every other field is fixed, so those two
     * numbers alone decide the animation flag.
     */
    private fun data(totalPoints: Int, lastSeenPoints: Int) = TorviRixData(
        status = TorviRixStatus(
            "TorviRixStatus",
            TorviRixStatus.Fragments(PointStatusFragment("TorviRixPointStatus", true, "Collect", totalPoints), null),
        ),
        title = "Booklet",
        phase = TorviRixPhase("TorviRixPhase", "Collecting", 0.5, "Until May"),
        imageUrl = "https://example.org/booklet.png",
        link = Link("Link", "Open", "app-deeplink://bonus"),
        lastSeenPoints = lastSeenPoints,
        trackingData = null,
    )

    @Test
    fun mapsPointsAndGiftAnimation() {
        val grown = TorviRixWidgetMapper().toTorviRixWidget(data(totalPoints = 120, lastSeenPoints = 100), widgetPosition = 2)
        // The Int point count must come out as its decimal text, so 120 becomes "120".
        assertEquals("120", (grown.status as TorviRixPointStatus).totalPoints)
        assertEquals("Collecting", grown.phase.title)
        assertEquals(2, grown.widgetPosition)
        assertTrue(grown.showTorviRixGiftAnimation)

        val same = TorviRixWidgetMapper().toTorviRixWidget(data(totalPoints = 100, lastSeenPoints = 100), widgetPosition = 0)
        // Equal counts, 100 and 100, mean no growth and must leave the animation off.
        assertFalse(same.showTorviRixGiftAnimation)
    }
}
