package app.di5

import app.user.UserRepository
import kotlinx.coroutines.flow.Flow

class SavedStoreIdUseCase internal constructor(private val repository: UserRepository) {

    /**
     * Passes the repository stream through unchanged, including null values.
     */
    operator fun invoke(): Flow<String?> = repository.streamStoreId()
}
