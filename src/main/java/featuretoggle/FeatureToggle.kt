/*
 * Exposes feature flags as boolean flows drawn from two sources: per-user settings from the user
 * repository and app-wide settings from the settings repository. User-level flags follow the login
 * state. Each login-state emission switches to the user settings stream when logged in, or to a
 * single false otherwise, so a logged-out user sees those features off. App-wide flags map
 * settings emissions directly, with no login check. The profile toggle merges five of these
 * streams into one value that is emitted again whenever any of them changes.
 */
package featuretoggle

import app.auth.LoggedInFlowUseCase
import app.data.prefs.SettingsRepository
import app.user.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Keeps no state of its own; every call builds a new flow, so each collector subscribes to the
 * underlying repositories separately.
 */
class FeatureToggle(
    private val streamIsAuthorized: LoggedInFlowUseCase,
    private val settingsRepository: SettingsRepository,
    private val userRepository: UserRepository
) {

    /**
     * Constructor arguments are positional, so the order of the values passed in decides which
     * field each one lands in.
     */
    data class ProfileToggle(
        val isTorviRixEnabled: Boolean,
        val isCarePlanEnabled: Boolean,
        val isLoyaltyEnabled: Boolean,
        val isPromotionEnabled: Boolean,
        val isPurchaseEnabled: Boolean,
    )

    /**
     * flatMapLatest cancels the running user-settings collection when the login state changes, so
     * after logout the previous user's flag stops flowing and false is emitted instead.
     */
    private fun streamTorviRixActive(): Flow<Boolean> =
        streamIsAuthorized.observeLoggedIn()
            .flatMapLatest { isAuthorized ->
                if (isAuthorized) {
                    userRepository.streamUserSettings()
                        .map { it.features.torviRixActive }
                } else {
                    // flowOf emits once and completes, but the outer login flow keeps running, so
                    // a later login switches back to user settings.
                    flowOf(false)
                }
            }

    /**
     * Same login gating as streamTorviRixActive, on a different feature field.
     */
    fun streamTorviRixAnimationActive(): Flow<Boolean> =
        streamIsAuthorized.observeLoggedIn()
            .flatMapLatest { isAuthorized ->
                if (isAuthorized) {
                    userRepository.streamUserSettings()
                        .map { it.features.torviRixAnimationActive }
                } else {
                    flowOf(false)
                }
            }

    /**
     * Also feeds the care plan field of the profile toggle, so that field reads false while logged
     * out.
     */
    fun streamCarePlanActive(): Flow<Boolean> =
        streamIsAuthorized.observeLoggedIn()
            .flatMapLatest { isAuthorized ->
                if (isAuthorized) {
                    userRepository.streamUserSettings()
                        .map { it.features.carePlanActive }
                } else {
                    flowOf(false)
                }
            }

    fun streamChristmasSnowEnabled(): Flow<Boolean> =
        streamIsAuthorized.observeLoggedIn()
            .flatMapLatest { isAuthorized ->
                if (isAuthorized) {
                    userRepository.streamUserSettings()
                        .map { it.features.christmasSnowActive }
                } else {
                    flowOf(false)
                }
            }

    fun streamCustomerCardChristmasLookEnabled(): Flow<Boolean> =
        streamIsAuthorized.observeLoggedIn()
            .flatMapLatest { isAuthorized ->
                if (isAuthorized) {
                    userRepository.streamUserSettings()
                        .map { it.features.customerCardChristmasLookActive }
                } else {
                    flowOf(false)
                }
            }

    /**
     * Reads app-wide settings, so this flag is available with or without a login.
     */
    fun streamInquiryEnabled(): Flow<Boolean> =
        settingsRepository.streamSettings()
            .map { it.inquiry.inquiryActive }

    fun streamKeyCustomerLegitimationEnabled(): Flow<Boolean> =
        streamIsAuthorized.observeLoggedIn()
            .flatMapLatest { isAuthorized ->
                if (isAuthorized) {
                    userRepository.streamUserSettings()
                        .map { it.features.legitimationKeyCustomerActive }
                } else {
                    flowOf(false)
                }
            }

    fun streamLoyaltyEnabled(): Flow<Boolean> =
        settingsRepository.streamSettings()
            .map { it.features.loyaltyActive }

    /**
     * combine emits nothing until all five streams have emitted at least once, then emits on each
     * change from any of them; for example, a logout turns only the first two inputs to false
     * while the three settings-based values keep their last value.
     */
    fun streamProfileToggle(): Flow<ProfileToggle> =
        combine(
            streamTorviRixActive(),
            streamCarePlanActive(),
            streamLoyaltyEnabled(),
            streamPurchaseEnabled(),
            streamPromotionActive()
        ) { torviRix, carePlan, loyalty, purchase, promotion ->
            // values are handed to ProfileToggle in stream order
            ProfileToggle(
                torviRix,
                carePlan,
                loyalty,
                purchase,
                promotion
            )
        }

    /**
     * Reads the same promotionActive field as streamPromotionActive, so both flows yield identical
     * values.
     */
    fun streamPromotionActivationEnabled(): Flow<Boolean> =
        settingsRepository.streamSettings()
            .map { it.features.promotionActive }

    fun streamPromotionActive(): Flow<Boolean> =
        settingsRepository.streamSettings()
            .map { it.features.promotionActive }

    fun streamPurchaseEnabled(): Flow<Boolean> =
        settingsRepository.streamSettings()
            .map { it.features.purchasesActive }

    /**
     * Uses the same login gating, so any login-state change cancels the current user-settings
     * collection and starts over.
     */
    fun streamShoppingListAvailabilityActive(): Flow<Boolean> =
        streamIsAuthorized.observeLoggedIn()
            .flatMapLatest { isAuthorized ->
                if (isAuthorized) {
                    userRepository.streamUserSettings()
                        .map { it.features.shoppingListAvailabilityActive }
                } else {
                    flowOf(false)
                }
            }
}
