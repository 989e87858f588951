/*
 * Works out which onboarding steps a user still has to complete. invoke launches two child
 * coroutines that write into one shared mutable set. The first adds STORE_SELECTION when the user
 * flag is on, the store cache has expired and the selected store loads. The second adds
 * HOME_CONDITIONS and USER_INTEREST from two concurrent repository calls, but only when no
 * submit-failed time is stored or it is over 24 hours old. coroutineScope waits for both children
 * before returning the set.
 */
package app.onboarding

import app.core.result.Result
import app.data.interest.UserInterestRepository
import app.data.onboarding.OnboardingStore
import app.data.storesearch.StoreSearchRepository
import app.extensions.combine as combineTwo
import app.extensions.getBooleanOrFalse
import app.extensions.onFailure
import app.evvolia.EvvoLiaRepository
import app.user.UserRepository
import de.braletix.app.data.onboarding.model.OnboardingStep
import de.braletix.app.domain.store.failure.StoreSearchFailure
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class GetRequiredOnboardingUseCase(
    private val storeSearchRepository: StoreSearchRepository,
    private val evvoLiaRepository: EvvoLiaRepository,
    private val onboardingRepository: OnboardingStore,
    private val userRepository: UserRepository,
    private val userInterestsRepository: UserInterestRepository,
) {
    companion object {
        /**
         * 30 minutes is 1,800,000 ms.
         */
        private val STORE_CACHE_DURATION = TimeUnit.MINUTES.toMillis(30)
        /**
         * 24 hours is 86,400,000 ms.
         */
        private val ONBOARDING_CACHE_DURATION = TimeUnit.HOURS.toMillis(24)
    }

    /**
     * Success is the only result built here; an exception thrown in either child propagates out of
     * coroutineScope instead.
     */
    suspend operator fun invoke(storeId: String?): Result<Set<OnboardingStep>> =
        coroutineScope {
            val onboardingFlows = mutableSetOf<OnboardingStep>()

            launch {
                if (needsStoreSelection(storeId)) {
                    onboardingFlows.add(OnboardingStep.STORE_SELECTION)
                }
            }

            launch {
                val surveySteps = getSurveySteps()
                if (surveySteps.isNotEmpty()) onboardingFlows.addAll(surveySteps)
            }

            return@coroutineScope Result.Success(onboardingFlows)
        }

    private suspend fun needsStoreSelection(storeId: String?): Boolean {
        val isSelected = userRepository.fetchBoolean()
            .flatMap { isEnabled ->
                if (isEnabled && isStoreCacheExpired()) {
                    // A null storeId is sent as an empty string, and any successful fetch maps to
                    // true.
                    storeSearchRepository.fetchSelectedStore(storeId.orEmpty())
                        .map { true }
                        .onFailure { Result.Error(StoreSearchFailure.FetchSelectedStore) }
                } else {
                    // The flag is off or the store cache is still fresh, so no store selection
                    // step is added.
                    Result.Success(false)
                }
            }

        return isSelected.getBooleanOrFalse()
    }

    private suspend fun getSurveySteps(): Set<OnboardingStep> =
        coroutineScope {
            val steps = mutableSetOf<OnboardingStep>()

            // With a fresh cache both queries are skipped and the empty set is returned.
            if (isOnboardingCacheExpired()) {
                val evvoLiaDeferred =
                    async {
                        evvoLiaRepository.getEvvoLiaSelection()
                    }
                val userInterestsDeferred =
                    async {
                        userInterestsRepository.getUserInterestSurvey()
                    }
                // Both calls already run concurrently through async, and their results reach this
                // lambda together.
                combineTwo(
                    evvoLiaDeferred,
                    userInterestsDeferred,
                ) { homeConds, userInterests ->
                    if (homeConds.steps.isNotEmpty()) steps.add(OnboardingStep.HOME_CONDITIONS)

                    if (userInterests.isNeeded) steps.add(OnboardingStep.USER_INTEREST)

                    return@combineTwo
                }
            }

            return@coroutineScope steps
        }

    // Survey steps are offered again only after 24 hours have passed since the stored time.
    private fun isOnboardingCacheExpired(): Boolean {
        val failedTime = onboardingRepository.getSubmitFailedTime() ?: return true
        // Example: a failure stored 25 hours ago gives failedTime + 86,400,000 ≤ now, so this
        // returns true.
        return failedTime + ONBOARDING_CACHE_DURATION <= System.currentTimeMillis()
    }

    // The store selection is checked again only when the cached time is older than 30 minutes.
    private fun isStoreCacheExpired(): Boolean {
        val cacheStoreTime =
            storeSearchRepository.getCachedStoreId()
                ?: return true
        // Example: cached = now − 1,000,000 gives false; cached = now − 2,000,000 gives true.
        return (System.currentTimeMillis() - STORE_CACHE_DURATION > cacheStoreTime)
    }
}
