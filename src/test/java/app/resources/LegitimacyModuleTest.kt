package app.resources

import androidx.lifecycle.SavedStateHandle
import androidx.work.impl.WorkManagerImpl
import app.legitimacy.LegitimacyViewModel
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** The legitimacy screen gets its view model from the started app and the module that it loads. */
@RunWith(RobolectricTestRunner::class)
class LegitimacyModuleTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun legitimacyViewModelResolves() {
        // Loaded directly: injectViewModelModule() loads once per process.
        loadKoinModules(viewModelModule)
        assertNotNull(GlobalContext.get().get<LegitimacyViewModel> { parametersOf("key-1", SavedStateHandle()) })
    }
}
