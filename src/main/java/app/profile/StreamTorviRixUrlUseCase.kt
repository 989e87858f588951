/*
 * Exposes the torviRix entry of the user's dynamic URLs as a stream, emitting it, possibly null,
 * on every user-settings emission.
 */
package app.profile

import app.user.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StreamTorviRixUrlUseCase(
    private val userRepository: UserRepository
) {
    operator fun invoke(): Flow<String?> = userRepository.streamUserSettings().map { settings ->
        settings.dynamicUrls.torviRix
    }
}
