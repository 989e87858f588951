/*
 * Fetches a pinboard by id, delegating directly to PinboardRepository.
 */
package app.di18

import app.pinboard.di.PinboardRepository

class EntryLoader(
    private val repository: PinboardRepository,
) {
    suspend fun fetchItem(pinboardId: String) =
        repository.getPinboard(pinboardId)
}
