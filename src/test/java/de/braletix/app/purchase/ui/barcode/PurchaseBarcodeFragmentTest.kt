package de.braletix.app.purchase.ui.barcode

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import de.braletix.app.R
import de.braletix.app.style.ui.barcode.BarcodeView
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

/** A purchase's receipt barcode (app-deeplink://purchases/{id}/barcode) shows its store, date and receipt number. */
@RunWith(RobolectricTestRunner::class)
class PurchaseBarcodeFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun receiptBarcodeShows() {
        LoggedInScreen.login()
        // Loaded directly: the screens load it once per process.
        loadKoinModules(app.di19.appModule)
        // The purchases, which the app fetches as it starts.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<FetchPurchasesUseCase>(named<FetchPurchasesUseCase>())() }
        val fragment = PurchaseBarcodeFragment().apply { arguments = bundleOf("purchaseId" to "purchase-1") }
        val texts = LoggedInScreen.show(fragment, "R-2026-11-0001", tries = 100,
            theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = MainGraph.at(R.id.purchaseOverviewFragment))
        assertTrue(texts.toString(), texts.containsAll(listOf("Baumarkt Köln-Ehrenfeld", "21.11.2026", "R-2026-11-0001")))
        // The receipt number's barcode above it (it draws nothing under test).
        assertEquals(1, fragment.requireView().all().count { it is BarcodeView })
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())
}
