/*
 * Exposes the landeVan URL from user settings as a flow that emits again each time the settings
 * stream emits.
 */
package app.careplan

import app.user.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StreamCarePlanUrlUseCase(private val userRepository: UserRepository) {

    operator fun invoke(): Flow<String> =
        userRepository
            .streamUserSettings()
            .map { settings -> settings.dynamicUrls.landeVan }
}
