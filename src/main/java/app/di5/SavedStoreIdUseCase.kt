package app.di5

import app.user.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class SavedStoreIdUseCase internal constructor(private val repository: UserRepository) {

    /**
     * Passes the repository stream through unchanged, including null values.
     */
    operator fun invoke(): Flow<String?> = repository.streamStoreId()

    /** The saved store id; nothing is emitted while no store is saved. */
    fun getSavedStoreId(): Flow<String> = invoke().filterNotNull()
}
