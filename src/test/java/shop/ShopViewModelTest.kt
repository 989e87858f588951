/*
 * Logs the demo user in against the local backend, loads the shop module into the current Koin and
 * drives ShopViewModel through three steps: opening the shop URL, finishing a product page load
 * and clicking add. The results come out as LiveData, so each check polls with awaitValue until
 * the expected value appears.
 */
package shop

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.data.auth.AuthRepository
import app.data.auth.authRepositoryKey
import app.di.shop.getShopModule
import app.user.UserRepository
import app.user.userQualifier
import backend.BackendServer
import de.braletix.app.data.auth.model.Credentials
import de.braletix.app.shop.ui.webshop.WebViewAction
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web shop's view model, from the shop module: it opens the shop page and puts the product shown on the shopping list. */
@RunWith(RobolectricTestRunner::class)
class ShopViewModelTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * The empty forever-observer keeps the LiveData active so that values are delivered, and it is
     * never removed. The loop runs the main looper every 50 ms until accept holds or 15,000 ms
     * pass, then returns the last value either way.
     */
    private fun <T> LiveData<T>.awaitValue(accept: (T?) -> Boolean): T? {
        observeForever { }
        val deadline = System.currentTimeMillis() + 15_000
        while (!accept(value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return value
    }

    @Test
    fun loadsTheShopAndAddsTheProductShown() {
        BackendServer.ensureStarted()
        val koin = GlobalContext.get()
        runBlocking {
            // Both the login and the store id lookup must succeed before the module is loaded and
            // the view model is resolved.
            assertTrue(koin.get<AuthRepository>(authRepositoryKey).login(Credentials("demo@example.com", "Demo1234!")) is Result.Success)
            assertTrue(koin.get<UserRepository>(userQualifier).getStoreId() is Result.Success)
        }
        // The app loads the module once per process; an earlier test's Koin may have taken it.
        loadKoinModules(getShopModule())
        val viewModel = koin.get<ShopViewModel> { parametersOf("https://shop.localhost/") }

        viewModel.updateUrlAndNavigate()
        val action = viewModel.eventsLive.awaitValue { it != null }
        assertEquals(WebViewAction.LoadUrl("https://shop.localhost/"), action)

        viewModel.onPageFinished("https://shop.localhost/p/1003")
        // The add control counts as shown while the store is loading or inquiries are enabled.
        // storeLoadingLive gets its own observer so its value keeps updating.
        val addVisible = { viewModel.storeLoadingLive.value == true || viewModel.inquiryEnabledState.value == true }
        viewModel.storeLoadingLive.observeForever { }
        viewModel.inquiryEnabledState.awaitValue { addVisible() }
        assertTrue(addVisible())

        viewModel.onAddClick()
        // After the click, cart loading must reach true and both add flags must be off.
        assertEquals(true, viewModel.cartLoadingLive.awaitValue { it == true })
        assertFalse(addVisible())
    }
}
