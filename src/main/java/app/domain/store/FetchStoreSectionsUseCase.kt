/*
 * Fetches store sections, mapping the result to Unit so callers only see completion.
 */
package app.domain.store

import instore.InstoreRepository

class FetchStoreSectionsUseCase(
    private val repository: InstoreRepository
) {
    suspend operator fun invoke() = repository.fetchStoreSections()
        .map { Unit }
}
