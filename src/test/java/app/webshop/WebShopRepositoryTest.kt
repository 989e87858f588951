package app.webshop

import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.navigation3.storeQualifier
import backend.BackendServer
import de.braletix.app.data.shop.webshop.ObiShopFailure
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The web shop calls as the running app joins them: the cart keeps what was added, a store change needs a known store. */
@RunWith(RobolectricTestRunner::class)
class WebShopRepositoryTest {

    @After
    fun tearDown() {
        stopKoin()
        // startKoin initialized WorkManager; the next test's Application initializes it again.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun cartKeepsAddedProductsAndStoreChangeNeedsAKnownStore(): Unit = runBlocking {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        BackendServer.ensureStarted()
        val shop = GlobalContext.get().get<WebShopRepository>(storeQualifier)

        val first = (shop.addToCart(listOf("1002"), listOf(2)) as Result.Success).data.products.single().resultData
        val second = (shop.addToCart(listOf("1002"), listOf(1)) as Result.Success).data.products.single().resultData
        assertEquals("Hammer 500 g", second.productName)
        assertEquals(first.quantityInCart + 1, second.quantityInCart)

        assertEquals(Result.Success(Unit), shop.updateStoreId("store-bonn"))
        assertEquals(Result.Error(ObiShopFailure.UpdateStoreId), shop.updateStoreId("no-such-store"))
        // Nobody is logged in, so no credentials reach the shop.
        assertEquals(Result.Error(ObiShopFailure.NoCredentials), shop.login())
    }
}
