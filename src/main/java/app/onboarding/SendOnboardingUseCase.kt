/*
 * Sends the chosen onboarding steps concurrently and folds their outcomes into one result. invoke
 * launches dispatchStep for each step inside a coroutineScope, which returns only after every
 * launch has finished, and then records success or failure on the onboarding store. Steps that
 * have no sender count as successes.
 */
package app.onboarding

import app.core.result.Failure
import app.core.result.Result
import app.data.interest.UserInterestRepository
import app.data.onboarding.OnboardingStore
import app.evvolia.EvvoLiaRepository
import de.braletix.app.core.extensions.ComposedFailure
import de.braletix.app.data.onboarding.model.OnboardingStep
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SendOnboardingUseCase(
    private val evvoLiaRepository: EvvoLiaRepository,
    private val onboardingRepository: OnboardingStore,
    private val userInterestRepository: UserInterestRepository,
) {
    /**
     * An empty set launches nothing, leaves errors empty, and so clears the failed time and
     * returns Success.
     */
    suspend operator fun invoke(steps: Set<OnboardingStep>): Result<Unit> {
        val successes = mutableSetOf<OnboardingStep>()
        val errors = mutableSetOf<Failure>()
        // Each step is sent in its own coroutine; the scope waits for all of them.
        coroutineScope {
            steps.forEach { step ->
                launch {
                    dispatchStep(step)
                        .onSuccess {
                            successes.add(step)
                        }
                        .onError {
                            errors.add(it)
                        }
                }
            }
        }
        // A single failure fails the whole call: with two steps where one errs, the result is an
        // Error wrapping that one failure, and the store is marked as failed.
        return if (errors.isEmpty()) {
            onboardingRepository.clearSubmitFailedTime()
            Result.Success(Unit)
        } else {
            onboardingRepository.markSubmitFailed()
            Result.Error(ComposedFailure(errors))
        }

    }

    /**
     * Only HOME_CONDITIONS and USER_INTEREST reach a repository; every other step succeeds without
     * any call.
     */
    private suspend fun dispatchStep(step: OnboardingStep): Result<Unit> = when (step) {
        OnboardingStep.HOME_CONDITIONS -> evvoLiaRepository.sendEvvoLiaOptions()
        OnboardingStep.USER_INTEREST -> userInterestRepository.sendUserInterestOptions()
        else -> Result.Success(Unit)
    }
}
