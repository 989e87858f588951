package purchase.barcode

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.data.auth.AuthRepository
import app.data.auth.controllerKey
import app.di19.AppModules
import backend.BackendServer
import de.braletix.app.data.auth.model.Credentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.state.ViewState

/** The barcode screen's view model, as the purchase module builds it, loads the chosen purchase with its receipt id. */
@RunWith(RobolectricTestRunner::class)
class PurchaseBarcodeViewModelTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun showsTheReceiptOfTheChosenPurchase() {
        ApplicationProvider.getApplicationContext<Application>()
        BackendServer.ensureStarted()
        val koin = GlobalContext.get()
        val login = runBlocking { koin.get<AuthRepository>(controllerKey).login(Credentials("demo@example.com", "Demo1234!")) }
        assertTrue(login is Result.Success)
        AppModules.init()

        val viewModel = koin.get<PurchaseBarcodeViewModel> { parametersOf("purchase-1") }
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value.uiState !is ViewState.Content && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        val details = (viewModel.uiState.value.uiState as ViewState.Content).value as PurchaseSummary.Content.Details
        assertEquals("R-2026-11-0001", details.receiptId)
    }
}
