package de.braletix.app.instore.ui.services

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

/** The store services screen lists the store's services. */
@RunWith(RobolectricTestRunner::class)
class InstoreServicesFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun servicesShow() {
        LoggedInScreen.login()
        // The screen loads the instore module once per run; another test may have had it first.
        loadKoinModules(app.modules.koinModule)
        val fragment = InstoreServicesFragment().apply { arguments = bundleOf("storeId" to "store-koeln") }
        val texts = LoggedInScreen.show(fragment, "Farbmischservice", tries = 30)
        assertTrue(texts.toString(), "Farbmischservice" in texts)
    }
}
