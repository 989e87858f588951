package de.braletix.app.storesearch.ui.store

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

/** A store of the backend replacement opened on the store screen shows its address. */
@RunWith(RobolectricTestRunner::class)
class StoreFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun storeAddressShows() {
        LoggedInScreen.login()
        // The screen loads its modules once per run; another test may have had them first.
        loadKoinModules(de.braletix.app.storesearch.storeSearchModule)
        val fragment = StoreFragment().apply { arguments = bundleOf("storeId" to "store-bonn") }
        val texts = LoggedInScreen.show(fragment, "Königswinterer Straße 120", tries = 30)
        assertTrue(texts.toString(), texts.any { "Königswinterer Straße 120" in it })
    }
}
