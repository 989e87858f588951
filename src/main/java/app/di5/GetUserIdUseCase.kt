package app.di5

import app.core.result.Result as Result2
import app.user.UserRepository

class GetUserIdUseCase(
    private val repository: UserRepository
) {
    /**
     * Yields exactly what getStoreId returns, including its error.
     */
    suspend fun fetchUserId(): Result2<String> = repository.getStoreId()
}
