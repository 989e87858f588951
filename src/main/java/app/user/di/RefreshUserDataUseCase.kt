/*
 * Fetches the user and, only on success, pushes parts of it elsewhere: the store id to the web
 * shop and the tracking flag to both the settings repository and the screen tracker.
 */
package app.user.di

import app.analytics5.ScreenEventTracker
import app.company.GetUserQuery
import app.core.result.Result as Result2
import app.data.settings.TrackingRepository
import app.user.UserRepository
import app.webshop.WebShopRepository

class RefreshUserDataUseCase(
    private val appSettingsRepository: TrackingRepository,
    private val shopRepository: WebShopRepository,
    private val tracker: ScreenEventTracker,
    private val userRepository: UserRepository,
) {

    suspend operator fun invoke(): Result2<GetUserQuery.User> {
        return userRepository.fetchUser()
            .alsoOnSuccess {
                // A user without a store leaves the shop's store id as it was.
                it.store?.let { store ->
                    shopRepository.updateStoreId(store.id)
                }
                // Both settings and tracker get the same flag, so stored and live tracking agree.
                appSettingsRepository.setTrackingEnabled(it.isEweTrackingEnabled)
                tracker.setEnabled(it.isEweTrackingEnabled)
            }
    }
}
