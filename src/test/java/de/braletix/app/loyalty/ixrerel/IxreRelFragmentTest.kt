package de.braletix.app.loyalty.ixrerel

import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import de.braletix.app.R
import app.data.store.StoreRepository
import de.braletix.app.data.loyalty.intention.ParticipatingStoreIntention
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import loyalty.LoyaltyRepository
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen
import start.ScreenTexts

/** The stores that take part in the card programme are listed, and a search narrows the list. */
@RunWith(RobolectricTestRunner::class)
class IxreRelFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun storesAreListedAndSearched() {
        // An account of its own: other tests turn the demo account's card into another kind, which lists no stores.
        LoggedInScreen.loginNewAccount("Ida", "Ixre")
        // The stores and the card, which the app fetches as it starts.
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<StoreRepository>(TypeQualifier(StoreRepository::class)).fetchStores()
            GlobalContext.get().get<LoyaltyRepository>(loyalty.qualifier).fetchCustomerCard()
        }
        // As the customer card's participating stores row opens it.
        val fragment = IxreRelFragment().apply { arguments = bundleOf("intention" to ParticipatingStoreIntention.StoreAll) }
        val texts = LoggedInScreen.show(fragment, "Baumarkt Düsseldorf-Bilk", tries = 100, theme = R.style.Theme_MaterialComponents_Light_NoActionBar)
        assertTrue(texts.toString(), texts.containsAll(listOf("Baumarkt Köln-Ehrenfeld", "Baumarkt Düsseldorf-Bilk")))

        fragment.requireView().findViewById<SearchView>(R.id.search_view).setQuery("Köln", false)
        var shown = ScreenTexts.of(fragment.requireView().rootView)
        repeat(20) {
            if ("Baumarkt Düsseldorf-Bilk" in shown) shown = ScreenTexts.waitFor(fragment.requireView().rootView, "-", tries = 1)
        }
        assertTrue(shown.toString(), "Baumarkt Köln-Ehrenfeld" in shown)
        assertFalse(shown.toString(), "Baumarkt Düsseldorf-Bilk" in shown)
    }
}
