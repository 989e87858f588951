/*
 * Drives the store-confirmation step of onboarding. From creation it streams the selected store
 * into progress and swaps the spinner for an empty state. Saving calls
 * setLastSendStoreTime.clear() and then sendSelectedStore.refresh(). Success schedules a user-data
 * refresh and routes by the intention, while failure shows an error state whose buttons call back
 * into onClick. Every public click handler is wrapped in clickFilter.
 */
package app.store.nav

import app.coroutines.AppDispatchers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.braletix.app.data.onboarding.model.OnboardingStep
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import de.braletix.app.shared.user.work.RefreshUserDataWorker
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import messages.ErrorMessages
import logging.Logger
import mapping.StoreItemMapper
import app.throttle.ThrottledInvoker
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.modules2.StreamSelectedStoreUseCase
import app.modules2.StoreCacheClearer
import app.modules2.StoreDataRefresher
import app.livedata.SingleLiveEvent
import progress.ProgressButtonItemModel
import progress.ViewItem
import analytics.event.StoreSelectionSendEvent
import analytics.event.FirebaseAnalyticsTracker
import work2.WorkScheduler

class StoreSelectedViewModel(
    private val analytics: FirebaseAnalyticsTracker,
    private val clickFilter: ThrottledInvoker,
    private val intention: OnboardingIntention?,
    private val mapSelectedStore: StoreItemMapper,
    private val streamSelectedStore: StreamSelectedStoreUseCase,
    private val sendSelectedStore: StoreDataRefresher,
    private val setLastSendStoreTime: StoreCacheClearer,
    private val workScheduler: WorkScheduler
) : ViewModel(), ProgressButtonItemModel {
    private val mutableProgress = MutableLiveData<StoreSelectedItemModel>()
    val progress: LiveData<StoreSelectedItemModel> = mutableProgress

    /**
     * Starts as a spinner, so progress shows until the first store arrives.
     */
    private val mutableViewState = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    val viewState: LiveData<ViewItem> = mutableViewState

    /**
     * Routes and hints are published apart from the view state, as events rather than screen
     * content.
     */
    private val mutableNavigation = SingleLiveEvent<OnboardingRoute>()
    val navigation: LiveData<OnboardingRoute> = mutableNavigation

    private val mutableMessage = SingleLiveEvent<Int>()
    val message: LiveData<Int> = mutableMessage

    /**
     * Counts Next taps when an intention exists; onNextClick only ever sets it to 0 or 1.
     */
    private var clickCount = 0

    init {
        subscribeSelectedStore()
    }

    private fun navigateByIntention() {
        // HOME_CONDITIONS is checked first, so steps holding both it and USER_INTEREST go to
        // EvvoLia. A null intention, or one with neither step, gives Done.
        val route = intention?.let { intention ->
            when {
                intention.steps.contains(OnboardingStep.HOME_CONDITIONS) -> OnboardingRoute.EvvoLia(intention)
                intention.steps.contains(OnboardingStep.USER_INTEREST) -> OnboardingRoute.UserInterest(intention)
                else -> OnboardingRoute.Done
            }
        } ?: OnboardingRoute.Done
        mutableNavigation.value = route
    }

    private fun saveStore() {
        analytics.logEvent(StoreSelectionSendEvent.INSTANCE)
        mutableViewState.value = ViewItem.ProgressItem()
        viewModelScope.launch {
            // Clear runs before refresh on the AppDispatchers dispatcher. The result then comes
            // back on viewModelScope's main thread, where LiveData values may be set.
            val response = withContext(AppDispatchers.getDispatcher()) {
                setLastSendStoreTime.clear()
                sendSelectedStore.refresh()
            }
            // On success the worker is queued before navigating. On error the failure is logged
            // and the retry/skip error state replaces the spinner.
            response.alsoOnSuccess {
                workScheduler.enqueue(RefreshUserDataWorker::class, null, null, true)
            }.onSuccess {
                navigateByIntention()
            }.onError {
                Logger.log(it.toString())
                mutableViewState.value = StoreErrorFactory.createErrorState(this@StoreSelectedViewModel)
            }
        }
    }

    private fun subscribeSelectedStore() {
        mutableViewState.value = ViewItem.ProgressItem()
        // flowOn moves only the upstream, so onEach still runs in viewModelScope. An exception is
        // logged by catch and ends the stream, leaving the last view state in place.
        streamSelectedStore.observeSelectedStore()
            .flowOn(AppDispatchers.getDispatcher())
            .onEach {
                mutableProgress.value = mapSelectedStore.toStoreItem(it)
                mutableViewState.value = ViewItem.EmptyItem
            }
            .catch { Logger.log(it.toString()) }
            .launchIn(viewModelScope)
    }

    // Without an intention the intro opens; otherwise the first click shows a hint and the second one finishes.
    fun onNextClick() {
        clickFilter.invokeThrottled {
            when {
                intention == null -> mutableNavigation.value = OnboardingRoute.Intro
                // The first tap with an intention shows the hint and arms the second tap.
                clickCount == 0 -> {
                    clickCount++
                    mutableMessage.value = ErrorMessages.backPressHint
                }

                // Resetting before Finish means a later visit starts the two-tap sequence over.
                clickCount == 1 -> {
                    clickCount = 0
                    mutableNavigation.value = OnboardingRoute.Finish
                }

                else -> clickCount = 0
            }
        }
    }

    fun onDismissClick() {
        clickFilter.invokeThrottled {
            mutableNavigation.value = OnboardingRoute.Welcome
        }
    }

    fun onImprintClick() {
        clickFilter.invokeThrottled {
            mutableNavigation.value = OnboardingRoute.Link("app-deeplink://legal/imprint")
        }
    }

    /**
     * Disarms a pending first tap, so the next Next tap shows the hint again.
     */
    fun resetClickCount() {
        clickCount = 0
    }

    /**
     * Retries through the same save path as the error state's primary button.
     */
    fun onRetryClick() {
        clickFilter.invokeThrottled {
            saveStore()
        }
    }

    /**
     * Primary retries the save, secondary skips it and routes by intention, and any other tag is
     * ignored.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            when (button.tag) {
                "save_store_error_primary" -> saveStore()
                "save_store_error_secondary" -> navigateByIntention()
            }
        }
    }

    /**
     * Passes the URL through unchanged as a Link route.
     */
    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            mutableNavigation.value = OnboardingRoute.Link(url)
        }
    }
}
