package app.search

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.data.auth.AuthRepository
import app.data.auth.controllerKey
import app.style.config.SearchUpdate
import app.style.config.TopImageSearchElementItemModel
import backend.BackendServer
import de.braletix.app.data.auth.model.Credentials
import de.braletix.app.search.loadSearchModule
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
import org.robolectric.Shadows.shadowOf

/** The search result screen's view model, from the search module, lists the contents that match its term. */
@RunWith(RobolectricTestRunner::class)
class SearchResultViewModelTest {

    @After
    fun tearDown() {
        stopKoin()
        // startKoin initialized WorkManager; the next test's Application initializes it again.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun listsTheMatchingContents() {
        BackendServer.ensureStarted()
        val koin = GlobalContext.get()
        runBlocking {
            assertTrue(koin.get<AuthRepository>(controllerKey).login(Credentials("demo@example.com", "Demo1234!")) is Result.Success)
        }
        loadSearchModule()
        val viewModel = koin.get<SearchResultViewModel> { parametersOf("Rasen") }

        val deadline = System.currentTimeMillis() + 15_000
        while (viewModel.resultState.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        val items = (viewModel.resultState.value as SearchUpdate.Update).list
        assertEquals(listOf("Rasen im Herbst pflegen"), items.map { (it as TopImageSearchElementItemModel).title })
    }
}
