package de.braletix.app.loyalty.card

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import app.barcode.BarcodeView
import app.core.result.Result
import app.data.store.StoreRepository
import de.braletix.app.R
import de.braletix.app.loyalty.LoyaltyFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import loyalty.LoyaltyRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen
import start.MainGraph
import start.ScreenTexts

/**
 * The loyalty screen's card tab (app-deeplink://loyalty/customercard) shows the account's card once, with its
 * barcode; the hint that the account's store takes no part opts in when it is closed.
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCardFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun cardShowsOnceAndHintOptsIn() {
        // An account of its own (other tests turn the demo account's card into another kind), its store one that
        // takes no part.
        LoggedInScreen.loginNewAccount("Karla", "Karte", storeId = "store-bonn")
        val repository = GlobalContext.get().get<LoyaltyRepository>(loyalty.qualifier)
        // The stores and the card, which the app fetches as it starts.
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<StoreRepository>(TypeQualifier(StoreRepository::class)).fetchStores()
            repository.fetchCustomerCard()
        }
        val fragment = LoyaltyFragment().apply { arguments = bundleOf("destination" to "customercard") }
        val hint = "The customer card is not yet accepted at your store Baumarkt Bonn-Beuel."
        var texts = LoggedInScreen.show(fragment, "Karla Karte", tries = 100,
            theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = MainGraph.at(R.id.loyaltyFragment))
        val root = fragment.requireView().rootView
        texts = ScreenTexts.waitFor(root, hint, tries = 100)
        assertTrue(texts.toString(), texts.any { it.matches(Regex("290( \\d{3}){3} \\d")) })
        // The card tab's title is the toolbar's.
        assertTrue(texts.toString(), "Loyalty" in texts)
        // One card, with its barcode.
        assertEquals(1, fragment.requireView().all().count { it is BarcodeView })

        assertTrue(texts.toString(), hint in texts)
        ScreenTexts.click(root, "Close the hint")
        texts = ScreenTexts.waitFor(root, "-", tries = 5)
        assertTrue(texts.toString(), hint !in texts)
        assertEquals(true, (runBlocking(Dispatchers.IO) { repository.isCustomerCardActive() } as Result.Success).data)
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())
}
