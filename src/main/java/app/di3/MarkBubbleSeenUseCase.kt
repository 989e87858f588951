package app.di3

import app.data.experience.AppHintController

/**
 * Stores the given identifier as closed.
 */
class MarkBubbleSeenUseCase(
    private val repository: AppHintController,
) {
    fun markSeen(id: String) {
        // The id is stored as given; there is no check here for empty or repeated ids.
        repository.close(id)
    }
}
