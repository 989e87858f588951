package app.auth.consent

import analytics.event.ConsentSendEvent
import app.consent2.ConsentOption
import app.core.result.Failure
import app.core.result.Result as Result2
import extensions.onFailure
import de.braletix.app.auth.customer.model.ConsentFailure
import de.braletix.app.auth.domain.work.FetchFullStoreWorker
import de.braletix.app.auth.domain.work.FetchOpeningInfoWorker
import de.braletix.app.auth.domain.work.FetchStoreSectionsWorker
import de.braletix.app.auth.domain.work.FetchStoresWorker
import de.braletix.app.data.auth.AuthFailure
import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.data.onboarding.model.OnboardingStep
import kotlinx.coroutines.CoroutineScope
import logging.Logger

internal class ConsentViewModel {

    private class FailureHandler(private val viewModel: ConsentViewModel) {
        fun handleFailure(failure: Failure) {
            Logger.log(failure.toString())
            when (failure) {
                // MissingBaseData resets the view instead of being stored and shown; every other
                // failure is stored and the progress state refreshed.
                AuthFailure.MissingBaseData -> viewModel.triggerViewReset()
                else -> {
                    viewModel.setFailure(failure)
                    viewModel.triggerProgressStateUpdate()
                }
            }
        }
    }

    private class OnboardingStepsHandler(private val viewModel: ConsentViewModel) {
        fun acceptOnboardingSteps(onboardingSteps: Set<OnboardingStep>) {
            viewModel.analytics.track(ConsentSendEvent)
            viewModel.personalDataFormHandler.form.reset()
            viewModel.viewEvents.postValue(
                if (onboardingSteps.isEmpty()) {
                    OnboardingDestination.Finish
                } else {
                    OnboardingDestination.Onboarding(onboardingSteps)
                }
            )
        }
    }

    // Refreshes the store data once the consent has been submitted.
    private class SubmitConsentSync(private val viewModel: ConsentViewModel) {
        suspend operator fun invoke(onboardingSteps: Set<OnboardingStep>) {
            viewModel.workScheduler.enqueue(FetchFullStoreWorker::class, null, null, true)
            viewModel.workScheduler.enqueue(FetchStoreSectionsWorker::class, null, null, true)
            viewModel.workScheduler.enqueue(FetchStoresWorker::class, null, null, true)
            viewModel.workScheduler.enqueue(FetchOpeningInfoWorker::class, null, null, true)
        }
    }

    private class SubmitConsentFlow(private val viewModel: ConsentViewModel) {
        suspend operator fun invoke(scope: CoroutineScope): Result2<Set<OnboardingStep>> {
            val result = when {
                // Branch order matters: a stored NoAccessToken takes precedence over pending
                // consent ids, so the refresh-login path wins even when consents are outstanding.
                viewModel.failure == AuthFailure.NoAccessToken -> viewModel.invokeRefreshLogin()
                viewModel.consentIdsUseCase.execute().isNotEmpty() -> viewModel.invokeUpdateConsentAndLogin()
                else -> viewModel.invokeUpdateUserAndLogin()
            }

            // The worker job runs only on success; a failing onboarding job ends the chain, so the
            // store sync runs only after onboarding steps were obtained.
            return result
                .alsoOnSuccess(SubmitConsentWorkerJob(viewModel)::invoke)
                .flatMap(SubmitConsentOnboardingJob(viewModel)::invoke)
                .alsoOnSuccess(SubmitConsentSync(viewModel)::invoke)
        }
    }

    private class ClaimIdChangeHandler(private val viewModel: ConsentViewModel) {
        suspend operator fun invoke(claimId: String) {
            viewModel.handleClaimIdChange(claimId)
        }
    }

    private interface UpdateConsentResultMapper {
        suspend operator fun invoke(failure: Failure): Result2<Unit>

        object Default : UpdateConsentResultMapper {
            override suspend fun invoke(failure: Failure) = when (failure) {
                // Only UnprocessableEntity is reported as an invalid claim id; every other failure
                // becomes a generic consent update error.
                NetworkFailure.UnprocessableEntity -> Result2.Error(AuthFailure.ClaimIdInvalid)
                else -> Result2.Error(ConsentFailure.UpdateConsent)
            }
        }
    }

    private interface UpdateConsentFailureMapper {
        suspend operator fun invoke(failure: Failure): Result2<Unit>

        object Default : UpdateConsentFailureMapper {
            override suspend fun invoke(failure: Failure) = when (failure) {
                // Any failure except MissingBaseData becomes NoAccessToken, the value
                // SubmitConsentFlow checks to choose the refresh-login path.
                AuthFailure.MissingBaseData -> Result2.Error(AuthFailure.MissingBaseData)
                else -> Result2.Error(AuthFailure.NoAccessToken)
            }
        }
    }

    private class UpdateConsentAndLoginFlow(
        private val viewModel: ConsentViewModel,
        private val failureMapper: UpdateConsentFailureMapper = UpdateConsentFailureMapper.Default,
    ) {
        suspend operator fun invoke(unit: Unit = Unit): Result2<Unit> = viewModel.refreshApiToken.refresh()
            .onFailure(failureMapper::invoke)
    }

    // Applies the tracking choice from the submitted consent options.
    private class TrackingSettingsUpdater(
        private val options: List<ConsentOption>,
        private val viewModel: ConsentViewModel,
    ) {
        suspend operator fun invoke(unit: Unit) {
            // Only the first "eweTracking" option is used; without one, tracking settings stay
            // untouched. Crash reporting is always switched off here.
            options.find { it.type == "eweTracking" }
                ?.let { viewModel.updateTracking.updateTracking(isCrashReportingEnabled = false, isTrackingEnabled = it.isChecked) }
        }
    }

    private interface UpdateUserResultMapper {
        suspend operator fun invoke(failure: Failure): Result2<Unit>

        object Default : UpdateUserResultMapper {
            // All failures map to the same base-data error; the original cause is dropped.
            override suspend fun invoke(failure: Failure) = Result2.Error(ConsentFailure.UpdateBaseData)
        }
    }

    private interface UpdateUserFailureMapper {
        suspend operator fun invoke(failure: Failure): Result2<Unit>

        object Default : UpdateUserFailureMapper {
            // Every failure collapses to NoAccessToken, whatever its cause.
            override suspend fun invoke(failure: Failure) = Result2.Error(AuthFailure.NoAccessToken)
        }
    }

    private class UpdateUserAndLoginFlow(
        private val viewModel: ConsentViewModel,
        private val failureMapper: UpdateUserFailureMapper = UpdateUserFailureMapper.Default,
    ) {
        suspend operator fun invoke(unit: Unit = Unit): Result2<Unit> = viewModel.refreshApiToken.refresh()
            .onFailure(failureMapper::invoke)
    }
}
