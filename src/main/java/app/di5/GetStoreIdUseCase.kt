/*
 * Exposes the UserRepository store id lookup and passes its result through unchanged.
 */
package app.di5

import app.core.result.Result as Result2
import app.user.UserRepository

class GetStoreIdUseCase(
    private val repository: UserRepository
) {
    suspend fun fetchStoreId(): Result2<String> = repository.getStoreId()
}
