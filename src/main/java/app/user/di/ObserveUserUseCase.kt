/*
 * Exposes the repository's user stream as a Flow that can emit null, without suspending.
 */
package app.user.di

import app.company.GetUserQuery
import kotlinx.coroutines.flow.Flow
import app.user.UserRepository

class ObserveUserUseCase(
    private val userRepository: UserRepository
) {
    fun observeUser(): Flow<GetUserQuery.User?> {
        return userRepository.streamUser()
    }
}
