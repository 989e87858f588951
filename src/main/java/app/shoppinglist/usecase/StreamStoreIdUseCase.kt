package app.shoppinglist.usecase

import app.user.UserRepository
import kotlinx.coroutines.flow.Flow

class StreamStoreIdUseCase(private val repository: UserRepository) {
    fun stream(): Flow<String?> = repository.streamStoreId()
}
