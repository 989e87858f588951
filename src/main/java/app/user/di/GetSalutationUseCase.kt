/*
 * Returns the salutation by delegating to the repository's fetchConfig and passes its Result
 * through unmapped.
 */
package app.user.di

import app.company.GetSalutationQuery
import app.core.result.Result as Result2
import app.user.UserRepository

class GetSalutationUseCase(
    private val repository: UserRepository
) {

    suspend fun getSalutation(): Result2<GetSalutationQuery.Salutation> {
        return repository.fetchConfig()
    }
}
