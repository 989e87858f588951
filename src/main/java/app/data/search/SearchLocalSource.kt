/*
 * Wraps the search DAO to keep a list of search terms. streamSearchTerms turns each emitted entity
 * list into plain terms, while add and remove run their DAO writes inside resultOf and return a
 * Result2. Both clearing methods call the same DAO method.
 */
package app.data.search

import de.braletix.app.data.search.db.entity.SearchEntity
import app.extensions.resultOf
import search.SearchDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.core.result.Result as Result2

public class SearchLocalSource(
    private val searchDao: SearchDao,
) {

    public fun streamSearchTerms(): Flow<List<String>> {
        // Each list the DAO emits is mapped to its terms, keeping the DAO's order.
        return searchDao.getAll().map { list -> list.map { item -> item.term } }
    }

    public suspend fun addSearchTerm(term: String): Result2<Unit> {
        return resultOf {
            // lastSearched is set to the current wall-clock time in epoch milliseconds.
            searchDao.insert(SearchEntity(term = term, lastSearched = System.currentTimeMillis()))
        }
    }

    public suspend fun removeSearchTerm(term: String): Result2<Unit> {
        return resultOf {
            searchDao.deleteByTerm(term)
        }
    }

    public suspend fun clearAllSearchTerms() {
        searchDao.clearAll()
    }

    /**
     * Identical to clearAllSearchTerms.
     */
    public suspend fun deleteAllSearchTerms() {
        searchDao.clearAll()
    }
}
