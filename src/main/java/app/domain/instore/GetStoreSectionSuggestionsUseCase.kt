/*
 * Looks up section names that match a query in the user's current store; if the store id cannot be
 * read, the chain ends with that error.
 */
package app.domain.instore

import app.core.result.Result as Result2
import app.user.UserRepository
import instore.InstoreRepository

public class GetStoreSectionSuggestionsUseCase(
    private val userRepository: UserRepository,
    private val instoreRepository: InstoreRepository,
) {
    /**
     * Null entries from the repository are dropped, so callers get only non-null names.
     */
    public suspend fun getSectionSuggestions(query: String): Result2<List<String>> =
        userRepository.getStoreId().flatMap { storeId ->
            instoreRepository.getSectionNames(query, storeId).map { names -> names.filterNotNull() }
        }
}
