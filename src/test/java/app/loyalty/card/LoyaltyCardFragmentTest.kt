package app.loyalty.card

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import app.barcode.BarcodeView
import de.braletix.app.R
import de.braletix.app.loyalty.LoyaltyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen
import start.MainGraph

/** J2: the loyalty screen's card tab (app-deeplink://loyalty/customercard) shows the account's card once, with its barcode. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCardFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun cardShowsOnce() {
        // An account of its own: other tests turn the demo account's card into another kind.
        LoggedInScreen.loginNewAccount("Karla", "Karte")
        val fragment = LoyaltyFragment().apply { arguments = bundleOf("destination" to "customercard") }
        val texts = LoggedInScreen.show(fragment, "Karla Karte", tries = 40,
            theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = MainGraph.at(R.id.loyaltyFragment))
        assertTrue(texts.toString(), texts.any { it.matches(Regex("290( \\d{3}){3} \\d")) })
        // One card, with its barcode.
        assertEquals(1, fragment.requireView().all().count { it is BarcodeView })
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())
}
