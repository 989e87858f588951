/*
 * Suspends on the repository's getUser and hands its Result for the user straight back.
 */
package app.user.di

import app.company.GetUserQuery
import app.core.result.Result as Result2
import app.user.UserRepository

class GetUserUseCase(
    private val repository: UserRepository
) {

    suspend fun getUser(): Result2<GetUserQuery.User> {
        return repository.getUser()
    }
}
