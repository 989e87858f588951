/*
 * Loads the search module, takes SearchFormViewModel from Koin, and submits the term drill. It
 * checks that the search state switches to Searching at once, while the term reaches the recent
 * searches only later. The history is polled by taking the first value of
 * ObserveRecentSearchesUseCase's flow each round, with the main Looper idled, for up to fifteen
 * seconds.
 */
package app.search

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import app.search.list.SearchEvent
import app.search.list.SearchFormViewModel
import app.search2.ObserveRecentSearchesUseCase
import app.search2.getObserveRecentSearchesKey
import de.braletix.app.search.loadSearchModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search form's view model, from the search module, starts a search for a submitted term and keeps it in the history. */
@RunWith(RobolectricTestRunner::class)
class SearchFormViewModelTest {

    @After
    fun tearDown() {
        stopKoin()
        // startKoin initialized WorkManager; the next test's Application initializes it again.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun submittedTermStartsSearchAndIsSaved() {
        loadSearchModule()
        val koin = GlobalContext.get()
        val viewModel = koin.get<SearchFormViewModel>()

        viewModel.searchTermInput.value = "drill"
        viewModel.onSearchSubmit()

        // Read right after submit with no idling, so onSearchSubmit must set this state
        // synchronously.
        assertEquals(SearchEvent.Searching("drill"), viewModel.searchState.value)
        val history = koin.get<ObserveRecentSearchesUseCase>(getObserveRecentSearchesKey())
        val deadline = System.currentTimeMillis() + 15_000
        var saved = false
        while (!saved && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            saved = "drill" in runBlocking { history.observeRecentSearches().first() }
            // Sleeping only on a miss lets the loop end at once when the term is found.
            if (!saved) Thread.sleep(50)
        }
        assertTrue(saved)
    }
}
