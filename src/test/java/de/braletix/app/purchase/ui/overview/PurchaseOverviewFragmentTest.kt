/*
 * Shows the purchase overview after login and the purchases fetch, then checks both stores and the
 * return count among its texts. It then clicks the action button and reads the link that the click
 * leaves in the overview's view model. The link is not followed by navigation. It is normalized by
 * the DeepLinkNormalizer from Koin and matched against the main graph, which must resolve it to
 * the detail destination.
 */
package de.braletix.app.purchase.ui.overview

import android.net.Uri
import androidx.navigation.NavDeepLinkRequest
import androidx.work.impl.WorkManagerImpl
import app.deeplink3.DeepLinkNormalizer
import app.deeplink3.deepLinkNormalizerKey
import app.purchase4.PurchaseNavigationEvent
import app.purchase4.PurchaseOverviewViewModel
import de.braletix.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The purchase history lists the account's purchases; a purchase's button leads to its detail. */
@RunWith(RobolectricTestRunner::class)
class PurchaseOverviewFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun purchasesAreListed() {
        LoggedInScreen.login()
        // Loaded directly: the screens load it once per process.
        loadKoinModules(app.di19.appModule)
        // The purchases, which the app fetches as it starts.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<FetchPurchasesUseCase>(named<FetchPurchasesUseCase>())() }
        val navController = MainGraph.at(R.id.purchaseOverviewFragment)
        val fragment = PurchaseOverviewFragment()
        LoggedInScreen.show(fragment, "Baumarkt Bonn-Beuel", tries = 100,
            theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)
        val texts = ScreenTexts.scrolled(fragment.requireView().rootView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Baumarkt Köln-Ehrenfeld", "Baumarkt Bonn-Beuel", "1 Rückgabe(n)")))

        // findViewById returns the first view with this id in tree order, so with several
        // purchases listed the first one's button is clicked.
        fragment.requireView().findViewById<android.view.View>(R.id.actionButton).performClick()
        val store = fragment.viewModelStore
        // The view model is taken from the fragment's own store, not created anew, so it is the
        // instance that handled the click; single() fails unless exactly one of this type is
        // stored.
        val viewModel = store.keys().mapNotNull { store.get(it) }.filterIsInstance<PurchaseOverviewViewModel>().single()
        // The cast throws, failing the test, if the navigation value is null or is not a Link
        // event.
        val link = (viewModel.navigation.value as PurchaseNavigationEvent.Link).url
        // The app's router hands the normalized link to the main graph.
        val normalized = GlobalContext.get().get<DeepLinkNormalizer>(deepLinkNormalizerKey).normalize(link)
        // matchDeepLink returns null when no destination accepts the URI, and the assertion then
        // compares the expected id with null.
        val match = navController.graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse(normalized)).build())
        assertEquals(R.id.purchaseDetailFragment, match?.destination?.id)
    }
}
