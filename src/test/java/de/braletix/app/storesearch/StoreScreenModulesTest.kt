package de.braletix.app.storesearch

import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import store2.StoreViewModel

/** The store screen gets its view model from the started app and the store search modules alone. */
@RunWith(RobolectricTestRunner::class)
class StoreScreenModulesTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun storeScreenViewModelResolvesWithoutTheShopModule() {
        // Loaded directly: injectStoreSearchModules() loads once per process.
        loadKoinModules(storeSearchModule)
        assertNotNull(GlobalContext.get().get<StoreViewModel> { parametersOf("store-1") })
    }
}
