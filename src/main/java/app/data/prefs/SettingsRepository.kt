package app.data.prefs

import app.core.result.FailureException
import app.extensions.firstOrNull
import app.extensions.onFailure
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class SettingsRepository internal constructor(
    private val remote: SettingsRemoteSource,
    private val local: SettingsLocalSource,
) {
    suspend fun fetchSettings() = remote.getSettings().alsoOnSuccess {
        local.saveSettings(it)
    }

    // falls back to the remote source when the local lookup fails
    suspend fun getSettings() = local.readSettings().onFailure {
        fetchSettings()
    }

    fun streamSettings() = flow {
        // Collects the local stream once just to check for a value; emitAll below opens a second
        // collection.
        if (local.streamSettings().firstOrNull() == null) {
            // nothing stored locally yet: fetch once before streaming
            fetchSettings().onError { throw FailureException(it) }
        }
        // Collectors only ever see local data.
        emitAll(local.streamSettings())
    }
}
