package app.shoppinglist.usecase

import app.user.UserRepository

/** The id of the user's store; fails with NoStoreId while none is chosen. */
class GetStoreIdUseCase(private val repository: UserRepository) {
    suspend fun execute() = repository.getStoreId()
}
