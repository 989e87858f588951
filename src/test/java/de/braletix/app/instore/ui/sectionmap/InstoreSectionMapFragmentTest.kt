/*
 * Builds InstoreSectionMapData for one section, with its location and image URL, and passes it to
 * the section map screen as the "sectionMapData" argument. The test shows the screen under a login
 * with the instore module loaded, then checks the section name and its aisle.
 */
package de.braletix.app.instore.ui.sectionmap

import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import de.braletix.app.data.shop.instore.model.InstoreLocation
import de.braletix.app.instore.ui.sectionmap.model.InstoreSectionMapData
import de.braletix.app.instore.ui.sectionmap.model.InstoreSectionMapType
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/** The section map names the section and where it is in the store. */
@RunWith(RobolectricTestRunner::class)
class InstoreSectionMapFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun sectionShownOnTheMap() {
        LoggedInScreen.login()
        loadKoinModules(app.modules.koinModule)
        // The image URL points at a local server on port 9000.
        val data = InstoreSectionMapData("Elektrowerkzeug", InstoreLocation(5, 0, "Gang 5"),
            "http://localhost:9000/media/sections/power-tools.png", InstoreSectionMapType.StandardSectionMapType)
        // bundleOf accepts the data only as a Parcelable or Serializable value and throws
        // IllegalArgumentException for any other type.
        val fragment = InstoreSectionMapFragment().apply { arguments = bundleOf("sectionMapData" to data) }
        val texts = LoggedInScreen.show(fragment, "Elektrowerkzeug", tries = 40)
        // The name must be an exact entry, while the aisle text may sit inside a longer text.
        assertTrue(texts.toString(), "Elektrowerkzeug" in texts && texts.any { "Gang 5" in it })
    }
}
