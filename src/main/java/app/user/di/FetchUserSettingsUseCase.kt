/*
 * Exposes the user repository's settings fetch as one suspend call and passes its Result straight
 * back.
 */
package app.user.di

import app.company.GetUserSettingsQuery
import app.core.result.Result as Result2
import app.user.UserRepository

class FetchUserSettingsUseCase(
    private val repository: UserRepository
) {
    suspend fun fetchUserSettings(): Result2<GetUserSettingsQuery.UserSettings> {
        return repository.fetchUserSettings()
    }

}
