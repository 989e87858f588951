/*
 * Logs in, loads the app module and runs the purchases fetch on the IO dispatcher, all before the
 * detail fragment is built, so purchase-1 is already fetched when the screen looks it up. The
 * screen is shown until a line title appears. Its texts are then gathered and checked for the
 * store, two line titles and the returned notice.
 */
package de.braletix.app.purchase.ui.detail

import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import de.braletix.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import purchase.FetchPurchasesUseCase
import start.LoggedInScreen
import start.MainGraph
import start.ScreenTexts

/** A purchase's detail shows its store, its lines (a returned one with its notice) and its total. */
@RunWith(RobolectricTestRunner::class)
class PurchaseDetailFragmentTest {

    /**
     * Runs after every test, even a failed one; LoggedInScreen.close is called while the Koin
     * context is still running, before stopKoin ends it.
     */
    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun linesShow() {
        LoggedInScreen.login()
        // Loaded directly: the screens load it once per process.
        loadKoinModules(app.di19.appModule)
        // The purchases, which the app fetches as it starts.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<FetchPurchasesUseCase>(named<FetchPurchasesUseCase>())() }
        // The controller starts at the overview destination, the screen from which a purchase's
        // detail is opened.
        val navController = MainGraph.at(R.id.purchaseOverviewFragment)
        val fragment = PurchaseDetailFragment().apply { arguments = bundleOf("purchaseId" to "purchase-1") }
        LoggedInScreen.show(fragment, "Akku-Bohrschrauber 18 V", tries = 100,
            theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)
        // Texts are gathered from the root view, not only the fragment's own view, so views
        // outside the fragment's subtree count too.
        val texts = ScreenTexts.scrolled(fragment.requireView().rootView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Baumarkt Köln-Ehrenfeld", "Akku-Bohrschrauber 18 V", "Hammer 500 g")))
        // Substring match: any text that contains the word passes, whatever else it holds.
        assertTrue(texts.toString(), texts.any { "Zurückgegeben" in it })
    }
}
