/*
 * Drives a loyalty card screen by merging two background streams into one view state and turning
 * user actions into navigation events. The card stream combines the loyalty card with the non-null
 * user and maps them to an item model; on error it shows an information state whose primary action
 * is Reset, which restarts both streams. The store stream checks the participating stores for a
 * hint, shows it and tracks an event the first time. The tracking flag set from outside is read
 * when a card is mapped and is also applied to the item already shown.
 */
package app.loyalty.card

import app.analytics5.ScreenEventTracker
import analyticsevents.customerCard
import analyticsevents.customerCardNotAvailable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.CardAction
import app.card.CardAction.LinkClick
import app.card.CardViewState
import app.card.withColorInversion
import app.coroutines.AppDispatchers
import app.coroutines.MutableStateHolder
import de.braletix.app.data.loyalty.intention.ParticipatingStoreIntention
import de.braletix.app.loyalty.howitworks.HowItWorksIntention
import loyalty2.LoyaltyDestination
import app.extensions.catchFailures
import app.extensions.unwrapAsFlow
import app.info.StateFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.livedata.SingleLiveEvent
import logging.AppLogSink
import app.loyalty3.CheckStoreHintUseCase
import app.loyalty3.SetLoyaltyOptInUseCase
import app.loyalty3.StreamLoyaltyCardUseCase
import app.loyalty3.StreamIxreRelUseCase
import store.StoreSelection
import app.store2.StoreFactory
import app.throttle.ThrottledInvoker
import app.user.di.ObserveUserUseCase

internal class LoyaltyCardViewModel(
    private val checkStoreHint: CheckStoreHintUseCase,
    private val clickFilter: ThrottledInvoker,
    private val mapLoyaltyCard: LoyaltyCardMapper,
    private val mapStoreHint: StoreFactory,
    private val setStoreHintDismissed: SetLoyaltyOptInUseCase,
    private val streamLoyaltyCard: StreamLoyaltyCardUseCase,
    private val streamIxreRel: StreamIxreRelUseCase,
    private val streamUser: ObserveUserUseCase,
    private val tracker: ScreenEventTracker,
) : ViewModel() {

    /**
     * Kept so that each new subscription cancels the previous collection first; otherwise two
     * collectors would write to the same state.
     */
    private var customerCardJob: Job? = null

    private var ixreRelJob: Job? = null

    /**
     * The card mapping reads this on each combined emission, so a change only reaches later cards
     * unless applyFlagToState updates the current one.
     */
    private var trackingEnabled = false

    /**
     * Cleared after the first store hint, so customerCardNotAvailable is tracked at most once per
     * view model, even across resubscribes.
     */
    private var hintPending = true

    private val state = MutableStateHolder(CardViewState())

    val uiState = state.asStateFlow()

    private val navigationEvents = SingleLiveEvent<LoyaltyDestination>()

    val navigation: LiveData<LoyaltyDestination> = navigationEvents

    /**
     * Both streams start at construction, so state fills before the UI subscribes.
     */
    init {
        subscribeCustomerCard()
        subscribeIxreRel()
    }

    fun onEvent(event: CardAction) {
        // Every action, including Retry and Dismiss, is dispatched only from inside the throttled
        // block.
        clickFilter.invokeThrottled {
            when (event) {
                is CardAction.LinkClick -> navigationEvents.postValue(LoyaltyDestination.Link(url = event.url))
                is CardAction.RegisterClick -> navigationEvents.postValue(LoyaltyDestination.Link(url = event.url))
                CardAction.Collapse -> navigationEvents.postValue(LoyaltyDestination.HowItWorks(intention = HowItWorksIntention.Close))
                CardAction.Expand -> navigationEvents.postValue(LoyaltyDestination.IxreRel(intention = ParticipatingStoreIntention.StoreAll))
                // Either action restarts both streams, whichever one failed.
                CardAction.Reset, CardAction.Retry -> resubscribe()
                CardAction.Dismiss -> onCloseHintClicked()
            }
        }
    }

    /**
     * Each call tracks the customer card screen again, even if the flag has not changed.
     */
    fun setTrackingEnabled(enabled: Boolean) {
        trackingEnabled = enabled
        tracker.trackScreen(customerCard())
        // Needed because the mapper only sees the new flag on the next emission.
        applyFlagToState(enabled)
    }

    private fun onCloseHintClicked() {
        // The hint is hidden at once, before the opt-in is written on the IO dispatcher.
        state.update { it.copy(showHint = false) }
        viewModelScope.launch {
            withContext(AppDispatchers.io) {
                setStoreHintDismissed.setLoyaltyOptIn(optedIn = true)
            }
        }
    }

    private fun resubscribe() {
        subscribeCustomerCard()
        subscribeIxreRel()
    }

    private fun subscribeCustomerCard() {
        customerCardJob?.cancel()
        // combine emits only after both flows have emitted, and null users are filtered out, so no
        // card appears until a user exists.
        customerCardJob = combine(
            flow = streamLoyaltyCard(),
            flow2 = streamUser.observeUser().filterNotNull(),
        ) { loyaltyCard, user ->
            mapLoyaltyCard.createCardState(
                isColorInversionEnabled = trackingEnabled,
                user = user,
                card = loyaltyCard,
            )
        }
            .flowOn(AppDispatchers.io)
            .onEach { cardItem ->
                state.update {
                    // Resets progressState to the default of a fresh CardViewState, which clears
                    // an earlier error state.
                    it.copy(
                        itemModel = cardItem,
                        showIxreRelButton = true,
                        progressState = CardViewState().progressState,
                    )
                }
            }
            .catch { e ->
                AppLogSink.log(e.toString())
                // After catch the flow completes, so the card stays frozen until Reset or Retry
                // resubscribes.
                state.update {
                    it.copy(
                        progressState = StateFactory.createInformation(
                            mapUrlClickEvent = ::LinkClick,
                            primaryEvent = CardAction.Reset,
                        ),
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    private fun subscribeIxreRel() {
        ixreRelJob?.cancel()
        // flatMapLatest cancels a hint check still running for an older store list when a new one
        // arrives.
        ixreRelJob = streamIxreRel(intention = ParticipatingStoreIntention.StoreAll)
            .flatMapLatest { stores ->
                unwrapAsFlow { checkStoreHint(stores = stores) }
                    .catchFailures()
            }
            .flowOn(AppDispatchers.io)
            .onEach { storeHint ->
                if (storeHint is StoreSelection.StoreHint) {
                    // Reported only for the first store hint.
                    if (hintPending) {
                        tracker.trackEvent(customerCardNotAvailable())
                        hintPending = false
                    }
                    // Results that are not a StoreHint leave the state unchanged, so a hint
                    // already shown stays visible.
                    state.update {
                        it.copy(
                            hint = mapStoreHint.createStore(storeName = storeHint.storeName),
                            showHint = true,
                        )
                    }
                }
            }
            .catch { e -> AppLogSink.log(e.toString()) }
            .launchIn(viewModelScope)
    }

    private fun applyFlagToState(flag: Boolean) {
        // Rewrites only the item model's color inversion, keeping the rest of the state.
        state.update { it.copy(itemModel = it.itemModel.withColorInversion(flag)) }
    }
}
