package de.braletix.app.instore.ui.instoreadvisor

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

/** I4: the in-store advisor lists the shopping list's products with their places in the store. */
@RunWith(RobolectricTestRunner::class)
class InstoreAdvisorFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun productsShownWithTheirPositions() {
        LoggedInScreen.login()
        loadKoinModules(app.modules.koinModule)
        val fragment = InstoreAdvisorFragment().apply { arguments = bundleOf("productId" to "1001") }
        val texts = LoggedInScreen.show(fragment, "Akku-Bohrschrauber 18 V", tries = 40)
        assertTrue(texts.toString(), "Akku-Bohrschrauber 18 V" in texts && "Gang 5" in texts && "Köln-Ehrenfeld" in texts)
    }
}
