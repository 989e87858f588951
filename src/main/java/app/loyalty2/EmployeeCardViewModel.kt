/*
 * Drives the employee card screen. On creation it subscribes to the employee card stream combined
 * with the current user, skipping null users, and maps each pair into an item model that it
 * publishes through a state flow. User actions pass through a throttle and become one-shot
 * navigation events. If the stream fails, the progress state becomes an information state whose
 * primary action subscribes again. setCardVisible stores the flag the mapper reads, tracks the
 * screen and toggles colour inversion on the current model.
 */
package app.loyalty2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.card.CardAction
import app.card.CardViewState
import app.card.withColorInversion
import app.coroutines.AppDispatchers
import app.coroutines.MutableStateHolder
import app.info.StateFactory
import app.loyalty3.StreamEmployeeCardUseCase
import app.throttle.ThrottledInvoker
import app.user.di.ObserveUserUseCase
import analyticsevents.customerCard
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.livedata.SingleLiveEvent
import logging.Logger
import loyalty2.LoyaltyDestination

internal class EmployeeCardViewModel(
    private val clickFilter: ThrottledInvoker,
    private val mapEmployeeCard: LoyaltyCardStateMapper,
    private val streamEmployeeCard: StreamEmployeeCardUseCase,
    private val streamUser: ObserveUserUseCase,
    private val tracker: ScreenEventTracker
) : ViewModel() {

    private val _state = MutableStateHolder(CardViewState())
    val state = _state.asStateFlow()


    private val _navigation = SingleLiveEvent<LoyaltyDestination>()
    val navigationLiveData: LiveData<LoyaltyDestination> = _navigation

    /**
     * Handle of the running card collection, kept so that a new subscription can cancel the
     * previous one.
     */
    private var subscribeDeferred: Job? =
        null

    init {
        subscribeCustomerCard()
    }

    /**
     * Every action runs inside the throttled invoker, so rapid repeated taps can be dropped. Reset
     * subscribes again, the other listed actions map to a destination, and any other action is
     * ignored.
     */
    fun onEvent(event: CardAction) {
        clickFilter.invokeThrottled {
            when (event) {
                CardAction.Reset -> subscribeCustomerCard()
                CardAction.Retry -> {
                    _navigation.emit(LoyaltyDestination.CardOverview)
                }
                CardAction.Collapse -> {
                    _navigation.emit(LoyaltyDestination.Dashboard)
                }
                is CardAction.LinkClick -> {
                    _navigation.emit(LoyaltyDestination.Link(event.url))

                }
                else -> Unit
            }
        }
    }

    private fun subscribeCustomerCard() {
        // Cancelling first keeps a Reset from leaving two collectors writing to the same state.
        subscribeDeferred?.cancel()
        // cardAlreadyViewed is read each time a pair is mapped, so a change to it only affects the
        // next emission.
        subscribeDeferred = combine(
            streamEmployeeCard.invoke(),
            streamUser.observeUser().filterNotNull()
        ) { employeeCard, user -> mapEmployeeCard.toCardState(cardAlreadyViewed, user, employeeCard) }
            .flowOn(AppDispatchers.dispatchers.io())
            .onEach { model -> _state.update { copy(itemModel = model, progressState = CardViewState().progressState) } }
            .catch { cause ->
                Logger.sink.log(cause.toString())

                // After catch the collection ends, and only a Reset action starts it again.
                _state.update {
                    copy(
                        progressState = StateFactory.createInformation(
                            mapUrlClickEvent = CardAction::LinkClick,
                            primaryEvent = CardAction.Reset
                        )
                    )
                }
            }
            .launchIn(viewModelScope)
    }


    private fun updateLoading(isLoading: Boolean) {
        _state.update { copy(itemModel = itemModel.withColorInversion(isLoading)) }
    }

    /**
     * Read by the mapping step of the card subscription and false until setCardVisible is called.
     */
    private var cardAlreadyViewed = false
    fun setCardVisible(isViewed: Boolean) {
        cardAlreadyViewed = isViewed
        tracker.trackScreen(customerCard())
        updateLoading(isViewed)
    }

}
