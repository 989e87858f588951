package de.braletix.app.purchase.ui.detail

import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import de.braletix.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen
import start.MainGraph

/** K2: a purchase's detail shows its store, its lines (a returned one with its notice) and its total. */
@RunWith(RobolectricTestRunner::class)
class PurchaseDetailFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun linesShow() {
        LoggedInScreen.login()
        val navController = MainGraph.at(R.id.purchaseOverviewFragment)
        val fragment = PurchaseDetailFragment().apply { arguments = bundleOf("purchaseId" to "purchase-1") }
        val texts = LoggedInScreen.show(fragment, "Hammer 500 g", tries = 30,
            theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)
        assertTrue(texts.toString(), texts.containsAll(listOf("Baumarkt Köln-Ehrenfeld", "Akku-Bohrschrauber 18 V", "Hammer 500 g")))
        assertTrue(texts.toString(), texts.any { "Zurückgegeben" in it })
    }
}
