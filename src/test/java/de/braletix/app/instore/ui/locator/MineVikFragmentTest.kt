/*
 * Logs in, loads the instore module and shows the locator with the "params" argument set to a
 * product id, then checks that the product name and its aisle appear.
 */
package de.braletix.app.instore.ui.locator

import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/** The product locator shows the product of the link and where it stands in the store. */
@RunWith(RobolectricTestRunner::class)
class MineVikFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun productLocated() {
        LoggedInScreen.login()
        loadKoinModules(app.modules.koinModule)
        // The product id travels under the "params" key.
        val fragment = MineVikFragment().apply { arguments = bundleOf("params" to "1001") }
        val texts = LoggedInScreen.show(fragment, "Akku-Bohrschrauber 18 V", tries = 40)
        // The name must be an exact entry, while "Gang 5" may be part of a longer text, hence the
        // substring check.
        assertTrue(texts.toString(), "Akku-Bohrschrauber 18 V" in texts && texts.any { "Gang 5" in it })
    }
}
