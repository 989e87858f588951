package app.user.di

import app.company.GetUserSettingsQuery
import app.core.result.Result as Result2
import app.user.UserRepository

class LoadProfileUseCase(
    private val repository: UserRepository
) {
    /**
     * Returns the repository's settings result as is, failure included.
     */
    suspend fun loadProfile(): Result2<GetUserSettingsQuery.UserSettings> {
        return repository.fetchUserSettings()
    }

}
