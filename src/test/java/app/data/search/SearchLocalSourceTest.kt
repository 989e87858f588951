/*
 * Adds three terms, one of them twice, to an in-memory search database. After each change it reads
 * the stream's first emission to check ordering, deduplication, removal and clearing.
 */
package app.data.search

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import de.braletix.app.data.search.db.SearchDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The search history through SearchLocalSource on the Room search database: newest term first, a
 * repeated term kept once, single and full removal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchLocalSourceTest {

    @Test
    fun searchHistoryIsStoredNewestFirst() = runBlocking {
        // An in-memory database starts empty on each run; main-thread queries are allowed because
        // the test calls the DAO directly on its own thread.
        val database = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext<Application>(),
            SearchDatabase::class.java,
        ).allowMainThreadQueries().build()
        val local = SearchLocalSource(database.getSearchDao())

        local.addSearchTerm("Dübel")
        // The 2 ms pauses separate the additions in time so their order of recency is distinct.
        Thread.sleep(2)
        local.addSearchTerm("Terrasse")
        Thread.sleep(2)
        local.addSearchTerm("Dübel")
        // Re-adding Dübel moves it ahead of Terrasse and leaves a single entry for it.
        assertEquals(listOf("Dübel", "Terrasse"), local.streamSearchTerms().first())

        local.removeSearchTerm("Dübel")
        assertEquals(listOf("Terrasse"), local.streamSearchTerms().first())

        local.clearAllSearchTerms()
        assertEquals(emptyList<String>(), local.streamSearchTerms().first())
        database.close()
    }
}
